/*
 * Shows the settings screen and keeps it in step with the user settings held by UserConfigManager.
 * initView fetches the two config managers, fills the title bar, the version label and the login
 * label, then wires the toggle listeners and loads the toggle states; every toggle change is
 * written straight back and saved. Row taps open feedback, the app store page, an update check, or
 * login/logout. Logout goes through the presenter and its result comes back through
 * returnLogoutResult, which clears the token and notifies other screens. An update starts
 * DownloadApkService as both started and bound, so the binder can take a callback before the
 * download begins.
 */
package cn.obnolor.ui.fragment.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseFragment;
import cn.common.commonutils.NetWorkUtils;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.common.dialog.AlertDialog;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.LoginResBean;
import cn.obnolor.ccdownload.download.DownloadApkService;
import cn.obnolor.ccdownload.download.ICallbackResult;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.SettingsContract;
import cn.obnolor.model.SettingsModel;
import cn.obnolor.presenter.SettingsPresenter;
import cn.obnolor.ui.activity.ActivityLogin;
import cn.obnolor.utils.UtilApp;
import cn.obnolor.widgets.ToggleButton;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

/**
 * @function: 设置Fragment
 */

public class SettingFragment extends BaseFragment<SettingsPresenter, SettingsModel> implements SettingsContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rl_message_push)        //消息推送
            RelativeLayout mRl_message_push;
    @BindView(R.id.rl_wifi_play_video)     //wifi播放视频
            RelativeLayout mRl_wifi_play_video;
    @BindView(R.id.rl_wifi_download_course)//wifi下载课程
            RelativeLayout mRl_wifi_download_video;
    @BindView(R.id.rl_rate_me)             //给我评分
            RelativeLayout mRl_rate_me;
    @BindView(R.id.rl_feedback)            //意见反馈
            RelativeLayout mRl_feedback;
    @BindView(R.id.rl_versoninfo)          //版本信息
            RelativeLayout mRl_versoninfo;
    @BindView(R.id.rl_exit)                //退出
            RelativeLayout mRl_exit;
    @BindView(R.id.settings_logout)
    TextView tvLogin;
    @BindView(R.id.tv_versoninfo_num)
    TextView mTv_versoninfo_num;

    /*开关按钮*/
    @BindView(R.id.switch_message_push)
    ToggleButton switchMessagePush;
    @BindView(R.id.switch_wifi_play_video)
    ToggleButton switchWifiPlayVideo;
    @BindView(R.id.switch_wifi_download_course)
    ToggleButton switchWifiDownloadCourse;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /*配置管理类*/
    private UserConfigManager userManager;
    /**
     * Source of the latest version code and APK URL that checkUpdate reads.
     */
    private AppConfigManager appManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel come from BaseFragment; handing both to the presenter lets logout
        // results reach this view through the SettingsContract.View callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // The managers must be set first, because the login label below, initData, the click
        // handler and the toggle listener all read userManager.
        userManager = UserConfigManager.getInstance(mContext);
        appManager = AppConfigManager.getAppconfigManager(mContext);

        ntb.setTitleText("设置");
        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole hosting activity rather than only leaving this
                // fragment.
                getActivity().finish();
            }
        });

        mTv_versoninfo_num.setText(UtilApp.getCurrentVerName(mContext));

        // An empty token counts as logged out, so the same label also names the action the exit
        // row will take: login when the token is empty, logout otherwise.
        if (TextUtils.isEmpty(userManager.getUserToken())) {
            tvLogin.setText("登录");
        } else {
            tvLogin.setText("退出");
        }

        initListener();
        initData();
    }

    private void initData() {
        // Copies each saved flag onto its switch so the screen opens showing the stored choices.
        if (userManager.isWifiDownloadVideo()) {
            switchWifiDownloadCourse.setToggleOn();
        } else {
            switchWifiDownloadCourse.setToggleOff();
        }
        if (userManager.isWifiPlayVideo()) {
            switchWifiPlayVideo.setToggleOn();
        } else {
            switchWifiPlayVideo.setToggleOff();
        }
        if (userManager.isPushMessage()) {
            switchMessagePush.setToggleOn();
        } else {
            switchMessagePush.setToggleOff();
        }
    }

    private void initListener() {
        // Each listener carries its switch id so that one listener class can tell which setting to
        // update.
        switchMessagePush.setOnToggleChanged(new OnToggleChangeListener(R.id.switch_message_push));
        switchWifiPlayVideo.setOnToggleChanged(new OnToggleChangeListener(R.id.switch_wifi_play_video));
        switchWifiDownloadCourse.setOnToggleChanged(new OnToggleChangeListener(R.id.switch_wifi_download_course));
    }

    /**
     * Only these four rows react to taps; the three switch rows change only through their
     * ToggleButtons.
     */
    @OnClick({R.id.rl_exit, R.id.rl_feedback, R.id.rl_rate_me, R.id.rl_versoninfo})
    public void onClick(View v) {
        switch (v.getId()) {
            /*意见反馈*/
            case R.id.rl_feedback:
                gotoFeedback();
                break;

             /*版本检测*/
            case R.id.rl_versoninfo:
                // The update check runs only when a network is up; otherwise only a toast appears.
                if (NetWorkUtils.isNetConnected(mContext)) {
                    checkUpdate();
                } else {
                    ToastUitl.showShort("网络未连接，请检查网络");
                }
                break;

             /*评价我们*/
            case R.id.rl_rate_me:
                rateMe();
                break;

             /*退出*/
            case R.id.rl_exit:
                // Mirrors the label set in initView: with no token the login screen opens, and
                // with a token the presenter logs out and its result arrives in
                // returnLogoutResult.
                if (TextUtils.isEmpty(userManager.getUserToken())) {
                    ActivityLogin.startAction(getContext());
                } else {
                    mPresenter.logout();
                }
                break;

            default:
                break;
        }
    }

    /*评价我们*/
    private void rateMe() {
        Uri uri = Uri.parse("market://details?id=" + UtilApp.getPackageInfo(mContext).packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed app handles market: links; skipping
        // startActivity then avoids an ActivityNotFoundException, and the tap does nothing.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {  //有应用市场
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // 关于MOOC
    private void gotoAboutMooc() {
    }

    /*检测更新*/
    private void checkUpdate() {
        // Both values are read from AppConfigManager and no request is made here, so the check is
        // only as current as what that manager holds.
        final int versionCode = appManager.getVersionCode();
        final String url =  appManager.getDownLoadApkUrl();

        // Example: a stored code of 12 against an installed code of 11 shows the update dialog,
        // while a stored code of 11 or lower shows the up-to-date dialog.
        if (versionCode > UtilApp.getVersionCode()) {
            final AlertDialog dialog = new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_tips)
                    .addDefaultAnimation().show();
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText("有版本需要更新");
            ((TextView) dialog.findViewById(R.id.tv_login_tip)).setText("");
            ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("取消");
            ((TextView) dialog.findViewById(R.id.tv_ensure)).setText("更新");
            dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The int code becomes the title string, so 12 becomes "12", and the service
                    // is started with the stored URL.
                    openDownLoadService(url, versionCode + "");
                }
            });
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_tips)
                    .addDefaultAnimation().show();
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText("检测版本");
            ((TextView) dialog.findViewById(R.id.tv_login_tip)).setText("已经是最新版本");
            ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("我知道了");
            // With the confirm button hidden, the cancel button is the only way out of this
            // dialog.
            dialog.findViewById(R.id.tv_ensure).setVisibility(View.GONE);
            dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /*开启apk下载服务*/
    private void openDownLoadService(String downUrl, String title) {
        //回调
        final ICallbackResult callback = new ICallbackResult() {
            @Override
            public void OnBackResult(Object result) {
            }
        };
        // The connection exists only to hand the callback to the service and trigger start, and it
        // is released as soon as it connects.
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadApkService.DownloadBinder binder = (DownloadApkService.DownloadBinder) service;
                //注册回调并开始下载
                binder.addCallback(callback);
                // The callback is registered before start, so it is in place when the download
                // begins. The started service goes on without this binding.
                binder.start();
                // Passing this releases the binding made with this same connection, so the
                // fragment keeps no binding to the service afterwards.
                mContext.unbindService(this);
            }
        };

        // The URL and the version string travel to the service as extras under DOWNLOAD_URL and
        // DOWNLOAD_VERSION.
        Intent intent = new Intent(mContext, DownloadApkService.class);
        intent.putExtra("DOWNLOAD_URL", downUrl);
        intent.putExtra("DOWNLOAD_VERSION", title);
        mContext.startService(intent);//启动服务
        // Binding is what delivers the DownloadBinder to onServiceConnected, where the callback is
        // added.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);//绑定服务
    }

    //去到反馈页面
    private void gotoFeedback() {
        //开启反馈页面
        FeedbackAPI.openFeedbackActivity();
        //设置反馈页面返回图标
        FeedbackAPI.setBackIcon(R.drawable.iv_back_arrow);
    }

    @Override
    public void returnLogoutResult(BaseResponse data) {
        // A non-null response changes state only when its code equals the success code; any other
        // code leaves the user logged in and shows no message.
        if (data != null) {
            if (data.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                ToastUitl.showShort("退出帐号成功");
                // The current id is kept as the previous id before the id is set to 0 and the
                // token is emptied, and then all of it is saved.
                userManager.setPreUserId(userManager.getUserId());
                userManager.setUserId(0);

                userManager.setUserToken("");
                userManager.save2Sp(true);
                tvLogin.setText("登录");
                //通知其它界面刷新状态
                mRxManager.post(AppConstant.COLLEGE_LOGINOUT_SUCCESS, data);
            }

        } else {
            /*清除用户信息*/
            userManager.setUserToken("");
            // With no response at all, only the token is cleared and saved; the user id is left as
            // it is and no event is posted.
            userManager.save2Sp(true);

            tvLogin.setText("登录");
        }
    }

    @Override
    public void returnLoginBean(LoginResBean data) {
        // The label follows the token in the login response, using the same rule as initView that
        // an empty token means logged out.
        if (TextUtils.isEmpty(data.getToken())) {
            tvLogin.setText("登录");
        } else {
            tvLogin.setText("退出");
        }
    }

    @Override
    public void showLoading(String title) {
        // The title argument is not displayed; only the LoadingTip state changes.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // The message is shown in the LoadingTip together with its error state.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }

    /**
     * Writes each switch change into UserConfigManager, under the setting chosen by the id given
     * at construction.
     */
    private class OnToggleChangeListener implements ToggleButton.OnToggleChanged {
        private int id;

        public OnToggleChangeListener(int id) {
            this.id = id;
        }

        @Override
        public void onToggle(boolean on) {
            switch (id) {
                case R.id.switch_message_push:
                    if (on) {
                        userManager.setIsPushMessage(true);
                    } else {
                        userManager.setIsPushMessage(false);
                    }
                    break;
                case R.id.switch_wifi_play_video:
                    if (on) {
                        userManager.setIsWifiPlayVideo(true);
                    } else {
                        userManager.setIsWifiPlayVideo(false);
                    }
                    break;

                case R.id.switch_wifi_download_course:
                    if (on) {
                        userManager.setIsWifiDownloadVideo(true);
                    } else {
                        userManager.setIsWifiDownloadVideo(false);
                    }
                    break;
                default:
                    break;
            }
            // Saving runs after every toggle, including an unmatched id, which saves without
            // having changed anything.
            userManager.save2Sp(true);
        }
    }

}
