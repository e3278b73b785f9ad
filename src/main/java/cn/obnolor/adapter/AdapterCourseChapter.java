/*
 * Shows a mixed list of ChapterZhang, ChapterJie and ChapterDanyuan rows, each type with its own
 * layout. convert dispatches on the layout id to one binder per type. Each binder sets the title
 * text and the ChapterPoint style, and unit rows also get selection colour, resource icon,
 * download state and study status. Taps are forwarded to an OnViewClickListener. setSelectPosition
 * changes the selection flags on the beans and then redraws the list, so the selection colour is
 * driven by the data rather than by the views.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.common.commonutils.LogUtils;
import cn.common.commonutils.NetWorkUtils;
import cn.common.commonutils.ToastUitl;
import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemRecycleViewAdapter;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemTypeSupport;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterJie;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.widgets.ChapterPoint;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 课程章，节，单元的列表适配器
 */
public class AdapterCourseChapter extends MultiItemRecycleViewAdapter {
    /**
     * Kept for resources and for the Wi-Fi check in the download handler.
     */
    private Context mContext;
    /**
     * Receives download and play requests from unit rows; set through setOnViewClickListener.
     */
    private OnViewClickListener listener;
    /**
     * Looked up once in the constructor. It is used during each video-unit bind to see whether a
     * download record exists for the unit's video id.
     */
    private VideoDatabaseManager videoDatabaseManager;

    /**
     * Defaults to true and is changed through setAllowDownload. It is read when the download icon
     * is tapped, not when the row is bound, so a change applies to rows already on screen.
     */
    private boolean allowDownload = true;

