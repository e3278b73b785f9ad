/*
 * Maps each item to a view type, and each view type to a layout resource.
 */
package cn.jxrecycleview.universaladapter.recycleview;

/**
 * 多种条目布局：按数据决定条目类型，按类型决定布局。
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
