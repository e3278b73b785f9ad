/*
 * Chapter-picker list over a raw list that mixes ChooseAllBean, ChapterShowZhang, ChapterShowJie
 * and other objects. Types 0, 1 and 2 share the named-item layout. Type 3 gets a placeholder
 * layout that convert leaves untouched. The selected index is stored in select and compared with
 * each holder's layout position during binding, so setSelect must rebind everything to move the
 * highlight.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemRecycleViewAdapter;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemTypeSupport;
import cn.obnolor.R;
import cn.obnolor.bean.chapter.ChapterShowJie;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.bean.local.ChooseAllBean;

import java.util.List;

/**
 * 选择章节弹出框的列表：首项"全部"（ChooseAllBean），然后是课程计划里的章和节。单元不可选，只占一个
 * 不显示的位置，使位置与课程计划的下标（加一）对应。选中的一项用蓝色显示。
 */
public class AdapterChooseChapter extends MultiItemRecycleViewAdapter {

    private OnViewClickListener listener;
    private int select;

    public AdapterChooseChapter(Context context, List datas) {
        super(context, datas, new MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int itemType) {
                return itemType == 3 ? R.layout.item_choose_chapter_none : R.layout.item_choose_chapter;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                // Any object that is not one of the three bean classes falls through to type 3.
                return o instanceof ChooseAllBean ? 0 : o instanceof ChapterShowZhang ? 1 : o instanceof ChapterShowJie ? 2 : 3;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, final Object o) {
        // Placeholder rows have nothing to bind, and their layout id is what identifies them.
        if (helper.getLayoutId() != R.layout.item_choose_chapter) {
            return;
        }
        // This is the layout position, not a data index. The same value is compared with select
        // and passed to the click listener.
        final int position = helper.getLayoutPosition();
        TextView tvName = helper.getConvertView().findViewById(R.id.tv_choose_name);
        if (o instanceof ChapterShowZhang) {
            tvName.setText(((ChapterShowZhang) o).getNumberTitle() + " " + ((ChapterShowZhang) o).getTitle());
        } else if (o instanceof ChapterShowJie) {
            // Four leading spaces indent sections under their chapter.
            tvName.setText("    " + ((ChapterShowJie) o).getNumberTitle() + " " + ((ChapterShowJie) o).getTitle());
        } else {
            // Only types 0 to 2 reach this layout, so the remaining case is taken to be a
            // ChooseAllBean.
            tvName.setText(((ChooseAllBean) o).getText());
        }
        tvName.setTextColor(mContext.getResources().getColor(position == select ? R.color.jx_common_blue : R.color.jx_common_333333));
        helper.setOnClickListener(R.id.tv_choose_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(o, position);
                }
            }
        });
    }

    public void setSelect(int pos) {
        // A full refresh rebinds both the old and the new selected row, so their colors update.
        select = pos;
        notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnViewClickListener {
        void onItemClick(Object object, int pos);
    }
}
