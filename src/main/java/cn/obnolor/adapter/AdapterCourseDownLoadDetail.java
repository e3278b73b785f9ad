/*
 * Shows the downloaded items of one course as a flat list where each bean acts as a chapter,
 * section or unit row. Its type comes from which name field holds text. Each row type has its own
 * layout and text view, and convert fills that view with the matching name.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemRecycleViewAdapter;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemTypeSupport;
import cn.obnolor.R;
import cn.obnolor.bean.download.DownloadInfoBean;

import java.util.List;

/**
 * 下载详情
 */
public class AdapterCourseDownLoadDetail extends MultiItemRecycleViewAdapter<DownloadInfoBean> {
    /**
     * Row type ids produced by getItemViewType and mapped back to layouts by getLayoutId.
     */
    public static final int TYPE_CHAPTER = 0;   //章
    public static final int TYPE_SECTION = 1;   //节
    public static final int TYPE_UNIT = 2;      //单元

    public AdapterCourseDownLoadDetail(Context context, List<DownloadInfoBean> datas) {
        super(context, datas, new MultiItemTypeSupport<DownloadInfoBean>() {
            @Override
            public int getLayoutId(int type) {
                // Any type other than TYPE_CHAPTER or TYPE_SECTION falls through to the unit
                // layout.
                return type == TYPE_CHAPTER ? R.layout.item_course_chapter : type == TYPE_SECTION ? R.layout.item_course_section : R.layout.item_course_unit;
            }

            @Override
            public int getItemViewType(int position, DownloadInfoBean downloadInfoBean) {
                // A chapter name takes priority, then a section name, and otherwise the row is a
                // unit. For example, a bean with an empty chapter name and the section name set
                // becomes TYPE_SECTION even if its unit name is also set.
                return !TextUtils.isEmpty(downloadInfoBean.getChapterName()) ? TYPE_CHAPTER : !TextUtils.isEmpty(downloadInfoBean.getSectionName()) ? TYPE_SECTION : TYPE_UNIT;
            }
        });
    }

    @Override
    public void convert(final ViewHolderHelper holder, DownloadInfoBean downloadInfoBean) {
        // Dispatch is by the layout id chosen above, so each row shows only the one name field
        // that decided its type.
        switch (holder.getLayoutId()) {
            case R.layout.item_course_chapter:
                setChapterData(holder, downloadInfoBean, getPosition(holder));
                break;
            case R.layout.item_course_section:
                setSectionData(holder, downloadInfoBean, getPosition(holder));
                break;
            case R.layout.item_course_unit:
                setUnitData(holder, downloadInfoBean, getPosition(holder));
                break;
        }
    }
    /**
     * 设置章
     */
    private void setChapterData(final ViewHolderHelper holder, DownloadInfoBean downloadInfoBean, final int position) {
        String chapterName = downloadInfoBean.getChapterName();
        holder.setText(R.id.tv_course_chapter_name, chapterName);
    }

    /**
     * 设置节
     */
    private void setSectionData(final ViewHolderHelper holder, DownloadInfoBean downloadInfoBean, final int position) {
        String sectionName = downloadInfoBean.getSectionName();
        holder.setText(R.id.tv_course_section_name, sectionName);
    }

    /**
     * 设置单元数据
     */
    private void setUnitData(final ViewHolderHelper holder, DownloadInfoBean downloadInfoBean, final int position) {
        String unitName = downloadInfoBean.getUnitName();
        holder.setText(R.id.tv_course_unit_name, unitName);

    }
}
