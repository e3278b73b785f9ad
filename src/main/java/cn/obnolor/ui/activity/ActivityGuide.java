/*
 * Startup screen that decides what to show before the main screen. initView asks the presenter for
 * update info. Whether that answer succeeds or fails, the token check follows, and its answer in
 * turn leads to gotoApp. On the first launch, tracked by a persisted flag in UserConfigManager,
 * gotoApp shows the three-page guide pager; otherwise it finishes and opens the main screen. The
 * update bean is passed to the main screen only when the server reports a newer version code than
 * the installed one.
 */
package cn.obnolor.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterGuideView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.GuideViewBean;
import cn.obnolor.bean.UpdateInfoBean;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.GuideContract;
import cn.obnolor.model.GuideModel;
import cn.obnolor.presenter.GuidePresenter;
import cn.obnolor.utils.UtilApp;

import java.util.ArrayList;

public class ActivityGuide extends BaseActivity<GuidePresenter, GuideModel> implements GuideContract.View {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;


    private AdapterGuideView mAdapterGuideView;
    private UserConfigManager mUserConfigManager;
    private AppConfigManager mAppConfigManager;
    /**
     * Null unless the latest update answer reported a higher version code; gotoApp uses it to
     * choose which ActivityMain entry point to call.
     */
    private UpdateInfoBean updateInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mUserConfigManager = UserConfigManager.getInstance(mContext);
        mAppConfigManager = AppConfigManager.getAppconfigManager(this);
        mPresenter.getUpdateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private ArrayList<GuideViewBean> initGuideView() {
        // The id and type arrays are read by the same index, so they must stay the same length;
        // here only the last page gets type 1.
        int[] guideViewId = {R.drawable.iv_guide_view_1, R.drawable.iv_guide_view_2, R.drawable.iv_guide_view_3};
        int[] guideViewType = {0, 0, 1};
        ArrayList<GuideViewBean> guideViewBeans = new ArrayList<>();
        for (int i = 0; i < guideViewId.length; i++) {
            GuideViewBean guideViewBean = new GuideViewBean();
            guideViewBean.setId(guideViewId[i]);
            guideViewBean.setType(guideViewType[i]);
            guideViewBeans.add(guideViewBean);
        }
        return guideViewBeans;
    }

    @Override
    public void returnCheckToken(BaseResponse baseResponse) {
        // A rejected token is cleared and saved before moving on, so later screens see no stored
        // token.
        if (baseResponse.getCode() != NetRepCode.RESPONSE_SUCCESS) {
            mUserConfigManager.setUserToken("");
            mUserConfigManager.save2Sp(true);
        }
        gotoApp();
    }

    @Override
    public void returnCheckToken(String errorMsg) {
        // A failed token request leaves the stored token as it is and still continues into the
        // app.
        gotoApp();
    }

    @Override
    public void returnUpdateInfo(UpdateInfoBean updateInfoBean) {
        this.updateInfoBean = updateInfoBean;
        // For example, a server code of 12 against an installed 11 keeps the bean and saves its
        // version data, while an equal or lower code discards it.
        if (updateInfoBean.getVersionCode() > UtilApp.getVersionCode()) {
            //此处记录软件更新信息，后续使用
            initSettings(updateInfoBean);
        } else {
            //走到这边说明未检测出更新
            this.updateInfoBean = null;
        }
        mPresenter.checkToken(mUserConfigManager.getUserToken());
    }

    @Override
    public void returnUpdateInfo(String errorMsg) {
        // A failed update request saves no update data and leaves updateInfoBean null, then goes
        // straight to the token check.
        mPresenter.checkToken(mUserConfigManager.getUserToken());
    }


    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {

    }


    private void showGuideView() {
        mAdapterGuideView = new AdapterGuideView(this, initGuideView());
        // The enter action calls gotoApp again. By then the first-launch flag has been cleared, so
        // that call opens the main screen.
        mAdapterGuideView.setOnEnterClickListener(new AdapterGuideView.OnEnterClickListener() {
            @Override
            public void onEnterClick() {
                gotoApp();
            }
        });
        viewPager.setAdapter(mAdapterGuideView);
        viewPager.setVisibility(View.VISIBLE);
    }

    private void gotoApp() {
        if (mUserConfigManager.isAppInitTag()) {
            showGuideView();
            // The flag is cleared and saved as soon as the guide is shown, so later launches skip
            // the guide even if the user leaves before pressing enter.
            mUserConfigManager.setAppInitTag(false);
            mUserConfigManager.save2Sp(true);
        } else {
            // This screen finishes itself so it does not stay beneath the main screen.
            finish();
            if (updateInfoBean == null) {
                ActivityMain.startAction(this);
            } else {
                ActivityMain.startAction(this, updateInfoBean);
            }
        }
    }

    @Override
    public void showErrorTip(String errorMsg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(errorMsg);
    }

    /**
     * Saves the newer version code, name and download URL from the server answer into
     * AppConfigManager.
     */
    private void initSettings(UpdateInfoBean updateBean) {
        mAppConfigManager.setVersionCode(updateBean.getVersionCode());
        mAppConfigManager.setVersionName(updateBean.getVersionName());
        mAppConfigManager.setDownLoadApkUrl(updateBean.getUrl());
    }


}
