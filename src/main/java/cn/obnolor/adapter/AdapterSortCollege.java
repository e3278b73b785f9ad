/*
 * Lists colleges in an AbsListView with alphabetic group headers. A row shows its catalog header
 * only when it is the first row whose sort letters start with its letter. The SectionIndexer
 * methods use a letter's char code as the section number and link positions to first occurrences
 * by a linear scan of the list.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.abslistview.CommonAblistViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.CollegeBean;

import java.util.List;

public class AdapterSortCollege extends CommonAblistViewAdapter<CollegeBean> implements SectionIndexer {

    private Context mContext = null;

    //数据
    private List<CollegeBean> list = null;

    public AdapterSortCollege(Context context, int layoutId, List<CollegeBean> mData) {
        super(context, layoutId, mData);
        this.mContext = context;
        list = mData;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据分类首字母的char ascii值获取其第一次出现的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // The scan runs from the top, so the first match wins and the cost grows with list size.
        // It returns -1 when no entry starts with that code.
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getSortLetters();
            //ascii值
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        try {
            // Null or empty sort letters, or a position out of range, fall into the catch and give
            // -1.
            return list.get(position).getSortLetters().charAt(0);
        } catch (Exception e) {
            return -1;
        }

    }

    @Override
    public void convert(ViewHolderHelper holder, CollegeBean collegeBean, int position) {
        //当前分类首字母的char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的char的位置，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // For example, sort letters A, A, B give sections 65, 65, 66. Row 1 finds first index
            // 0 and hides its header, while row 2 finds index 2 and shows "B", so equal letters
            // must sit together in the list.
            holder.setText(R.id.catalog, collegeBean.getSortLetters());
            holder.setVisible(R.id.catalog, true);
        } else {
            holder.setVisible(R.id.catalog, false);
        }

        holder.setText(R.id.tv_college, collegeBean.getName());
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


}
