/*
 * ListView adapter for exam attempt records. It shows one row per TestResultListBean with its
 * count text, commit time and score.
 */
package cn.obnolor.adapter;

import android.content.Context;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.abslistview.CommonAblistViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.Test.TestResultListBean;

import java.util.List;

/**
 * 作答记录对话框（dialog_look_exam）的列表：每次作答一行，第几次、提交时间和得分，
 * 与 CourseExamPresenter.getListHeader 填的三项相同。
 */
public class AdapterExamResult extends CommonAblistViewAdapter<TestResultListBean> {

    public AdapterExamResult(Context context) {
        // The base class turns null data into an empty list, so the list shows no rows until
        // setData is called.
        super(context, R.layout.item_exam_result, null);
    }

    public void setData(List<TestResultListBean> list) {
        // replaceAll copies list, so later changes to it need another setData call.
        replaceAll(list);
    }

    @Override
    public void convert(ViewHolderHelper helper, TestResultListBean bean, int position) {
        helper.setText(R.id.tv_count, bean.getCountText());
        helper.setText(R.id.tv_test_time, bean.getCommitTime());
        helper.setText(R.id.tv_score, bean.getScore());
    }
}
