/*
 * Shows one topic reply passed in through the intent, plus a list of its sub-replies. startAction
 * packs a TopicReplyBean under "TOPIC_REPLY_BEAN". initView reads it back, sets up the title bar
 * and the list, and calls initData only when the bean is present. initData fills the header views
 * and attaches an AdapterCommentReply. Tapping the back image closes the screen through onClick.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonutils.ImageLoaderUtils;
import cn.common.commonutils.TimeUtil;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCommentReply;
import cn.obnolor.bean.TopicReplyBean;
import cn.obnolor.utils.StatusBarUtil;

import java.util.List;

public class ActivityCommentReply extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.main_reply_avatar)
    ImageView mainReplyAvatar;
    @BindView(R.id.tv_main_reply_name)
    TextView tvMainReplyName;
    @BindView(R.id.tv_main_reply_time)
    TextView tvMainReplyTime;
    @BindView(R.id.tv_main_reply_content)
    TextView tvMainReplyContent;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.tvZan)
    AppCompatCheckedTextView tvZan;
    @BindView(R.id.tv_reply_size)
    TextView tvReplySize;
    @BindView(R.id.item_rc)
    RecyclerView mRecyclerView;
    @BindView(R.id.circleEt)
    TextView circleEt;
    /**
     * Reply read from the intent in initView; it is null when the extra is absent, and then the
     * header and list stay unfilled.
     */
    private TopicReplyBean mTopicReplyBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mContext.getResources().getColor(R.color.background_color_F3F3F3));
        // Must run before the null check below, and the key must match the one startAction writes.
        mTopicReplyBean = (TopicReplyBean) getIntent().getSerializableExtra("TOPIC_REPLY_BEAN");
        ntb.setTitleText("评论回复");
        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        // The layout manager is set even when there is no data, so the list is ready whenever an
        // adapter is attached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mTopicReplyBean != null) {
            initData();
        }
    }

    /**
     * Precondition: mTopicReplyBean is non-null, which initView checks before calling this.
     */
    private void initData() {
        // The checked state mirrors whether the bean marks the reply as already praised.
        if (mTopicReplyBean.getIsPraise())
            tvZan.setChecked(true);
        else
            tvZan.setChecked(false);
        tvMainReplyName.setText(mTopicReplyBean.getUserName());
        // The stored time is in seconds and is scaled to milliseconds for TimeUtil; for example
        // "1500000000" becomes 1500000000000.
        Long timestamp = Long.parseLong(mTopicReplyBean.getUpdateAt()) * 1000;
        tvMainReplyTime.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, timestamp));
        tvZan.setText(mTopicReplyBean.getPraiseCount() + "");
        ImageLoaderUtils.displayRound(this, mainReplyAvatar, mTopicReplyBean.getUserHeadUrl());
        if (!TextUtils.isEmpty(mTopicReplyBean.getContent())) {
            // Html.fromHtml puts the object replacement character U+FFFC where an image tag was,
            // and that character is swapped for the label 【图片】 so images show as a text marker.
            tvMainReplyContent.setText(Html.fromHtml(mTopicReplyBean.getContent()).toString().trim().replace("\uFFFC", "【图片】"));
        }
        List subReplys = mTopicReplyBean.getSubReplys();
        // Counts are written only for a non-empty list. With 3 sub-replies the count reads "3" and
        // the summary reads "共3条回复"; an empty or null list leaves the layout's own text.
        if (subReplys != null && subReplys.size() != 0) {
            tvReply.setText(subReplys.size() + "");
            tvReplySize.setText("共" + subReplys.size() + "条回复");
        }
        // The adapter receives the list as it is, including when it is null or empty.
        AdapterCommentReply adapter = new AdapterCommentReply(R.layout.item_comment_reply, subReplys);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sends the bean as a Serializable extra, which initView reads back with getSerializableExtra.
     */
    public static void startAction(Context context, TopicReplyBean topicReplyBean) {
        Intent intent = new Intent(context, ActivityCommentReply.class);
        intent.putExtra("TOPIC_REPLY_BEAN", topicReplyBean);
        context.startActivity(intent);
    }

    /**
     * Bound to the title bar's left image; any other view id falls through the switch with no
     * action.
     */
    @OnClick(R.id.image_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
        }
    }
}
