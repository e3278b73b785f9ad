/*
 * Shows a small popup menu with delete and edit buttons next to an anchor view and reports taps to
 * OnPopButtonClickListener. The class extends PopupWindow, but each showPopupWindow call inflates
 * the menu into a new inner PopupWindow held in popup. dismiss forwards to that inner window, so
 * showPopupWindow must run before dismiss is called.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import cn.obnolor.R;

public class PopWindowMoreOption extends PopupWindow {

    private OnPopButtonClickListener mListener;
    /**
     * Replaced on every showPopupWindow call, so dismiss only closes the most recently shown menu.
     */
    private PopupWindow popup;

    public PopWindowMoreOption() {
        super();
    }

    public void showPopupWindow(final Context context, View parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_menu, null);

        popup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final ImageButton ibDelete = view.findViewById(R.id.ib_delete);
        ImageButton ibEdit = view.findViewById(R.id.ib_edit);

        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the popup stays open.
                if (mListener != null) {
                    mListener.onDeleteClick();
                    popup.dismiss();
                }
            }
        });

        ibEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEditClick();
                    popup.dismiss();
                }
            }
        });


        // Elevation is given in pixels and exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(3);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setOverlapAnchor(true);
        }

        // The drawable resource is loaded through Context.getDrawable, which exists from Lollipop
        // on; older versions fall back to plain white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setBackgroundDrawable(context.getDrawable(R.drawable.courseware_type_shape));
        } else {
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        // Lets a touch outside the popup close it.
        popup.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Shifts the popup 10 pixels left and 10 pixels up from its normal drop-down position;
            // before KitKat it uses the default position.
            popup.showAsDropDown(parent, -10, -10, Gravity.NO_GRAVITY);
        } else {
            popup.showAsDropDown(parent);
        }
    }

    public interface OnPopButtonClickListener {
        void onDeleteClick();
        void onEditClick();
    }

    /**
     * Returns this outer window, not the inner popup that showPopupWindow displays.
     */
    public PopupWindow getPopup() {
        return PopWindowMoreOption.this;
    }

    @Override
    public void dismiss() {
        popup.dismiss();
    }

    public void setOnPopButtonClickListener(OnPopButtonClickListener l) {
        this.mListener = l;
    }
}
