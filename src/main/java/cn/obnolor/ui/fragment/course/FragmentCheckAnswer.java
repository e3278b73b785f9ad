/*
 * Answer sheet for an exam: one cell per question marks whether it has an answer, a tap jumps to
 * that question, and a button submits all answers and shows the score. The question count, the
 * answer map and the test details come from the host ActivityDoExam, which must also implement
 * CheckAnswerCallback. initData rebuilds the sheet when the view is created and each time the
 * fragment is shown again. Submission starts from the button or from a "commit_answer_bean" event;
 * both run commitAnswer, which turns the collected answers into JSON and posts them with OkHttp.
 * The response is passed back through mHandler to showData, which either re-enables the button
 * with a toast or shows the score dialog and posts FINISH_EXAM.
 */
package cn.obnolor.ui.fragment.course;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseFragment;
import cn.common.baserx.RxBus;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.common.dialog.AlertDialog;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCheckAnswer;
import cn.obnolor.bean.AnswerConditionBean;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.QuestionAnswer;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.bean.event.DoExamEvent;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.CommitExamAnswerConstract;
import cn.obnolor.model.CommitExamAnswerModel;
import cn.obnolor.presenter.CommitExamAnswerPresenter;
import cn.obnolor.ui.activity.course.ActivityDoExam;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Action1;

public class FragmentCheckAnswer extends BaseFragment<CommitExamAnswerPresenter, CommitExamAnswerModel> implements CommitExamAnswerConstract.View {


    @BindView(R.id.irc)
    JXRecyclerView irc;
    @BindView(R.id.tv_commit_exam_answer)
    TextView tvCommitExamAnswer;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private CheckAnswerCallback mCallbacks;

    /**
     * No-argument Handler bound to the looper of the thread that first loads this class; OkHttp
     * callbacks post to it so that showData runs on that thread.
     */
    private static Handler mHandler = new Handler();

    /**
     * initData makes one sheet cell for each index from 0 to questionSize - 1.
     */
    private int questionSize;
    private UserConfigManager mUserConfigManager;

