/*
 * Wraps one inflated item layout so that RecyclerView and ListView adapters can both bind it by
 * view id. create inflates a layout without attaching it. get either inflates a new one or reuses
 * a ListView convertView by reading back the holder stored in its tag. Child views are found once
 * with findViewById and cached by id, so the setters below only pay for the lookup the first time
 * each id is used on a holder.
 */
package cn.jxrecycleview.universaladapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用 ViewHolder，RecyclerView 与 ListView 的适配器共用：记住布局 id，缓存子控件。
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    /**
     * Maps view id to child view for this holder. If findViewById returns null, null is stored, so
     * get treats it as a miss and looks the id up again on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final int mLayoutId;

    private ViewHolderHelper(View itemView, int layoutId) {
        super(itemView);
        mConvertView = itemView;
        mLayoutId = layoutId;
    }

    /** RecyclerView 用：加载布局并创建 */
    public static ViewHolderHelper create(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the list adds the view itself; parent only supplies the
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolderHelper(itemView, layoutId);
    }

    /** ListView 用：convertView 为空时加载布局，否则取回它保存的 ViewHolderHelper */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            ViewHolderHelper holder = create(context, parent, layoutId);
            // The tag is how the branch below recovers this holder when the ListView hands the
            // view back for reuse.
            holder.mConvertView.setTag(holder);
            return holder;
        }
        // A reused convertView must have come from this method, since its tag is cast to the
        // holder. layoutId is not checked on this path.
        return (ViewHolderHelper) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * The cast is unchecked, so passing an id whose view is not the type the caller expects fails
     * with ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes up no space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int viewId, int drawableRes) {
        ImageView iv = getView(viewId);
        iv.setImageResource(drawableRes);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
    }

    public void setChecked(int viewId, boolean checked) {
        // The view for this id must implement Checkable, such as a CheckBox.
        Checkable view = getView(viewId);
        view.setChecked(checked);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
    }
}
