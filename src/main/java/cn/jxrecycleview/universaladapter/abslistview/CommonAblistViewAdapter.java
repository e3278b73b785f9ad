/*
 * Base ListView adapter for a single item layout. getView obtains a new or reused ViewHolderHelper
 * for the layout, lets the subclass fill it through convert, and returns its root view. replaceAll
 * swaps in a new list instead of changing the current one, then notifies the ListView.
 */
package cn.jxrecycleview.universaladapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;

/**
 * 单一布局的 ListView 适配器。
 */
public abstract class CommonAblistViewAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> datas;

    public CommonAblistViewAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items across replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper holder = ViewHolderHelper.get(context, convertView, parent, layoutId);
        convert(holder, datas.get(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolderHelper helper, T item, int position);

    public T get(int position) {
        return datas.get(position);
    }

    /** 改为显示 elements 的一份副本，不改动调用方的列表 */
    public void replaceAll(List<T> elements) {
        // elements must not be null, because the ArrayList copy constructor throws on null.
        datas = new ArrayList<>(elements);
        notifyDataSetChanged();
    }
}
