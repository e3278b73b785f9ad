/*
 * Header for a topic detail screen that inflates item_topic_detail_headview and keeps its name,
 * content, avatar, owner and update-time views. It offers one setter per view. Content is rendered
 * as rich text through RichText, and the avatar is loaded by URL through
 * ImageLoaderUtils.displayRound. The other setters set plain text.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.common.commonutils.ImageLoaderUtils;
import cn.obnolor.R;

import com.zzhoujay.richtext.RichText;

public class TopicDetailHeadView extends LinearLayout {
    private TextView tvTopicName;
    private TextView tvTopicContent;
    private ImageView ivAvatar;
    private TextView tvTopicOwnerName;
    private TextView tvTopicUpdateTime;
    /**
     * Kept for the avatar loader; it is the same context passed to the super constructor.
     */
    private Context mContext;

    public TopicDetailHeadView(Context context) {
        this(context,null);
    }

    public TopicDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the XML root's own layout_ attributes are not applied;
        // addView below gives it default LinearLayout parameters as this layout's only child.
        View view = inflate(getContext(), R.layout.item_topic_detail_headview, null);
        tvTopicName = view.findViewById(R.id.tv_topic_name);
        tvTopicContent = view.findViewById(R.id.tv_topic_content);
        ivAvatar = view.findViewById(R.id.ivAvatar);
        tvTopicOwnerName = view.findViewById(R.id.tv_topic_owner_name);
        tvTopicUpdateTime = view.findViewById(R.id.tv_topic_update_time);

        addView(view);
    }

    public void setTvTopicContent(String content) {
        // The content string is parsed as rich text rather than set as plain text, with autoFix
        // turned on.
        RichText.from(content).autoFix(true).into(tvTopicContent);
    }

    public void setTvTopicName(String name) {
        tvTopicName.setText(name);
    }

    public void setIvAvatar(String ivAvatarUrl) {
         ImageLoaderUtils.displayRound(mContext, ivAvatar, ivAvatarUrl);
    }

    public void setTvTopicOwnerName(String username) {
        tvTopicOwnerName.setText(username);
    }

    /**
     * The time string is shown as given; no formatting happens here.
     */
    public void setTvTopicUpdateTime(String lastUpdataTime) {
        tvTopicUpdateTime.setText(lastUpdataTime);
    }
}
