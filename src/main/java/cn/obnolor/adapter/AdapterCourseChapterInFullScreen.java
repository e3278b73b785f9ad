/*
 * Shows the same three-level list of ChapterZhang, ChapterJie and ChapterDanyuan rows for
 * full-screen playback, using its own layouts and no download controls. Unit rows show their
 * selection colour, a CoursewareType label for the resource type and a study-state type. Tapping a
 * unit title, or calling playNext, sends the unit and its index to the listener's itemPlay.
 * setSelectPosition clears the selection flags on every unit, sets the one at the given index, and
 * then redraws the list.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemRecycleViewAdapter;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemTypeSupport;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterJie;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.widgets.CoursewareType;

import java.util.List;

/**
 * 全屏时的列表数据
 */

public class AdapterCourseChapterInFullScreen extends MultiItemRecycleViewAdapter {

    private Context mContext;
    private UserConfigManager mUserConfigManager;
    /**
     * Receives play requests from title taps and from playNext. It is set through
     * setOnViewClickListener.
     */
    private OnViewClickListener listener;
    private VideoDatabaseManager videoDatabaseManager;

    public AdapterCourseChapterInFullScreen(Context context, List datas) {
        // Uses the same class-to-type rule as the normal chapter list (1, 2, 3, or -1 for anything
        // else), mapped to the full-screen layouts.
        super(context, datas, new MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int itemType) {
                return itemType == 1 ? R.layout.item_chapter_zhang_infull : itemType == 2 ? R.layout.item_chapter_jie_infull
                        : itemType == 3 ? R.layout.item_chapter_danyuan_infull : 0;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                return o instanceof ChapterZhang ? 1 : o instanceof ChapterJie ? 2 : o instanceof ChapterDanyuan ? 3 : -1;
            }
        });
        mContext = context;
        mUserConfigManager = UserConfigManager.getInstance(context);
        videoDatabaseManager = VideoDatabaseManager.getInstance(mContext);
    }

    @Override
    public void convert(ViewHolderHelper helper, Object o) {
        // The index is captured at bind time and handed to itemPlay. It is the same index space
        // that setSelectPosition and playNext use.
        int position = helper.getLayoutPosition();
        switch (helper.getLayoutId()) {
            case R.layout.item_chapter_danyuan_infull:
                setItemDanyuan(helper, (ChapterDanyuan) o, position);
                break;
            case R.layout.item_chapter_jie_infull:
                setItemJie(helper, (ChapterJie) o, position);
                break;
            case R.layout.item_chapter_zhang_infull:
                setItemZhang(helper, (ChapterZhang) o, position);
                break;
        }
    }

    /**
     * 显示章的数据
     */
    private void setItemZhang(ViewHolderHelper helper, ChapterZhang zhang, int pos) {
        helper.setText(R.id.tv_zhang_name, zhang.getNumber() + " " + zhang.getTitle());
    }

    /**
     * 显示节的数据
     */
    private void setItemJie(ViewHolderHelper helper, ChapterJie jie, int pos) {
        helper.setText(R.id.tv_jie_name, jie.getNumber() + " " + jie.getTitle());
    }

    /**
     * 显示课件的数据
     */
    private void setItemDanyuan(ViewHolderHelper helper, final ChapterDanyuan danyuan, final int pos) {
        TextView tvDanyuan = helper.getConvertView().findViewById(R.id.tv_danyuan_name);
        tvDanyuan.setText(danyuan.getTitle());

        if (danyuan.isSelected()) {
            tvDanyuan.setTextColor(mContext.getResources().getColor(R.color.jx_common_blue));
        } else {
            tvDanyuan.setTextColor(mContext.getResources().getColor(R.color.jx_common_999999));
        }

        CoursewareType courseware = helper.getConvertView().findViewById(R.id.courseware_type);
        // The four resource types set the label. Any other value leaves the label unchanged.
        switch (danyuan.getResourceType()) {
            case AppConstant.COURSEWARE_VIDEO:     //视频
                courseware.setText("视频");
                break;
            case AppConstant.COURSEWARE_AUDIO:         //音频
                courseware.setText("音频");
                break;
            case AppConstant.COURSEWARE_PDF:         //  PDF
                courseware.setText("PDF");
                break;
            case AppConstant.COURSEWARE_RICHTEXT:             //文本
                courseware.setText("文本");
                break;
        }

        //学习状态
        if (danyuan.getStudyStatus() == -1) {           //未学习
            courseware.setType(0);
        } else if (danyuan.getStudyStatus() == 0) {    //学习中
            courseware.setType(1);
        } else if (danyuan.getStudyStatus() == 1) {     //已学过
            courseware.setType(2);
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
        // Clearing comes before setting so that exactly one unit ends up selected; the redraw then
        // applies the colours.
        clearAllState();
        resetSelection(pos);
        notifyDataSetChanged();
    }


    /**
     * 重置选中
     */
    private void resetSelection(int pos) {
        // pos must be a valid index for get. If that row is not a unit, every unit stays cleared.
        Object object = get(pos);
        if (object instanceof ChapterDanyuan) {
            ((ChapterDanyuan) object).setSelected(true);
        }
    }

    /**
     * 清除所有的选中样式
     */
    private void clearAllState() {
        for (int i = 0; i < getSize(); i++) {
            Object object = get(i);
            if (object instanceof ChapterDanyuan) {
                ((ChapterDanyuan) object).setSelected(false);
            }
        }
    }

    /**
     * 播放下一个视频或音频课件
     */
    public void playNext(int pos) {
        // This scans forward from the row after pos and plays the first video or audio unit. It
        // skips PDF, text, chapter and section rows. Nothing plays if no such unit
        // follows or no listener is set.
        for (int i = pos + 1; i < getSize(); i++) {
            // Example: with pos 3, row 4 a PDF unit and row 5 an audio unit, itemPlay is called
            // with row 5's unit and index 5. The loop stops only after a call, so with no listener
            // it runs to the end without effect.
            Object object = get(i);
            if (object instanceof ChapterDanyuan) {
                if (((ChapterDanyuan) object).getResourceType() == AppConstant.COURSEWARE_VIDEO || ((ChapterDanyuan) object).getResourceType() == AppConstant.COURSEWARE_AUDIO) {
                    if (listener != null) {
                        listener.itemPlay((ChapterDanyuan) object, i);
                        break;
                    }
                }
            }
        }
    }
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * itemDownload is declared but never called from this adapter; only itemPlay is used.
     */
    public interface OnViewClickListener {
        void itemDownload(ChapterDanyuan bean);

        void itemPlay(ChapterDanyuan bean, int position);
    }

}
