/*
 * Binds one exam card per CourseExamBean: its name, commits used out of commits allowed, total
 * score, item count and formatted deadline. The score line appears when the commits are used up or
 * when the deadline comparison returns a positive value; in both cases the number is coloured blue
 * with a span. The look-score and start buttons forward the bean to an OnExamClickListener set
 * from outside.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.common.commonutils.TimeUtil;
import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.Test.CourseExamBean;

public class AdapterExam extends CommonRecycleViewAdapter<CourseExamBean> {
    private  OnExamClickListener listener;

    public AdapterExam(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final CourseExamBean courseExamBean) {

        helper.setText(R.id.tv_exam_name,courseExamBean.getName());
        //测试成绩
        TextView tvTestScore= helper.getConvertView().findViewById(R.id.tv_test_score);
        ImageView ivEnd= helper.getConvertView().findViewById(R.id.iv_end);
        //已提交次数
        TextView tvCommitCount= helper.getConvertView().findViewById(R.id.tv_commit_count);
        // The span below runs from 0 to length minus 1, colouring the counts but not the trailing
        // unit character: "2/3次" has length 4, so characters 0 to 2 cover "2/3".
        tvCommitCount.setText(courseExamBean.getCommittedTimes()+"/"+courseExamBean.getCommitTimes()+"次");
        SpannableString spannableStringCf = new SpannableString(tvCommitCount.getText().toString());
        ForegroundColorSpan foregroundColorSpanCf = new ForegroundColorSpan(mContext.getResources().getColor(R.color.jx_common_blue));
        spannableStringCf.setSpan(foregroundColorSpanCf, 0,tvCommitCount.length()- 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCommitCount.setText(spannableStringCf);
        //练习总分
        if(courseExamBean.getTotalScore()==(int)courseExamBean.getTotalScore()){
            helper.setText(R.id.tv_exam_all_point,"总分"+(int)courseExamBean.getTotalScore()+"分");
        }else{
            helper.setText(R.id.tv_exam_all_point,"总分"+courseExamBean.getTotalScore()+"分");
        }

        //练习题数
        helper.setText(R.id.tv_exam_count,courseExamBean.getItems()+"道");

        //截止日期
        helper.setText(R.id.tv_end_time,TimeUtil.formatDate(courseExamBean.getDeadlineTime()));
        //提交次数已用完时显示成绩

        if(courseExamBean.getCommitTimes()<=courseExamBean.getCommittedTimes()){
            tvTestScore.setVisibility(View.VISIBLE);
            if (courseExamBean.getScore()== (int)courseExamBean.getScore()){
                tvTestScore.setText("测验成绩 "+(int) courseExamBean.getScore()+"分");
            }else{
                tvTestScore.setText("测验成绩 "+courseExamBean.getScore()+"分");
            }
            SpannableString spannableString = new SpannableString(tvTestScore.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.jx_common_blue));
            // The prefix "测验成绩 " is five characters long, so the span covers only the number: for
            // a score of 85 the text has length 8, and characters 5 to 6 are "85".
            spannableString.setSpan(foregroundColorSpan, 5,tvTestScore.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTestScore.setText(spannableString);
        }else{
            tvTestScore.setVisibility(View.GONE);
        }
        //判断是否已过期
        //得到当前时间
        int compareDate= TimeUtil.compare_date(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS),courseExamBean.getDeadlineTime());
        if (compareDate>0){
            ivEnd.setVisibility(View.VISIBLE);
            tvTestScore.setVisibility(View.VISIBLE);
            if (courseExamBean.getScore()== (int)courseExamBean.getScore()){
                tvTestScore.setText("测验成绩 "+(int) courseExamBean.getScore()+"分");
            }else{
                tvTestScore.setText("测验成绩 "+courseExamBean.getScore()+"分");
            }
            SpannableString spannableString = new SpannableString(tvTestScore.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.jx_common_blue));
            spannableString.setSpan(foregroundColorSpan, 5,tvTestScore.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTestScore.setText(spannableString);
        }else{
            ivEnd.setVisibility(View.GONE);
        }
        // Both buttons forward the bean; with no listener set, a tap does nothing.
        helper.setOnClickListener(R.id.tv_look_score, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null)
                    listener.onExamClick(courseExamBean);
            }
        });

        helper.setOnClickListener(R.id.tv_start_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null)
                    listener.onDoExamClick(courseExamBean);
            }
        });

    }

    //监听
    public interface OnExamClickListener {
        public void onExamClick(CourseExamBean bean);
        public void onDoExamClick(CourseExamBean bean);
    }
    //监听设置方法
    public void setOnExamClickListener(OnExamClickListener listener) {
        this.listener = listener;
    }

}
