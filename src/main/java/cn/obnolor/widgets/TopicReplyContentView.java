/*
 * Compound view that inflates layout_reply_content and keeps references to three reply rows, plus
 * a more-replies TextView. Each row has a name TextView and a content TextView inside its own
 * RelativeLayout. The constructor finds all of these views in the inflated tree, then adds that
 * tree as this layout's only child.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnolor.R;

public class TopicReplyContentView extends LinearLayout {

    /**
     * The 01, 02 and 03 suffixes pair each name field and content field with the row layout of the
     * same number.
     */
    private TextView mTvHuiFuName01;
    private TextView mTvHuiFuName02;
    private TextView mTvHuiFuName03;
    private TextView mTvHuiFuContent01;
    private TextView mTvHuiFuContent02;
    private TextView mTvHuiFuContent03;
    private TextView mTvMoreReply;
    private RelativeLayout mLayoutReply01;
    private RelativeLayout mLayoutReply02;
    private RelativeLayout mLayoutReply03;

    public TopicReplyContentView(Context context) {
        this(context, null);
    }

    public TopicReplyContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so a view built in code or from a layout
     * inflates its layout and fills the fields.
     */
    public TopicReplyContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A null parent means the inflated root's own layout_ attributes are ignored; addView
        // below gives it default LinearLayout parameters.
        View view = inflate(getContext(), R.layout.layout_reply_content, null);
        mTvHuiFuName01 = view.findViewById(R.id.tv_huifu_name_01);
        mTvHuiFuName02 = view.findViewById(R.id.tv_huifu_name_02);
        mTvHuiFuName03 = view.findViewById(R.id.tv_huifu_name_03);
        mTvHuiFuContent01 = view.findViewById(R.id.tv_huifu_content_01);
        mTvHuiFuContent02 = view.findViewById(R.id.tv_huifu_content_02);
        mTvHuiFuContent03 = view.findViewById(R.id.tv_huifu_content_03);
        mTvMoreReply = view.findViewById(R.id.tv_more_reply);
        mLayoutReply01 = view.findViewById(R.id.rl_reply_01);
        mLayoutReply02 = view.findViewById(R.id.rl_reply_02);
        mLayoutReply03 = view.findViewById(R.id.rl_reply_03);

        addView(view);
    }
}
