/*
 * Shows undergraduate course categories in a three-column grid and opens a result screen for the
 * one tapped. initView attaches the empty adapter to the RecyclerView and then asks
 * CourseCategoryPresenter for the CATEGORY_BENKE list. The presenter answers through
 * returnCourseCategoryData, which swaps in the data and sets the click handler.
 */
package cn.obnolor.ui.fragment.category;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourseCategory;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.CourseCategoryBean;
import cn.obnolor.contract.CourseCategoryContract;
import cn.obnolor.model.CourseCategoryModel;
import cn.obnolor.presenter.CourseCategoryPresenter;
import cn.obnolor.ui.activity.ActivityCategoryResult;
import cn.obnolor.widgets.GridLayoutItemDevider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BenkeCategoryFragment extends BaseFragment<CourseCategoryPresenter, CourseCategoryModel> implements CourseCategoryContract.View {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private AdapterCourseCategory mCourseCategoryAdapter;
    /**
     * Starts empty and serves only as the adapter's initial list; later data replaces it through
     * setNewData.
     */
    private List<CourseCategoryBean> mCourseCategoryList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_category;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mCourseCategoryAdapter = new AdapterCourseCategory(R.layout.item_course_category, mCourseCategoryList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridLayoutItemDevider(mContext, R.drawable.item_devider_02));
        mRecyclerView.setAdapter(mCourseCategoryAdapter);
        // The request is sent after the adapter is attached, since the response writes into that
        // adapter.
        mPresenter.getCourseCategoryDataRequest(AppConstant.CATEGORY_BENKE);
    }

    @Override
    public void returnCourseCategoryData(final List<CourseCategoryBean> courseCategoryList) {
        // Each response replaces the grid contents. The click handler set next reads positions
        // from this same list, so the tapped index matches the shown item.
        mCourseCategoryAdapter.setNewData(courseCategoryList);
        // 进入本科课程目录
        mCourseCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The category name shown on the result screen gets the "本科-" prefix; the code and
                // the category type are passed through.
                ActivityCategoryResult.startAction(mContext, courseCategoryList.get(position).getCode(),
                        "本科-" + courseCategoryList.get(position).getName(),AppConstant.CATEGORY_BENKE);
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


}
