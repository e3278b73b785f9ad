/*
 * Single-layout RecyclerView adapter built on the multi-type base. It supplies a type support that
 * reports type 0 for every item and maps every type to the one layoutId.
 */
package cn.jxrecycleview.universaladapter.recycleview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器。
 */
public abstract class CommonRecycleViewAdapter<T> extends MultiItemRecycleViewAdapter<T> {

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        // Starts with an empty, mutable list that addAll can grow later.
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonRecycleViewAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas, new MultiItemTypeSupport<T>() {
            @Override
            public int getLayoutId(int itemType) {
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, T t) {
                return 0;
            }
        });
    }
}