    public AdapterCourseChapter(Context context, List datas) {
        // Item type comes from the bean's class: ChapterZhang is 1, ChapterJie is 2 and
        // ChapterDanyuan is 3, and each type maps to its layout. Any other object gets type -1,
        // which maps to layout 0.
        super(context, datas, new MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int itemType) {
                return itemType == 1 ? R.layout.item_chapter_zhang : itemType == 2 ? R.layout.item_chapter_jie
                        : itemType == 3 ? R.layout.item_chapter_danyuan : 0;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                return o instanceof ChapterZhang ? 1 : o instanceof ChapterJie ? 2 : o instanceof ChapterDanyuan ? 3 : -1;
            }
        });
        mContext = context;
        videoDatabaseManager = VideoDatabaseManager.getInstance(mContext);
    }

    @Override
    public void convert(ViewHolderHelper helper, Object o) {
        // The layout position is taken at bind time and captured by the play handler. The listener
        // therefore receives the index this row had when it was last bound.
        int position = helper.getLayoutPosition();
        // Dispatch is by layout id, which the type support derived from the bean's class, so each
        // cast below matches the bean.
        switch (helper.getLayoutId()) {
            case R.layout.item_chapter_danyuan:
                setItemDanyuan(helper, (ChapterDanyuan) o, position);
                break;
            case R.layout.item_chapter_jie:
                setItemJie(helper, (ChapterJie) o, position);
                break;
            case R.layout.item_chapter_zhang:
                setItemZhang(helper, (ChapterZhang) o, position);
                break;
        }
    }

    /**
     * 显示章的数据
     */
    private void setItemZhang(ViewHolderHelper helper, ChapterZhang zhang, int pos) {
        helper.setText(R.id.tv_zhang_name, zhang.getNumber() + " " + zhang.getTitle());
        ChapterPoint pt = helper.getConvertView().findViewById(R.id.chapter_pt);
        // The point style depends on the row index: start for the first row, end for the last row
        // and middle otherwise. A list holding only one row gets the start style.
        if (pos == 0) {
            pt.setType(ChapterPoint.TYPE_ZHANG_START);
        } else if (pos == getSize() - 1) {
            pt.setType(ChapterPoint.TYPE_ZHANG_END);
        } else {
            pt.setType(ChapterPoint.TYPE_ZHANG_MIDDLE);
        }
    }

    /**
     * 显示节的数据
     */
    private void setItemJie(ViewHolderHelper helper, ChapterJie jie, int pos) {
        helper.setText(R.id.tv_jie_name, jie.getNumber() + " " + jie.getTitle());
        ChapterPoint pt = helper.getConvertView().findViewById(R.id.chapter_pt);
        // A section marked as the end gets the end style instead of the middle one.
        if (jie.isEnd()) {
            pt.setType(ChapterPoint.TYPE_JIE_END);
        } else {
            pt.setType(ChapterPoint.TYPE_JIE_MIDDLE);
        }
    }

    /**
     * 显示课件的数据
     */
    private void setItemDanyuan(final ViewHolderHelper helper, final ChapterDanyuan danyuan, final int pos) {
        TextView tvDanyuan = helper.getConvertView().findViewById(R.id.tv_danyuan_name);
        tvDanyuan.setText(danyuan.getTitle());
        final ImageView imageView = helper.getConvertView().findViewById(R.id.iv_download);

        // Selection is read from the bean, which setSelectPosition updates before redrawing.
        if (danyuan.isSelected()) {
            tvDanyuan.setTextColor(mContext.getResources().getColor(R.color.jx_common_blue));
        } else {
            tvDanyuan.setTextColor(mContext.getResources().getColor(R.color.jx_common_999999));
        }

        // Only video units get a download handler. A tap passes through four checks in order:
        // downloads allowed, Wi-Fi connected, non-empty video id and a listener set. If any of the
        // first three fails, a toast explains why.
        if (danyuan.getResourceType() == AppConstant.COURSEWARE_VIDEO) {
            imageView.setVisibility(View.VISIBLE);
            helper.setOnClickListener(R.id.iv_download, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allowDownload) {
                        if (NetWorkUtils.isWifiConnected(mContext)) {
                            if (!TextUtils.isEmpty(danyuan.getVideoId())) {
                                if (listener != null) {
                                    listener.itemDownload(danyuan);
                                    // The icon switches to the downloaded image right after the
                                    // request is handed to the listener. On a later rebind the
                                    // icon comes from the download database instead.
                                    helper.setImageResource(R.id.iv_download, R.drawable.iv_downloaded);
                                }
                            } else {
                                ToastUitl.showShort("该课件不支持下载");
                            }
                        } else {
                            ToastUitl.showShort("请连接Wi-Fi再下载");
                        }
                    } else {
                        ToastUitl.showShort("本课程不允许下载");
                    }
                }
            });
        } else {
            // Only video units keep the download icon.
            imageView.setVisibility(View.GONE);
        }

        ChapterPoint pt = helper.getConvertView().findViewById(R.id.chapter_pt);
        // A unit marked as the end gets the end style instead of the middle one.
        if (danyuan.isEnd()) {
            pt.setType(ChapterPoint.TYPE_DANYUAN_END);
        } else {
            pt.setType(ChapterPoint.TYPE_DANYUAN_MIDDLE);
        }

        ImageView coursewareType = helper.getConvertView().findViewById(R.id.courseware_type);
        TextView courseStatus = helper.getConvertView().findViewById(R.id.tv_course_status);

        // The resource type picks the type icon, and any value other than the four constants
        // leaves the icon as it was.
        switch (danyuan.getResourceType()) {
            case AppConstant.COURSEWARE_VIDEO:     //视频
                LogUtils.logd("--------------------" + pos + "---" + danyuan.getTitle());
                coursewareType.setImageResource(R.drawable.iv_video);
                // The video case first resets the download icon to the default image and then
                // shows the downloaded image only if the database has a record for this video id.
                // A recycled view therefore does not keep another unit's state.
                imageView.setImageResource(R.drawable.iv_course_download);
                try {
                    if (videoDatabaseManager.isDownloadInfoExist(danyuan.getVideoId())) {
                        imageView.setImageResource(R.drawable.iv_downloaded);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case AppConstant.COURSEWARE_AUDIO:         //音频
                coursewareType.setImageResource(R.drawable.iv_audio);
                break;
            case AppConstant.COURSEWARE_PDF:         //  PDF
                coursewareType.setImageResource(R.drawable.iv_pdf);
                break;
            case AppConstant.COURSEWARE_RICHTEXT:             //文本
                coursewareType.setImageResource(R.drawable.iv_text);
                break;
        }

        //学习状态
        courseStatus.setBackgroundResource(R.drawable.course_status_bg);
        // Study status -1, 0 and 1 each map to their own label text. Any other value leaves the
        // label text as it was last set.
        if (danyuan.getStudyStatus() == -1) {           //未学习
            courseStatus.setText("未学过");
        } else if (danyuan.getStudyStatus() == 0) {    //学习中
            courseStatus.setText("学习中");
        } else if (danyuan.getStudyStatus() == 1) {     //已学过
            courseStatus.setText("已学完");
        }

        //设置点击事件
        helper.setOnClickListener(R.id.tv_danyuan_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemPlay(danyuan, pos);
            }
        });
    }

    /**
     * 重置选中的
     */
    public void setSelectPosition(int pos) {
        // The selection flags are changed first and the whole list is then redrawn so every row
        // picks up its new colour.
        selectOnly(pos);
        notifyDataSetChanged();
    }

    /**
     * 是否允许下载
     */
    public void setAllowDownload(boolean allow) {
        // Only the download tap handler reads this flag, so rows already on screen follow the new
        // value on the next tap.
        this.allowDownload = allow;
    }


    /**
     * 只选中指定位置的课件，清除其余课件的选中样式
     */
    private void selectOnly(int pos) {
        // Walks every row and marks only the unit at pos as selected. For example, selectOnly(4)
        // selects row 4 if it is a ChapterDanyuan and clears all other units. If pos is a chapter
        // or section row, or is out of range, no unit ends up selected.
        for (int i = 0; i < getSize(); i++) {
            Object object = get(i);
            if (object instanceof ChapterDanyuan) {
                if (pos == i) {
                    ((ChapterDanyuan) object).setSelected(true);
                } else {
                    ((ChapterDanyuan) object).setSelected(false);
                }
            }
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen. itemDownload receives the unit to fetch, and itemPlay
     * receives the unit together with its list index.
     */
    public interface OnViewClickListener {
        void itemDownload(ChapterDanyuan bean);

        void itemPlay(ChapterDanyuan bean, int position);
    }
}
