/*
 * Binds each TopicBean to a topic list row, filling the title, the two badges, plain-text content,
 * like state and counts, author name, time and avatar. A tap on the like control is forwarded to
 * an optional OnZanClickListener along with the checkable view itself. A tap anywhere on the row
 * opens the topic detail screen. The listener field is read when the click happens, not when the
 * row is bound, so it may be set before or after binding.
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
import cn.obnolor.bean.TopicBean;
import cn.obnolor.ui.activity.course.ActivityTopicDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterTopic extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    /**
     * Stays null until setOnZanClickListener is called; while it is null, like taps do nothing.
     */
    private OnZanClickListener listener;

    public AdapterTopic(@LayoutRes int layoutResId, @Nullable List<TopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicBean bean) {
        helper.setText(R.id.tv_topic_name, bean.getTitle());

        TextView tvJinghua = helper.getConvertView().findViewById(R.id.tv_jinghua);
        TextView tvZhiding = helper.getConvertView().findViewById(R.id.tv_zhiding);
        AppCompatCheckedTextView tvZan = helper.getConvertView().findViewById(R.id.tvZan);


        // Both badges are set in each direction on every bind because rows are recycled; setting
        // only VISIBLE would leave a badge showing for a later topic that lacks it.
        if (bean.isGood()) {
            tvJinghua.setVisibility(View.VISIBLE);
        } else {
            tvJinghua.setVisibility(View.GONE);
        }

        if (bean.isTop()) {
            tvZhiding.setVisibility(View.VISIBLE);
        } else {
            tvZhiding.setVisibility(View.GONE);
        }

        TextView tvContent = helper.getConvertView().findViewById(R.id.tv_topic_content);
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Html.fromHtml drops the markup and turns each embedded object, such as an image,
            // into the replacement character U+FFFC, which is swapped for a visible image label;
            // "<p>hi<img src=x></p>" becomes "hi" followed by that label.
            String txt = Html.fromHtml(bean.getContent()).toString().trim().replace("\uFFFC", "【图片】");
            tvContent.setText(txt);
        } else {
            tvContent.setText("");
        }

        //判断点赞
        if (!bean.getIsPraise()) {
            tvZan.setChecked(false);
        } else {
            tvZan.setChecked(true);
        }
        helper.setText(R.id.tv_topic_owner_name, bean.getUserName());
        helper.setText(R.id.tv_topic_update_time, bean.getCreateAt());
        // Concatenating with an empty string passes the count as text rather than as an int
        // argument.
        helper.setText(R.id.tvZan, bean.getUpsCount() + "");
        helper.setText(R.id.tvReply, bean.getReplyCount() + "");
        ImageView avatar = helper.getView(R.id.ivAvatar);
        ImageLoaderUtils.displayRound(mContext, avatar, bean.getUserHeadUrl());

        // Captured by the click callback so the listener gets the very view it may need to toggle
        // or recount after a like request.
        final AppCompatCheckedTextView tvDianZan = helper.getView(R.id.tvZan);
        helper.setOnClickListener(R.id.tvZan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZan(bean, tvDianZan);
                }
            }
        });

        helper.setOnClickListener(R.id.layout_topic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with two values from the bean, getBbsId() then getId(),
                // in that order.
                ActivityTopicDetail.startAction(mContext, bean.getBbsId(), bean.getId());
            }
        });
    }

    public void setOnZanClickListener(OnZanClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点赞接口
     */
    public interface OnZanClickListener {
        void onZan(TopicBean topicIndexBean, AppCompatCheckedTextView tvDianZan);
    }
}
