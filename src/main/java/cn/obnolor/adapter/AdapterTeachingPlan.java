/*
 * Shows a teaching plan as a flat RecyclerView of ChapterShowZhang, ChapterShowJie and
 * ChapterShowDanyuan rows, each with its own layout and a ChapterPoint marker. The constructor's
 * MultiItemTypeSupport maps each item's class to a view type and each type to a layout. convert
 * then picks the binder from the holder's layout id and casts the item to the matching class.
 * Marker types depend on the row's position in the whole list.
 */
package cn.obnolor.adapter;

import android.content.Context;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemRecycleViewAdapter;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemTypeSupport;
import cn.obnolor.R;
import cn.obnolor.bean.chapter.ChapterShowDanyuan;
import cn.obnolor.bean.chapter.ChapterShowJie;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.widgets.ChapterPoint;

import java.util.List;

public class AdapterTeachingPlan extends MultiItemRecycleViewAdapter {
    public AdapterTeachingPlan(Context context, List datas) {
        super(context, datas, new MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int itemType) {
                // Types 1, 2 and 3 map to the three chapter layouts, and any other type yields 0.
                switch (itemType) {
                    case 1:
                        return R.layout.item_show_chapter_zhang;
                    case 2:
                        return R.layout.item_show_chapter_jie;
                    case 3:
                        return R.layout.item_show_chapter_danyuan;
                }
                return 0;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                // Items of any other class get type -1, which getLayoutId maps to 0.
                if (o instanceof ChapterShowZhang) {
                    return 1;
                } else if (o instanceof ChapterShowJie) {
                    return 2;
                } else if (o instanceof ChapterShowDanyuan) {
                    return 3;
                }
                return -1;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, Object o) {
        int position = helper.getLayoutPosition();
        // Dispatching on the layout id keeps each cast in line with the type chosen above, since
        // each layout belongs to one item class. A holder with any other layout is left unbound.
        switch (helper.getLayoutId()) {
            case R.layout.item_show_chapter_danyuan:
                setItemDanyuan(helper, (ChapterShowDanyuan) o, position);
                break;
            case R.layout.item_show_chapter_jie:
                setItemJie(helper, (ChapterShowJie) o, position);
                break;
            case R.layout.item_show_chapter_zhang:
                setItemZhang(helper, (ChapterShowZhang) o, position);
                break;
        }
    }

    private void setItemZhang(ViewHolderHelper helper, ChapterShowZhang zhang, int pos) {
        helper.setText(R.id.tv_zhang_name, zhang.getNumber() + " " + zhang.getTitle());
        ChapterPoint pt = helper.getConvertView().findViewById(R.id.chapter_pt);
        // Index 0 is checked before the last index, so a one-item list draws the start type.
        if (pos == 0) {
            pt.setType(ChapterPoint.TYPE_ZHANG_START);
        } else if (pos == getSize() - 1) {
            pt.setType(ChapterPoint.TYPE_ZHANG_END);
        } else {
            // Rows between the first and the last get the middle marker, for example positions 1
            // to 3 of a five-item list.
            pt.setType(ChapterPoint.TYPE_ZHANG_MIDDLE);
        }
    }

    private void setItemJie(ViewHolderHelper helper, ChapterShowJie jie, int pos) {
        helper.setText(R.id.tv_jie_name, jie.getNumber() + " " + jie.getTitle());
        ChapterPoint pt = helper.getConvertView().findViewById(R.id.chapter_pt);
        // Only the row at the last position, as counted by getSize(), gets the end marker.
        // Position 0 gets no start marker here.
        if (pos == getSize() - 1) {
            pt.setType(ChapterPoint.TYPE_JIE_END);
        } else {
            pt.setType(ChapterPoint.TYPE_JIE_MIDDLE);
        }

    }

    private void setItemDanyuan(ViewHolderHelper helper, ChapterShowDanyuan danyuan, int pos) {
        helper.setText(R.id.tv_danyuan_name, danyuan.getTitle());
        ChapterPoint pt = helper.getConvertView().findViewById(R.id.chapter_pt);
        // Same rule as above: the last position ends the line and every earlier position gets the
        // middle marker.
        if (pos == getSize() - 1) {
            pt.setType(ChapterPoint.TYPE_DANYUAN_END);
        } else {
            pt.setType(ChapterPoint.TYPE_DANYUAN_MIDDLE);
        }

    }
}
