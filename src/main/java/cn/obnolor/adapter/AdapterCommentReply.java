/*
 * Adds no behavior of its own. All binding comes from AdapterHuifuHuifu, and the constructor only
 * forwards the layout id and the data.
 */
package cn.obnolor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.obnolor.bean.TopicReplyBean;

import java.util.List;

/**
 * 评论回复页的回复列表：一条回复下面的回复，与帖子详情里回复下面的回复（AdapterHuifuHuifu）一样显示名字加内容
 */
public class AdapterCommentReply extends AdapterHuifuHuifu {
    public AdapterCommentReply(@LayoutRes int layoutResId, @Nullable List<TopicReplyBean> data) {
        super(layoutResId, data);
    }
}
