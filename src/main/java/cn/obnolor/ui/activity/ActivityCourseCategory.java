/*
 * Opens a course-category page for one degree type, read from the DEGREE extra, and shows either
 * the undergraduate or the higher-vocational category fragment with a matching title. initView
 * reads the type, sets up the title bar, creates the FragmentManagerOperator over the container
 * view, and then adds the fragment. The operator must exist before initFragment runs, because
 * initFragment adds the fragment through it.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.ui.fragment.category.BenkeCategoryFragment;
import cn.obnolor.ui.fragment.category.GaozhiCategoryFragment;
import cn.obnolor.utils.FragmentManagerOperator;

/**
 * @describe 课程分类Activity
 */
public class ActivityCourseCategory extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    /**
     * 本科分类Fragment
     */
    private BenkeCategoryFragment mBenkeCategoryFragment;

    /**
     * 高职分类Fragment
     */
    private GaozhiCategoryFragment mGaozhiCategoryFragment;
    /**
     * Fragment管理类
     */
    private FragmentManagerOperator mFragmentManagerOperator;

    private int mDegreeType;

    /**
     * degreeType should be 1 or 2. Any other value opens the page with no title text and no
     * fragment.
     */
    public static void startAction(Context context, int degreeType) {

        Intent intent = new Intent(context, ActivityCourseCategory.class);
        intent.putExtra("DEGREE", degreeType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_category;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // 0 is the fallback when the extra is absent, and a null intent also leaves
            // mDegreeType at its default of 0.
            mDegreeType = intent.getIntExtra("DEGREE", 0);
        }

        initTitleBar(mDegreeType);

        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.container);

        initFragment(mDegreeType);
    }

    /**
     * 初始化标题
     *
     * @param degreeType
     */
    private void initTitleBar(int degreeType) {

        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);

        // Uses the same cases as initFragment, so the title and the fragment agree for any given
        // type.
        switch (degreeType) {
            case AppConstant.DREGREE_TYPE_UNDERGRADUATE: // 本科
                ntb.setTitleText("本科");
                break;
            case AppConstant.DREGREE_TYPE_HIGHER_VOCATIONAL: // 高职
                ntb.setTitleText("高职");
                break;
        }
    }

    /**
     * 初始化Fragment
     *
     * @param degreeType
     */
    private void initFragment(int degreeType) {
        switch (degreeType) {
            case AppConstant.DREGREE_TYPE_UNDERGRADUATE:
                mBenkeCategoryFragment = new BenkeCategoryFragment();
                // Only one of the two fragments is created per page, and the other field stays
                // null.
                mFragmentManagerOperator.add(mBenkeCategoryFragment);
                break;
            case AppConstant.DREGREE_TYPE_HIGHER_VOCATIONAL:
                mGaozhiCategoryFragment = new GaozhiCategoryFragment();
                mFragmentManagerOperator.add(mGaozhiCategoryFragment);
                break;
        }
    }

    @OnClick({R.id.image_left})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image_left:
                // The back arrow set in initTitleBar closes the page.
                finish();
                break;
        }

    }
}
