/*
 * Shows the assessment items from the intent as a list framed by a header row and a totals row.
 * initView copies the items, sums their scores into totalScore, sets up the recycler view with
 * refresh and load-more turned off, and then bindData adds the two extra rows and passes
 * everything to the adapter.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.NormalTitleBar;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterScoreStandard;
import cn.obnolor.bean.Test.ExamineItemBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityScoreStandard extends BaseActivity {
    @BindView(R.id.irc)
    JXRecyclerView recyclerView;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    private List<ExamineItemBean> list;
    private AdapterScoreStandard mAdapter;
    private float totalScore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_standard;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A copy, changed in place by bindData; a recreated screen gets the same intent again.
        list = new ArrayList<>(getIntent().<ExamineItemBean>getParcelableArrayListExtra("STANDARD_LIST"));
        // Must run before bindData, so that the sum covers only the real items and getLastBean
        // reads the finished total. For example, items of 30, 30 and 40 give 100.0, and the remark
        // reads 课程总成绩为100.0分.
        getTotalScore();
        ntb.setTitleText("考核标准");
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AdapterScoreStandard(mContext, R.layout.item_score_standard);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        bindData();
    }

    private void bindData() {
        // The header row goes at index 0 and the totals row at the end; the adapter receives them
        // as ordinary items.
        list.add(0, getFirstBean());
        list.add(list.size(), getLastBean());
        mAdapter.addAll(list);
    }

    private ExamineItemBean getFirstBean() {
        ExamineItemBean bean = new ExamineItemBean();
        bean.setLabel("考核项");
        bean.setType("单项满分");
        bean.setRemark("学生成绩计算说明");
        return bean;
    }

    private ExamineItemBean getLastBean() {
        ExamineItemBean bean = new ExamineItemBean();
        bean.setLabel("合计");
        bean.setScore(totalScore);
        bean.setRemark("课程总成绩为" + totalScore + "分");
        return bean;
    }

    private float getTotalScore() {
        for (ExamineItemBean bean : list) {
            // Adds into the field, which starts at 0, so the total is only correct when this runs
            // once per screen.
            totalScore += bean.getScore();
        }
        return totalScore;
    }

    public static void startAction(Context context, List<ExamineItemBean> list) {
        Intent intent = new Intent(context, ActivityScoreStandard.class);
        // The list is cast to ArrayList, so callers must pass an ArrayList.
        intent.putParcelableArrayListExtra("STANDARD_LIST", (ArrayList) list);
        context.startActivity(intent);
    }
}
