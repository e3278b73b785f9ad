/*
 * Binds forum sections to cards. Each card shows a title that falls back to a fixed
 * general-discussion label when the class name is empty, plus the topic count and the joined
 * count. Tapping the card opens ActivityForumDetail for that bean through its startAction.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.ForumListBean;
import cn.obnolor.ui.activity.course.ActivityForumDetail;

public class AdapterForum extends CommonRecycleViewAdapter<ForumListBean> {

    public AdapterForum(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final ForumListBean bean) {
        // TextUtils.isEmpty treats null and "" alike, so both get the fallback title.
        if (TextUtils.isEmpty(bean.getClassName())){
            helper.setText(R.id.tv_topic_title,"综合讨论区");
        }else{
            helper.setText(R.id.tv_topic_title,bean.getClassName());
        }

        //帖子个数
        TextView textView= helper.getConvertView().findViewById(R.id.tv_topic_counts);
        textView.setText(bean.getCountTopic()+"条帖子");
        //加入人数
        TextView tvJoinCount= helper.getConvertView().findViewById(R.id.tv_join_counts);
        tvJoinCount.setText(bean.getCountJoinAll()+"人已加入");

        helper.setOnClickListener(R.id.card_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityForumDetail.startAction(mContext,bean);
            }
        });
    }
}
