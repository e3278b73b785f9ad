/*
 * Shows a list of colleges sorted by pinyin and lets the user narrow it by typing or jump to an
 * initial letter. The tapped college is posted through mRxManager under AppConstant.CHOOSE_CHOOSE
 * before the page closes. initView wires the side bar and the search box, then requests the list
 * from the presenter. returnCollegeListData tags each college with a sort letter, sorts dataList,
 * and only then creates the adapter. The text watcher and the side-bar listener both require a
 * non-empty dataList, which ensures mAdapter exists before filterData or getPositionForSection use
 * it.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterSortCollege;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.CollegeBean;
import cn.obnolor.bean.PinyinComparator;
import cn.obnolor.contract.CollegeListContract;
import cn.obnolor.model.CollegeListModel;
import cn.obnolor.presenter.CollegeListPresenter;
import cn.obnolor.utils.CharacterParser;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述:【选择学校】
 */
public class ActivityChooseCollege extends BaseActivity<CollegeListPresenter, CollegeListModel>
        implements CollegeListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search_content)
    JxClearEditext etSearchContent;
    @BindView(R.id.lv_college)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Full sorted list, filled by returnCollegeListData; filtering builds a separate subset for
     * the adapter and never removes items from this list.
     */
    private List<CollegeBean> dataList = new ArrayList<>();
    private AdapterSortCollege mAdapter;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_college;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(mOnSlideBarTouchListener);
        // mAdapter is still null at this point; the adapter actually shown is set in
        // returnCollegeListData.
        sortListView.setAdapter(mAdapter);
        if (mPresenter != null) {
            // The presenter's answer arrives in returnCollegeListData.
            mPresenter.getCollegeListDataRequest(1000);
        }
        etSearchContent.addTextChangedListener(mTextWatcherListener);
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityChooseCollege.class);
        context.startActivity(intent);
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<CollegeBean> filterDataList = new ArrayList<CollegeBean>();

        // An empty query shows the whole list. In that case filterDataList refers to dataList
        // itself, so the sort below reorders dataList in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = dataList;
        } else {
            filterDataList.clear();
            for (CollegeBean sortModel : dataList) {
                String name = sortModel.getName();
                // A college matches if the query appears anywhere in its name or begins its
                // spelled-out name; for example, the query 北 matches 北京大学 by substring.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSpelling(name).startsWith(filterStr.toString())) {
                    filterDataList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDataList, pinyinComparator);
        mAdapter.replaceAll(filterDataList);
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

    @Override
    public void returnCollegeListData(List<CollegeBean> collegeBeanList) {

        // An empty reply leaves dataList, the adapter and the item listener untouched, so search
        // and the side bar stay inactive.
        if (collegeBeanList.size() > 0) {

            for (int i = 0; i < collegeBeanList.size(); i++) {
                CollegeBean collegeBean = collegeBeanList.get(i);
                // 汉字转换成拼音
                String pinyin = characterParser.getSpelling(collegeBean.getName());
                // The upper-cased first character of the spelling becomes the section letter, and
                // anything outside A–Z, such as a digit, is grouped under #.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    collegeBean.setSortLetters(sortString.toUpperCase());
                } else {
                    collegeBean.setSortLetters("#");
                }
                // Items are appended, so each reply adds to whatever dataList already holds.
                dataList.add(collegeBean);
            }

            // 根据a-z进行排序源数据
            Collections.sort(dataList, pinyinComparator);

            // The adapter is created after sorting, so it receives dataList already in order, and
            // the click listener is attached only once items exist.
            mAdapter = new AdapterSortCollege(this, R.layout.item_college, dataList);
            sortListView.setAdapter(mAdapter);

            sortListView.setOnItemClickListener(mCollegeListClickListener);

        }
    }


    private SideBar.OnTouchingLetterChangedListener mOnSlideBarTouchListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {

            if (dataList.size() > 0) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        }
    };

    /**
     * 针对输入框的监听事件
     */
    private TextWatcher mTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //根据输入框的数据过数据
            if (dataList != null && dataList.size() > 0) {
                // Runs on every keystroke and refilters from the full list rather than from the
                // previous result, so deleting characters widens the list again.
                filterData(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 学校列表点击监听事件
     */
    private AdapterView.OnItemClickListener mCollegeListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Read from the adapter, whose list filterData replaces, rather than from dataList,
            // because row positions differ from dataList once a filter is applied.
            CollegeBean collegeBean = mAdapter.get(position);
            mRxManager.post(AppConstant.CHOOSE_CHOOSE, collegeBean);
            ActivityChooseCollege.this.finish();
        }


    };


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
