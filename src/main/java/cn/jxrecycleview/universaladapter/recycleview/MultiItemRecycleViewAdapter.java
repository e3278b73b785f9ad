/*
 * Base RecyclerView adapter whose item types and layouts come from a MultiItemTypeSupport.
 * RecyclerView asks getItemViewType for each position and passes that type to onCreateViewHolder,
 * which maps it to a layout id and inflates a ViewHolderHelper. onBindViewHolder then hands the
 * holder and the item to the subclass convert. The data list is shared with the caller, and addAll
 * and replaceAll change it in place.
 */
package cn.jxrecycleview.universaladapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;

/**
 * 多布局 RecyclerView 适配器。保留调用方传入的列表（为 null 时用空列表），调用方改动该列表后 notify 即可。
 */
public abstract class MultiItemRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    protected Context mContext;
    protected List<T> mDatas;
    private final MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // Each type returned here must be one that getLayoutId can map, because onCreateViewHolder
        // receives only the type and never the item.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderHelper.create(mContext, parent, mMultiItemTypeSupport.getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    public int getSize() {
        return mDatas.size();
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    /** holder 在 RecyclerView 中的位置（放在 JXRecyclerView 中时含前面的 2 行） */
    public int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    /** 追加并刷新 */
    public void addAll(List<T> elements) {
        // Notifies the whole data set rather than only the inserted range, so every visible item
        // is rebound.
        mDatas.addAll(elements);
        notifyDataSetChanged();
    }

    /** 把 elements 的内容复制到适配器的列表中并刷新（elements 可以就是适配器的列表） */
    public void replaceAll(List<T> elements) {
        // The copy comes first because elements may be mDatas itself, and clear would empty it
        // before addAll could read it.
        List<T> copy = new ArrayList<>(elements);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    /** 适配器正在使用的列表本身 */
    public List<T> getAll() {
        return mDatas;
    }
}
