/*
 * Builds a confirm/cancel AlertDialog for a given message and forwards button presses to an
 * optional listener. getDialog creates the dialog but does not show it, so the caller must show
 * it. The listener field is read when a button is pressed, not when the dialog is built, so
 * setOnDialogClickListener works before or after getDialog. Button colours are set in an
 * OnShowListener because AlertDialog.getButton returns the buttons only once the dialog is
 * showing.
 */
package cn.obnolor.ui.fragment.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.obnolor.R;

public class DialogMakeSure {

    private Context mContext;
    private OnDialogClickListener mListener;

    public DialogMakeSure(Context context) {
        mContext = context;
    }

    public AlertDialog getDialog(String content){
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, a press only closes the dialog, because
                        // AlertDialog dismisses itself after a button click.
                        if (mListener != null) {
                            mListener.onSure(dialog, which);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel(dialog, which);
                        }
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.jx_common_blue));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.jx_common_333333));

            }
        });
        return dialog;
    }

    /**
     * Receives the dialog and the button code that the framework passes to the click handler.
     */
    public interface OnDialogClickListener{

        void onSure(DialogInterface dialog, int which);
        void onCancel(DialogInterface dialog, int which);

    }


    public void setOnDialogClickListener(OnDialogClickListener listener){
        mListener = listener;
    }

}
