/*
 * Shows one announcement passed in through startAction. initView reads the bean from the
 * ANNOUNCEMENT_BEAN extra and styles the title bar with a back arrow that closes the screen.
 * bindData then fills in the title, author, update time and rich-text body.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.bean.AnnouncementBean;

import com.zzhoujay.richtext.RichText;

/**
 * 类描述：公告详情
 */
public class ActivityAnnouncementDetail extends BaseActivity {
    /**
     * Must be present in the intent, since bindData dereferences it without a check.
     */
    private AnnouncementBean mAnnouncementBean;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_title_announce)//公告标题
            TextView tvTitle;
    @BindView(R.id.tv_announce_author)//公告作者
            TextView tvAnnounceAuthor;
    @BindView(R.id.tv_announce_publish_time)//公告发布时间
            TextView tvAnnouncePublishTime;
    @BindView(R.id.tv_announce_content)//公告详情
            TextView tvAnnounceContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mAnnouncementBean = (AnnouncementBean) getIntent().getSerializableExtra("ANNOUNCEMENT_BEAN");
        ntb.setTitleText("公告详情");
        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last, after the bean is read, because it depends on mAnnouncementBean.
        bindData();
    }

    private void bindData() {
        tvTitle.setText(mAnnouncementBean.getTitle());
        tvAnnounceAuthor.setText(mAnnouncementBean.getRealname());
        tvAnnouncePublishTime.setText(mAnnouncementBean.getUpdateTime());
        // The body is rendered as rich text by RichText with autoFix turned off; a null body skips
        // rendering and leaves the view's text as the layout sets it.
        if (mAnnouncementBean.getContent() != null)
            RichText.from(mAnnouncementBean.getContent()).autoFix(false).into(tvAnnounceContent);
    }

    /**
     * The bean travels as the ANNOUNCEMENT_BEAN extra, which initView reads back as a serializable
     * value.
     */
    public static void startAction(Context context, AnnouncementBean bean) {
        Intent intent = new Intent(context, ActivityAnnouncementDetail.class);
        intent.putExtra("ANNOUNCEMENT_BEAN", bean);
        context.startActivity(intent);
    }
}
