package cn.obnolor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.obnolor.R;
import cn.obnolor.bean.TopicReplyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * 评论回复页的回复列表：一条回复下面的回复，名字加内容
 */
public class AdapterCommentReply extends BaseQuickAdapter<TopicReplyBean, BaseViewHolder> {
    public AdapterCommentReply(@LayoutRes int layoutResId, @Nullable List<TopicReplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicReplyBean item) {
        helper.setText(R.id.tv_huifu_name, item.getUserName() + ":");
        TextView content = (TextView) helper.getConvertView().findViewById(R.id.tv_huifu_content);
        RichText.from(item.getContent())
                .autoFix(false)
                .into(content);
    }
}