    /**
     * Answers keyed by zero-based question index, taken from the host activity; this fragment only
     * reads it.
     */
    private Map<Integer, List<QuestionAnswer>> mMapAnswers;
    private List<AnswerConditionBean> list;
    /**
     * Every QuestionAnswer found in the map, in question order; this list is what gets turned into
     * JSON and submitted.
     */
    private List<QuestionAnswer> listAnswers;
    private AdapterCheckAnswer mAdapter;
    private OkHttpClient mOkHttpClient;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_check_answer;
    }



    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        mUserConfigManager = UserConfigManager.getInstance(mContext);

        // Both casts assume the host is ActivityDoExam; onHiddenChanged reruns initData with the
        // map reference taken here.
        questionSize = ((ActivityDoExam) getActivity()).getQuestionSize();

        mMapAnswers = ((ActivityDoExam) getActivity()).getAnswerMap();

        initData();

    }

    @Override
    public void onStart() {
        super.onStart();
        //接受用户点击交卷传递过来的答案bean
        mRxManager.on("commit_answer_bean", new Action1<TestDetailBean>() {
            @Override
            public void call(TestDetailBean testDetailBean) {
                if (testDetailBean != null) {
                    commitAnswer(testDetailBean);
                }
            }
        });
    }

    private void initData() {
        list = new ArrayList<>();
        listAnswers = new ArrayList<>();
        // A question counts as done when any of its answers holds at least one non-empty string.
        for (int i = 0; i < questionSize; i++) {
            AnswerConditionBean bean = new AnswerConditionBean();
            bean.setNumber(i);
            if (mMapAnswers.containsKey(i)) {
                List<QuestionAnswer> questionAnswers = mMapAnswers.get(i);
                for (QuestionAnswer questionAnswer : questionAnswers) {
                    List<String> answer = questionAnswer.getAnswer();
                    if (answer != null) {
                        for (String s : answer) {
                            if (!TextUtils.isEmpty(s)){
                                bean.setDoing(true);
                            }
                        }
                    } else {
                        // A null answer list clears the flag even if an earlier answer for the
                        // same question set it, so answers ["A"] then null leave the question not
                        // done.
                        bean.setDoing(false);
                    }

                    // Every answer in the map is collected whether or not it is done, so empty
                    // answers are submitted too.
                    listAnswers.add(questionAnswer);
                }
            }
            list.add(bean);
        }

        // Counts the cells not marked done for the button label, e.g. 10 questions with 7 done
        // shows 3 remaining; with none left the label has no count.
        List<AnswerConditionBean> nocommit = new ArrayList<>();
        for (AnswerConditionBean answerConditionBean : list){
            if (!answerConditionBean.isDoing()){
                nocommit.add(answerConditionBean);
            }
        }
        if (nocommit.size() == 0){
            tvCommitExamAnswer.setText("确认交卷");
        }else{
            tvCommitExamAnswer.setText("确认交卷 (你还有" + nocommit.size() + "道题没完成)");

        }

        // The adapter is created once; later calls from onHiddenChanged only swap in the rebuilt
        // list.
        if (mAdapter == null) {
            mAdapter = new AdapterCheckAnswer(mContext, R.layout.item_every_answer, list);
            mAdapter.setOnAnswerClickListener(new AdapterCheckAnswer.OnAnswerClickListener() {
                @Override
                public void onAnswerClick(AnswerConditionBean bean) {
                    if (mCallbacks != null) {
                        // Asks the host activity to show the tapped question by its zero-based
                        // index.
                        mCallbacks.switchQuestion(bean.getNumber());
                    }
                }
            });

            irc.setAdapter(mAdapter);
            // Lays the cells out five per row.
            irc.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));

        } else {
            mAdapter.replaceAll(list);
        }




    }


    @OnClick({R.id.tv_commit_exam_answer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_exam_answer:
                TestDetailBean detailBean = ((ActivityDoExam) getActivity()).getTestDetailBean();
                commitAnswer(detailBean);
                // Disabled to block repeat submissions; showData enables it again only when the
                // submission fails.
                tvCommitExamAnswer.setEnabled(false);
                break;
        }

    }


    //提交选择题答案请求
    public void commitAnswer(TestDetailBean detailBean) {
        Gson gson = new Gson();
        String answers = null;
        try {
            // The JSON is URL-encoded because it goes into the query string; if encoding throws,
            // answers stays null and that value is sent.
            answers = URLEncoder.encode(gson.toJson(listAnswers), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        submitAnswer(detailBean, answers);
    }

    private void submitAnswer(TestDetailBean detailBean, String answers) {
        mOkHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        // The answers, test id, result id and tenant id travel in the query string, while the user
        // token travels in the form body below.
        String url = "https://edu-api.example/teaching_app/testing_result/submit" + "?" + "studentAnswers" + "=" + answers + "&" + "testId" + "=" + detailBean.getId() + "&" + "timesResultId" + "=" + detailBean.getTimesResultId() + "&" + "tenantId" + "=" + mUserConfigManager.getTenantid();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("username", "zhangsan");
        formBody.add("token", mUserConfigManager.getUserToken());
        Request request = builder
                .url(url)
                .post(formBody.build())
                .build();

        // enqueue runs the call on OkHttp's worker threads, so both callbacks post to mHandler
        // before touching any view.
        mOkHttpClient.newCall(request.newBuilder().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure reaches showData as null, which it treats as a failed
                        // request.
                        showData(null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading and parsing the body happen on the worker thread, so only the view
                // update is posted.
                final String result = response.body().string();
                final BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                //切回主线程显示结果
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is posted again from inside the first posted task, so
                        // showData runs one message later on the same thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showData(baseResponse);

                            }
                        });
                    }
                });

            }
        });
    }

    //显示请求的结果，目前是dialog提示；失败（null 即请求未成）时提示原因并可再次交卷
    private void showData(BaseResponse bean) {
        // Failure covers both a missing response and any code other than RESPONSE_SUCCESS; the
        // toast shows the server message when a response exists and a fixed string otherwise.
        if (bean == null || bean.getCode() != NetRepCode.RESPONSE_SUCCESS.intValue()) {
            ToastUitl.showShort(bean == null ? mContext.getString(R.string.common_request_failed) : bean.getMsg());
            // Lets the user submit again after a failure.
            tvCommitExamAnswer.setEnabled(true);
        } else {
            String content = "本次测验得分：" + bean.getData() + "分";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.jx_common_blue));
            // Colours only the score: the span starts right after the fixed prefix and stops
            // before the last character, the unit, so a score of 85 colours just the two digits.
            spannableString.setSpan(span, "本次测验得分：".length(), content.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            showDialogScore(spannableString);
            //提交答案成功后自动完成了考试，则通知上一个页面更新状态变为完成
            RxBus.getInstance().post("FINISH_EXAM", new DoExamEvent());


        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement CheckAnswerCallback; otherwise attaching fails with
            // this message.
            mCallbacks = (CheckAnswerCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement CheckAnswerCallback.");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilding on each show makes the done marks and the remaining count reflect answers
        // given while the sheet was hidden.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so taps after detach do not reach the old activity; onAnswerClick checks for
        // null.
        mCallbacks = null;
    }


    @Override
    public void returnExamResult(BaseResponse data) {
        // Result path through the presenter; unlike showData it does nothing when the code is not
        // a success.
        if (data.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {

            String content = "本次测验得分：" + data.getData() + "分";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.jx_common_blue));
            spannableString.setSpan(span, "本次测验得分：".length(), content.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            showDialogScore(spannableString);

            //提交答案成功后自动完成了考试，则通知上一个页面更新状态变为完成
            RxBus.getInstance().post("FINISH_EXAM", new DoExamEvent());
        }
    }

    private void showDialogScore(CharSequence content) {
        // The dialog cannot be cancelled and its only button finishes the exam activity, so after
        // a successful submission the user can only leave the exam.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_tips)
                .addDefaultAnimation()
                .show();
        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        tvTitle.setText("测试成绩");
        TextView tvTip = dialog.findViewById(R.id.tv_login_tip);
        tvTip.setText(content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(View.GONE);
        TextView tvSure = dialog.findViewById(R.id.tv_ensure);
        tvSure.setText("我知道了");
        dialog.setCancelable(false);
        dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showLoading(String title) {
        // Driven by the presenter; the OkHttp path in submitAnswer does not call it.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);

    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);

    }


    @Override
    public void showErrorTip(String msg) {

    }


    /**
     * Implemented by the host activity to switch the visible question.
     */
    public interface CheckAnswerCallback {
        void switchQuestion(int number);
    }

}
