/*
 * Hosts a CategoryResultFragment and passes it four course-category values copied from the
 * launching intent. initView builds the fragment through createCategoryResultFragment, then adds
 * it to the layout_content container in one committed transaction under the tag
 * categoryResultFragment.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.common.base.BaseActivity;
import cn.obnolor.R;
import cn.obnolor.ui.fragment.category.CategoryResultFragment;

/**
 * @describe 课程分类结果页
 */
public class ActivityCategoryResult extends BaseActivity {
    private CategoryResultFragment categoryResultFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        FragmentTransaction fragmentTransaction=this.getSupportFragmentManager().beginTransaction();
        categoryResultFragment = createCategoryResultFragment();
        fragmentTransaction.add(R.id.layout_content, categoryResultFragment, "categoryResultFragment");
        fragmentTransaction.commit();
    }

    private CategoryResultFragment createCategoryResultFragment() {
        CategoryResultFragment categoryResultFragment = new CategoryResultFragment();
        Bundle bundle = new Bundle();
        // Missing int extras fall back to -1 and missing strings to null. startAction puts no
        // COURSE_CATEGORY_ID, so an intent built by it hands the fragment -1 for the id.
        int courseCategoryId = this.getIntent().getIntExtra("COURSE_CATEGORY_ID",-1);
        String courseACode = this.getIntent().getStringExtra("COURSE_ACODE");
        int courseCategoryType = this.getIntent().getIntExtra("COURSE_CATEGORY_TYPE",-1);
        String courseCategoryName = this.getIntent().getStringExtra("COURSE_CATEGORY_NAME");

        bundle.putInt("COURSE_CATEGORY_ID",courseCategoryId);
        bundle.putString("COURSE_ACODE",courseACode);
        bundle.putInt("COURSE_CATEGORY_TYPE",courseCategoryType);
        bundle.putString("COURSE_CATEGORY_NAME",courseCategoryName);
        // Arguments are attached before the fragment is added, so they are already present when
        // the fragment starts.
        categoryResultFragment.setArguments(bundle);


        return categoryResultFragment;
    }

    /**
     * Starts the page with the code, type and name extras that createCategoryResultFragment reads
     * back.
     */
    public static void startAction(final Context context,String courseACode,String courseCategoryName,int courseCategoryType) {
        Intent intent = new Intent(context, ActivityCategoryResult.class);

        intent.putExtra("COURSE_ACODE",courseACode);
        intent.putExtra("COURSE_CATEGORY_TYPE",courseCategoryType);
        intent.putExtra("COURSE_CATEGORY_NAME",courseCategoryName);
        context.startActivity(intent);
    }
}
