/*
 * Binds a flat list of course rows (chapters, sections and units) into a RecyclerView, choosing
 * one of three layouts by each item's class. The MultiItemTypeSupport given to the base class maps
 * each item class to a view type and each type to a layout. convert then switches on the row's
 * layout and hands the cast item to one binder per kind. Each binder sets the title and the
 * ChapterPoint marker. The unit binder also draws the download checkbox, status label and progress
 * bar, and wires clicks to the two listener interfaces; the check-mode flag and both listeners are
 * set from outside and read on every bind.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemRecycleViewAdapter;
import cn.jxrecycleview.universaladapter.recycleview.MultiItemTypeSupport;
import cn.obnolor.R;
import cn.obnolor.bean.chapter.ChapterJie;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.widgets.ButtonCircleProgressBar;
import cn.obnolor.widgets.ChapterPoint;

import java.util.HashMap;
import java.util.List;

public class AdapterDownloadCourseChapter extends MultiItemRecycleViewAdapter {
    private static HashMap<String, Boolean> selectedMap;
    private ButtonCircleProgressBar buttonCircleProgressBar;
    private CheckBox cbBox;
    /**
     * Read by setItemDanyuan on each bind to show or hide the checkbox of every unit row.
     */
    private boolean checkMode=false;
    private  OnRecyclerViewLongItemClickListener listener;
    /**
     * Receives the checkbox click and the row click of unit rows; while it is null, both clicks do
     * nothing.
     */
    private OnViewClickListener clickListener;

    public AdapterDownloadCourseChapter(Context mContext, final List mDatas) {
        super(mContext, mDatas, new MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int viewType) {
                // Types 1 to 3 are the values getItemViewType returns for chapter, section and
                // unit items, so each kind gets its own layout; any other type yields 0.
                if (viewType == 1) {

                    return R.layout.item_course_chapter;
                } else if (viewType == 2) {
                    return R.layout.item_course_section;
                } else if (viewType == 3) {
                    return R.layout.item_course_unit;
                }
                return 0;

            }

            @Override
            public int getItemViewType(int position, Object item) {
                // The type is chosen by class, so the list may hold the three kinds in any order;
                // an item of any other class gets -1.
                if (item instanceof ChapterZhang)
                    return 1;
                else if (item instanceof ChapterJie)
                    return 2;
                else if (item instanceof DownloadInfoBean)
                    return 3;
                else
                    return -1;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper helper, Object item) {
        // This is the adapter position across all row kinds, so the chapter marker below counts
        // section and unit rows as well.
        int position = helper.getLayoutPosition();
        // Switching on the layout works because each view type has its own layout, so every cast
        // below matches the class that getItemViewType tested.
        switch (helper.getLayoutId()) {
            case R.layout.item_course_chapter:
                setItemZhang(helper, (ChapterZhang) item, position);
                break;
            case R.layout.item_course_section:
                setItemJie(helper, (ChapterJie) item, position);
                break;
            case R.layout.item_course_unit:
                setItemDanyuan(helper, (DownloadInfoBean) item, position);
                break;
        }

    }

    private  void setItemZhang(ViewHolderHelper helper, ChapterZhang zhang, int position){
        helper.setText(R.id.tv_course_chapter_name,zhang.getTitle());
        ChapterPoint pt= helper.getConvertView().findViewById(R.id.chapter_pt);
        // Position 0 gets the start marker and the last row the end marker; with a single row,
        // position 0 is checked first, so it gets the start marker.
        if (position==0){
            pt.setType(ChapterPoint.TYPE_ZHANG_START);
        }else if (position==getSize()-1){
            pt.setType(ChapterPoint.TYPE_ZHANG_END);
        }else{
            pt.setType(ChapterPoint.TYPE_ZHANG_MIDDLE);
        }

    }

    private  void setItemJie(ViewHolderHelper helper, ChapterJie jie, int position){
        helper.setText(R.id.tv_course_section_name,jie.getTitle());
        ChapterPoint pt= helper.getConvertView().findViewById(R.id.chapter_pt);
        // isEnd switches the marker from middle to end; unit rows below do the same.
        if (jie.isEnd()){
            pt.setType(ChapterPoint.TYPE_JIE_END);
        }else{
            pt.setType(ChapterPoint.TYPE_JIE_MIDDLE);
        }

    }

    /**
     * Binds a unit row: its name, its marker, the checkbox, the download status view and both row
     * listeners; everything is set again on each bind because the row view is recycled.
     */
    private  void setItemDanyuan(ViewHolderHelper helper,final DownloadInfoBean danyuan, int position){
        helper.setText(R.id.tv_course_unit_name,danyuan.getUnitName());
        ChapterPoint pt= helper.getConvertView().findViewById(R.id.chapter_pt);
        // The checkbox click passes the unit and the clicked checkbox view to checkedDownload; the
        // tick shown is reset from danyuan.isChecked() on every bind, so it survives scrolling
        // only if the bean is updated.
        helper.setOnClickListener(R.id.checkbox_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.checkedDownload(danyuan,v);
                }
            }
        });

        if (danyuan.isEnd()){
            pt.setType(ChapterPoint.TYPE_DANYUAN_END);
        }else{
            pt.setType(ChapterPoint.TYPE_DANYUAN_MIDDLE);
        }
        //是否是编辑状态
        if(checkMode){
            helper.setVisible(R.id.checkbox_download,true);
        }else{
            helper.setVisible(R.id.checkbox_download,false);
        }
        if(danyuan.isChecked()){
            helper.setChecked(R.id.checkbox_download,true);
        }else{
            helper.setChecked(R.id.checkbox_download,false);
        }
        //设置下载状态
        double  progress =danyuan.getProgress();
        // This field is reassigned on every bind, so it holds the bar of the most recently bound
        // unit row; the row click below passes on its own row's bar.
        buttonCircleProgressBar= helper.getConvertView().findViewById(R.id.progressBar);
        // The status chooses between the progress bar and the text label; a status outside these
        // five sets neither, so both keep whatever the recycled view showed last.
        switch (danyuan.getStatus()){
            case 100:
                buttonCircleProgressBar.setStatus(ButtonCircleProgressBar.Status.End);
                // In 100, 200 and 300 the label text is set but kept hidden; 400 and 500 show it.
                helper.setVisible(R.id.tvProgress,false);
                helper.setText(R.id.tvProgress,"等待下载");
                helper.setVisible(R.id.progressBar,true);
                break;
            case 200:
                buttonCircleProgressBar.setStatus(ButtonCircleProgressBar.Status.End);
                // A progress of exactly 0 leaves the bar's value untouched; any other value is
                // drawn one higher after truncation, e.g. 41.6 gives (int) 42.6 = 42.
                if (danyuan.getProgress() == 0) {
                    helper.setVisible(R.id.tvProgress,false);
                    helper.setVisible(R.id.progressBar,true);
                }else{
                    buttonCircleProgressBar.setProgress((int) (progress+1));
                    helper.setVisible(R.id.tvProgress,false);
                    helper.setText(R.id.tvProgress,danyuan.getProgressText());
                    helper.setVisible(R.id.progressBar,true);
                }
                break;
            case 300:
                helper.setText(R.id.tvProgress,"暂停中");
                helper.setVisible(R.id.tvProgress,false);
                helper.setVisible(R.id.progressBar,true);
                buttonCircleProgressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                // Here progress is only truncated: 41.6 gives 41.
                buttonCircleProgressBar.setProgress((int) progress);
                break;
            // 400 and 500 hide the bar and leave only the label in its place.
            case 400:
                helper.setText(R.id.tvProgress,"已下载");
                helper.setVisible(R.id.tvProgress,true);
                helper.setVisible(R.id.progressBar,false);
                break;
            case 500:
                helper.setText(R.id.tvProgress,"下载错误");
                helper.setVisible(R.id.tvProgress,true);
                helper.setVisible(R.id.progressBar,false);
                break;
        }

        //长按监听
        helper.setOnLongClickListener(R.id.rl_unit_item, new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if(listener!=null){
                    listener.itemLongClickListener(danyuan);
                }
                // Returning false leaves the long press unconsumed, so Android also fires the row
                // click set below when the finger lifts.
                return false;
            }
        });

        helper.setOnClickListener(R.id.rl_unit_item, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.playLocalVideo(danyuan,(ButtonCircleProgressBar) helper.getConvertView().findViewById(R.id.progressBar));
            }
        });
    }

    /**
     * 编辑状态
     */
    public void  setCheckMode(boolean flag){
        // Only stores the flag; rows already on screen change only when they are bound again, so
        // the caller has to refresh the list after calling this.
        checkMode = flag;

    }


    //长按监听
    public interface OnRecyclerViewLongItemClickListener {
        /**
         * Called with the unit whose row was long-pressed.
         */
        public void itemLongClickListener(DownloadInfoBean bean);
    }

    public void setOnLongItemClickListener(
            OnRecyclerViewLongItemClickListener listener) {
        this.listener = listener;
    }

    //监听
    public interface OnViewClickListener {

        public void checkedDownload(DownloadInfoBean bean, View view);

        /**
         * Receives the tapped unit and the progress bar found in that unit's row.
         */
        public void playLocalVideo(DownloadInfoBean bean, ButtonCircleProgressBar progressBar);
    }

    public void setOnViewClickListener(
            OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
