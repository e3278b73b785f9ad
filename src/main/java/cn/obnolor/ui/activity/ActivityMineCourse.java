/*
 * Shows the user's courses filtered by a status passed in the launching intent. initView reads the
 * status and sets the title bar text for it. It then creates a FragmentManagerOperator and adds a
 * MineCourseFragment that receives the same status in its arguments. The title texts show that
 * statuses 1, 2 and 3 mean upcoming, in-progress and finished courses.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.ui.fragment.mine.MineCourseFragment;
import cn.obnolor.utils.FragmentManagerOperator;
import cn.obnolor.utils.StatusBarUtil;

public class ActivityMineCourse extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    private MineCourseFragment mMineCourseFragment;
    private int mCourseStatus;
    private FragmentManagerOperator mFragmentManagerOperator;

    /**
     * The status is stored under the key read back in initView; only 1, 2 or 3 lead to a title and
     * a fragment.
     */
    public static void startAction(Context context, int courseStatus) {
        Intent intent = new Intent(context, ActivityMineCourse.class);
        intent.putExtra("COURSE_STATUS", courseStatus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mContext.getResources().getColor(R.color.alpha_60_white));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which matches no case below, so no title text is set and no
            // fragment is added.
            mCourseStatus = intent.getIntExtra("COURSE_STATUS", 0);
        }
        // The title is set before the fragment is added, and both steps switch on the same status
        // value.
        initTitleBar(mCourseStatus);
        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.container);
        initFragment(mCourseStatus);
    }

    private void initFragment(int courseStatus) {
        // Cases 1 to 3 share one body; the only difference is the status value passed to the
        // fragment.
        switch (courseStatus) {
            case 1://即将开课
            case 2://正在开课
            case 3://完结
                mMineCourseFragment = new MineCourseFragment();
                Bundle bundle = new Bundle();
                // The fragment gets the status under the same key name used for the intent extra.
                bundle.putInt("COURSE_STATUS", courseStatus);
                mMineCourseFragment.setArguments(bundle);
                mFragmentManagerOperator.add(mMineCourseFragment);
                break;
        }
    }

    private void initTitleBar(int courseStatus) {
        ntb.setTitleColor(getResources().getColor(R.color.text_color_444444));
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        switch (courseStatus) {
            case 1://即将开课
                ntb.setTitleText("即将开课");
                break;
            case 2://正在开课
                ntb.setTitleText("正在开课");
                break;
            case 3://完结
                ntb.setTitleText("已完结");
                break;
        }
    }

    @OnClick(R.id.image_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
        }
    }
}
