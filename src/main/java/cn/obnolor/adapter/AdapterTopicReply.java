/*
 * Binds each TopicReplyBean to a reply row: like state and count, author, formatted update time,
 * avatar and plain-text content. It also sets up a nested list of the reply's sub-replies, whose
 * size becomes the reply count. Like and reply taps go to an optional OnViewClickListener, and
 * long presses on the row root go to an optional OnRecyclerViewLongItemClickListener. Both
 * listeners are read at event time.
 */
package cn.obnolor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.common.commonutils.ImageLoaderUtils;
import cn.common.commonutils.TimeUtil;
import cn.obnolor.R;
import cn.obnolor.bean.TopicReplyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterTopicReply extends BaseQuickAdapter<TopicReplyBean, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it only ever refers to the nested adapter of the most recently
     * bound row, not to any particular reply.
     */
    private AdapterHuifuHuifu huifuAdapter;
    private OnViewClickListener listener;
    private OnRecyclerViewLongItemClickListener longListener;

    public AdapterTopicReply(@LayoutRes int layoutResId, @Nullable List<TopicReplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicReplyBean bean) {
        // Set in both directions on each bind so a recycled row drops the previous reply's like
        // state.
        AppCompatCheckedTextView huifuZan = helper.getConvertView().findViewById(R.id.tvZan);

        if (bean.getIsPraise()) {
            huifuZan.setChecked(true);
        } else {
            huifuZan.setChecked(false);
        }

        helper.setText(R.id.tv_topic_owner_name, bean.getUserName());
        // getUpdateAt() must be a whole number of seconds as a decimal string; it is multiplied by
        // 1000 for milliseconds, so "120" becomes 120000. A null or non-numeric value makes
        // parseLong throw and the bind fails.
        Long time = Long.parseLong(bean.getUpdateAt()) * 1000;
        helper.setText(R.id.tv_topic_update_time, TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, time));
        helper.setText(R.id.tvZan, bean.getPraiseCount() + "");

        ImageView avatar = helper.getView(R.id.ivAvatar);
        ImageLoaderUtils.displayRound(mContext, avatar, bean.getUserHeadUrl());

        TextView tvContent = helper.getConvertView().findViewById(R.id.tv_reply_content);
        if (!TextUtils.isEmpty(bean.getContent())) {
            String txt = Html.fromHtml(bean.getContent()).toString().trim().replace("\uFFFC", "【图片】");
            tvContent.setText(txt);
        } else {
            tvContent.setText("");
        }

        // A fresh layout manager and nested adapter are built on every bind, replacing whatever
        // the recycled row's inner list held before.
        List datas = bean.getSubReplys();
        RecyclerView recyclerView = helper.getConvertView().findViewById(R.id.item_rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        huifuAdapter = new AdapterHuifuHuifu(R.layout.item_huifu_huifu, datas);
        recyclerView.setAdapter(huifuAdapter);

        // A null or empty sub-reply list shows "0" and hides the nested list; otherwise the count
        // is the list size, e.g. three sub-replies show "3".
        if (datas == null || datas.size() == 0) {
            helper.setText(R.id.tvReply, "0");
            recyclerView.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tvReply, datas.size() + "");
            recyclerView.setVisibility(View.VISIBLE);

        }

        helper.setOnClickListener(R.id.tvZan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, so it reflects where the row sits
                    // at that moment rather than at bind time.
                    listener.dianzan(bean, v, helper.getPosition());
                }
            }
        });

        helper.setOnClickListener(R.id.tvReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.huifu(bean, helper.getPosition());
                }
            }
        });

        helper.setOnLongClickListener(R.id.ll_pinglun_root, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longListener != null) {
                    longListener.itemLongClickListener(bean);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });


    }


    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener longListener) {
        this.longListener = longListener;
    }


    /**
     * Implemented by the screen that owns the list; it receives the bean and the row position so
     * it can update that row after a like or reply.
     */
    public interface OnViewClickListener {
        //评论点赞
        void dianzan(TopicReplyBean bean, View view, int position);

        //评论回复
        void huifu(TopicReplyBean bean, int position);
    }

    public interface OnRecyclerViewLongItemClickListener {
        //评论回复item长按监听
        void itemLongClickListener(TopicReplyBean bean);
    }
}
