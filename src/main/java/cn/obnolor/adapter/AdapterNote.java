/*
 * Binds course notes into list rows: title, plain-text content, an essence badge, owner name,
 * update time, a round avatar, and like and favourite counters with checked states. Each bind
 * installs click handlers on the like counter, the favourite counter and the whole row. Each
 * handler passes the note bound to that row to an optional OnNoteClickListener. The handlers read
 * the listener field only when clicked, so setOnNoteClickListener may be called before or after
 * rows are bound.
 */
package cn.obnolor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.common.commonutils.ImageLoaderUtils;
import cn.obnolor.R;
import cn.obnolor.bean.CourseNoteBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterNote extends BaseQuickAdapter<CourseNoteBean, BaseViewHolder> {

    private OnNoteClickListener listener;

    public AdapterNote(@LayoutRes int layoutResId, @Nullable List<CourseNoteBean> mData) {
        super(layoutResId, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseNoteBean bean) {
        helper.setText(R.id.tv_note_name, bean.getTitle());
        TextView tvContent = helper.getConvertView().findViewById(R.id.tv_note_content);
        // With empty content the text view is cleared, so a recycled row drops the previous note's
        // text.
        if (!TextUtils.isEmpty(bean.getContent())) {
            // The note body is HTML and is flattened to plain text. Each U+FFFC object-replacement
            // character that Html.fromHtml leaves for an embedded image is then swapped for a
            // bracketed image label.
            String content = Html.fromHtml(bean.getContent()).toString().trim();
            tvContent.setText(content.replace("\uFFFC", "【图片】"));
        } else {
            tvContent.setText("");
        }
        TextView tvJinghua = helper.getConvertView().findViewById(R.id.tv_jinghua);
        // Both branches set visibility, so a recycled row never keeps the badge of an earlier
        // essence note.
        if (bean.isEssence()) {
            tvJinghua.setVisibility(View.VISIBLE);
        } else {
            tvJinghua.setVisibility(View.GONE);
        }


        //笔记拥有者的名字
        helper.setText(R.id.tv_note_owner_name, bean.getRealname());
        //更新时间
        helper.setText(R.id.tv_note_update_time, bean.getUpdateTime());

        AppCompatCheckedTextView tvZan = helper.getConvertView().findViewById(R.id.tvZan);

        tvZan.setText("" + bean.getLikeNum());
        // The checked state is set in both branches for the same recycling reason, and the count
        // is concatenated into text first.
        if (bean.isLike()) {
            tvZan.setChecked(true);
        } else {
            tvZan.setChecked(false);
        }
        // Each bind replaces the handler, so a click reports the note currently bound to this row.
        // Nothing happens while no listener is set.
        tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onZanClick(bean);
                }
            }
        });


        AppCompatCheckedTextView tvCollect = helper.getConvertView().findViewById(R.id.tvCollect);
        tvCollect.setText("" + bean.getFavouriteNum());
        if (bean.isFavourite()) {
            tvCollect.setChecked(true);
        } else {
            tvCollect.setChecked(false);
        }
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCollectClick(bean);
                }
            }
        });

        //设置头像的图片内容
        ImageView avatar = helper.getView(R.id.ivAvatar);
        ImageLoaderUtils.displayRound(mContext, avatar, bean.getAvatar());

        // A click anywhere on the row opens the note through enterNote, with the same null check
        // as the counters.
        helper.setOnClickListener(R.id.layout_note, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.enterNote(bean);
                }
            }
        });
    }

    public void setOnNoteClickListener(OnNoteClickListener listener) {
        this.listener = listener;
    }

    public interface OnNoteClickListener {
        void onZanClick(CourseNoteBean note);

        void onCollectClick(CourseNoteBean note);

        void enterNote(CourseNoteBean note);
    }
}
