/*
 * Shows the options of one question on an exam result screen, colouring, highlighting and flagging
 * each option. The outcome depends on the question type, on whether the question allows viewing
 * the answer, and on the student's answer. Each convert call first clears the row's background and
 * flag, fills head and body, renders the cleaned body with RichText, then branches on the option's
 * type: 2 and 7, 1, or 3. The question bean passed to the constructor is shared by every row. It
 * supplies the view-answer switch and, for type 3, the judge answer and the score.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.utils.UtilString;

import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AdapterLookExamResultOption extends CommonRecycleViewAdapter<QuestionOptionBean> {

    public static final String TAG="AdapterLookExamResultOption";

    //题目信息（含是否显示正确答案）
    private TestQuestionBean questionBean;

    //多选题答案
    private String duoxuanAnswer;

    public AdapterLookExamResultOption(Context context, int layoutId, List mDatas,TestQuestionBean bean) {
        super(context, layoutId,mDatas);
        // Every row reads isViewAnswer from this bean; type 3 rows also take their answer and
        // score from it rather than from the option.
        questionBean=bean;
    }

    @Override
    public void convert(ViewHolderHelper helper, QuestionOptionBean bean) {
        RelativeLayout relativeLayout= helper.getConvertView().findViewById(R.id.check_linearlayout);
        TextView tvOptionHead= helper.getConvertView().findViewById(R.id.tv_option_head);
        // A recycled row drops the highlight and flag of the option it showed before.
        relativeLayout.setBackground(null);
        helper.setVisible(R.id.iv_answer_flag,false);
        tvOptionHead.setText(bean.getHead());
        helper.setText(R.id.tv_option_body,bean.getBody());
        TextView tvOptionBody= helper.getConvertView().findViewById(R.id.tv_option_body);
        // The cleaned body is written back into the bean, so a later bind cleans already cleaned
        // text; body is also what the true/false branch matches against.
        String body= UtilString.getContentInQuestionBody(bean.getBody());
        bean.setBody(body);
        RichText.from(bean.getBody())
                .autoFix(false)
                .into(tvOptionBody);
        // For types 1, 2 and 7 the student's answer is matched against head, not against body.
        String head = bean.getHead();
        if(bean.getType()==2 ||bean.getType()==7){
            //多选类题型（学生答案为列表）
            if(questionBean.isViewAnswer()){
                // With answers visible, correct options turn green and the others grey, and each
                // option found in the student's list gets the blue background; these rows never
                // show the correct or error flag.
                if(bean.isAnswer()){
                    tvOptionHead.setTextColor(mContext.getResources().getColor(R.color.jx_green));
                    tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_green));
                }else{
                    tvOptionHead.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                    tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                }
                if(bean.getStudentAnswer()!=null){
                    // The student answer is cast to a list of strings here; several options can
                    // match, each row checking only its own head.
                    for (String answer : (List<String>) bean.getStudentAnswer()) {
                        if(head.equals(answer)){
                            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                        }
                    }
                }
            }else{
                if(bean.getStudentAnswer()==null){
                    tvOptionHead.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                    tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                }else{
                    List<String> answers= (List<String>) bean.getStudentAnswer();
                    for (String answer : answers) {
                        if(head.equals(answer)){
                            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                        }
                    }
                }

            }
        }else  if(bean.getType()==1){
            //单选题
            if(questionBean.isViewAnswer()){
                // The head is compared with the student answer object directly; the chosen option
                // gets the blue background plus the correct icon if it is a right option, or the
                // error icon if not.
                if(bean.isAnswer()){
                    tvOptionHead.setTextColor(mContext.getResources().getColor(R.color.jx_green));
                    tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_green));
                    if(head.equals(bean.getStudentAnswer())){
                        relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                        helper.setImageDrawable(R.id.iv_answer_flag,mContext.getResources().getDrawable(R.drawable.iv_correct));
                        helper.setVisible(R.id.iv_answer_flag,true);
                    }
                }else{
                    tvOptionHead.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                    tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                    if(head.equals(bean.getStudentAnswer())){
                        relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                        helper.setImageDrawable(R.id.iv_answer_flag,mContext.getResources().getDrawable(R.drawable.iv_error));
                        helper.setVisible(R.id.iv_answer_flag,true);
                    }
                }
            }else{
                // With answers hidden, all options are grey and only the chosen one is
                // highlighted, with no flag.
                tvOptionHead.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                if(head.equals(bean.getStudentAnswer())){
                    relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                }
            }

        }else  if(bean.getType()==3){
            //判断题
            boolean isViewAnswer=questionBean.isViewAnswer();
            boolean answerIsRight=questionBean.isJudgeAnswer();
            //你选的答案
            String studentAnswer = null;
            //你的得分
            int isRight = questionBean.getIsRight();
            // studentAnswer is not the student's pick but text derived from getIsRight: 1 gives 对
            // and any other value gives 错; a null answer on the question leaves it null, so no row
            // below is highlighted.
            Object obj=questionBean.getStudentAnswer();
            if (obj == null) {
                isRight=-1;

            }else{
                if (isRight == 1) {
                    studentAnswer = "对";

                } else {
                    studentAnswer = "错";
                }
            }
            Log.i(TAG,"正确答案-->"+answerIsRight+"======你的得分-->"+isRight);
            //判断题是显示正确答案的
            if(isViewAnswer){
                // Each row is matched by its cleaned body text, which must be exactly 对 or 错; a
                // body with any other text gets no colour or highlight here.
                if(body.equals("对")){
                    // Example: a judge answer of true and isRight 1 give studentAnswer 对, so the 对
                    // row turns green with the highlight and the correct icon, while the 错 row
                    // turns grey with no highlight, since studentAnswer is not 错.
                    if(answerIsRight){
                        tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_green));
                        if(!TextUtils.isEmpty(studentAnswer)&&studentAnswer.equals("对")){
                            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                            helper.setImageDrawable(R.id.iv_answer_flag,mContext.getResources().getDrawable(R.drawable.iv_correct));
                            helper.setVisible(R.id.iv_answer_flag,true);
                        }
                    }else{
                        tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                        if(!TextUtils.isEmpty(studentAnswer)&&studentAnswer.equals("错")){
                            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                            helper.setImageDrawable(R.id.iv_answer_flag,mContext.getResources().getDrawable(R.drawable.iv_error));
                            helper.setVisible(R.id.iv_answer_flag,true);
                        }
                    }
                }else  if(body.equals("错")){
                    // For the 错 row, green means the judge answer is false; the highlight and icon
                    // again follow studentAnswer, with 对 giving the correct icon and 错 the error
                    // icon.
                    if(!answerIsRight){
                        tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_green));
                        if(!TextUtils.isEmpty(studentAnswer)&&studentAnswer.equals("对")){
                            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                            helper.setImageDrawable(R.id.iv_answer_flag,mContext.getResources().getDrawable(R.drawable.iv_correct));
                            helper.setVisible(R.id.iv_answer_flag,true);
                        }
                    }else{
                        tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                        if(!TextUtils.isEmpty(studentAnswer)&&studentAnswer.equals("错")){
                            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.option_blue));
                            helper.setImageDrawable(R.id.iv_answer_flag,mContext.getResources().getDrawable(R.drawable.iv_error));
                            helper.setVisible(R.id.iv_answer_flag,true);
                        }
                    }
                }
            }else{
                // With answers hidden, true/false rows are only greyed; no highlight or flag is
                // set.
                tvOptionHead.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
                tvOptionBody.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
            }
        }
    }

}
