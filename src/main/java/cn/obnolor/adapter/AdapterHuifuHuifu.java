/*
 * Lists replies to a reply. Each row shows the replier's name followed by a colon and renders the
 * reply content through RichText into the content view, with autoFix turned off. The items and the
 * row layout come from the constructor and are managed by BaseQuickAdapter.
 */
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
 * 回复回复的adapter
 */
public class AdapterHuifuHuifu extends BaseQuickAdapter<TopicReplyBean, BaseViewHolder> {
    public AdapterHuifuHuifu(@LayoutRes int layoutResId, @Nullable List<TopicReplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicReplyBean item) {
        helper.setText(R.id.tv_huifu_name,item.getUserName()+":");
        TextView huifuContent= helper.getConvertView().findViewById(R.id.tv_huifu_content);
        RichText.from(item.getContent())
                .autoFix(false)
                .into(huifuContent);
    }
}
