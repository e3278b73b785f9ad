/*
 * Shows the user's own tab: login state, avatar and name, and rows leading to the user's courses,
 * downloads and settings. The token stored in UserConfigManager decides what is shown: checkToken
 * shows either the name or the login prompt, and runs in initView, in onResume and on each profile
 * reply. A profile request goes out at start when a token exists, and again on each login, logout
 * or avatar-change event from mRxManager. returnUserProfileBean then loads the avatar and sets
 * what a tap on it opens.
 */
package cn.obnolor.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseFragment;
import cn.common.commonutils.GlideRoundTransformUtil;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.LoginResBean;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.bean.event.PicChangeEvent;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.contract.MineViewContract;
import cn.obnolor.model.MineModel;
import cn.obnolor.presenter.MinePresenter;
import cn.obnolor.ui.activity.ActivityLogin;
import cn.obnolor.ui.activity.ActivityMineCourse;
import cn.obnolor.ui.activity.ActivityMineCourseDownLoad;
import cn.obnolor.ui.activity.ActivityProfile;
import cn.obnolor.ui.activity.ActivitySetting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import rx.functions.Action1;

public class MineFragment extends BaseFragment<MinePresenter, MineModel>
        implements MineViewContract.View {

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.rl_open_course_ing)
    RelativeLayout rlOpenCourseIng;//已开课

    @BindView(R.id.rl_will_open_course)
    RelativeLayout rlWillOpenCourse;//即将开课

    @BindView(R.id.rl_course_over)
    RelativeLayout rlCourseOver;//已结课

    @BindView(R.id.rl_my_download)
    RelativeLayout rlMyDownload;//我的下载

    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;//设置

    /**
     * Assigned in initView; checkToken and every click handler read the token and name from it.
     */
    private UserConfigManager mUserConfigManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mUserConfigManager = UserConfigManager.getInstance(mContext);

        // The profile is fetched at start only when a token is stored; without one, the avatar
        // keeps the default picture that checkToken sets.
        if (!TextUtils.isEmpty(mUserConfigManager.getUserToken())) {
            mPresenter.getUserProfileRequest();
        }

        // Runs right after the request is sent, so the name and login rows match the stored token
        // before any reply arrives.
        checkToken();

        //登陆成功
        mRxManager.on(AppConstant.COLLEGE_LOGIN_SUCCESS, new Action1<LoginResBean>() {
            @Override
            public void call(LoginResBean loginBean) {
                // A null payload is ignored; any other login result starts a fresh profile
                // request.
                if (null != loginBean) {
                    mPresenter.getUserProfileRequest();
                }
            }
        });

        //退出登陆
        mRxManager.on(AppConstant.COLLEGE_LOGINOUT_SUCCESS, new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse baseResponse) {
                // A logout also asks for the profile; the reply runs checkToken, which switches to
                // the logged-out rows once the token is empty.
                if (null != baseResponse) {
                    mPresenter.getUserProfileRequest();
                }
            }
        });

        //头像改变
        mRxManager.on("PIC_CHANGE", new Action1<PicChangeEvent>() {
            @Override
            public void call(PicChangeEvent picChangeEvent) {
                // The new picture appears only when the fresh profile reply reloads the avatar
                // through Glide.
                if (null != picChangeEvent) {
                    mPresenter.getUserProfileRequest();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the token again each time the tab resumes, so a login or logout made on another
        // screen shows here even without an event.
        checkToken();
    }

    private void checkToken() {
        if (!TextUtils.isEmpty(mUserConfigManager.getUserToken())) {
            tvLogin.setVisibility(View.GONE);
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(mUserConfigManager.getUserName());
        } else {
            // Writes back an empty token, whether the stored value was null or empty.
            mUserConfigManager.setUserToken("");
            tvLogin.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.GONE);
            // Puts back the default picture, replacing any avatar loaded for the previous user.
            ivAvatar.setImageResource(R.drawable.iv_touxiang1);
        }
    }

    @Override
    public void returnUserProfileBean(final UserProfileBean bean) {
        // The name and login rows are set from the stored token first, then the avatar is loaded
        // from the reply's URL.
        checkToken();
        // Glide caches the image on disk, shows the default picture if loading fails, and crops
        // and rounds it with GlideRoundTransformUtil.
        Glide.with(mContext).load(bean.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.iv_touxiang1).centerCrop()
                .transform(new GlideRoundTransformUtil(mContext))
                .into(ivAvatar);

        // A view holds one click listener, so this replaces the @OnClick handling for iv_avatar.
        // Once a profile arrives, the avatar opens the profile, or login again after a logout.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mUserConfigManager.getUserToken())) {
                    ActivityLogin.startAction(getContext());
                } else {
                    ActivityProfile.startAction(getContext(), bean);
                }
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

    /**
     * Handles all seven views through ButterKnife; before any profile reply, a tap on the avatar
     * opens login only when no token is stored, and does nothing otherwise.
     */
    @OnClick({R.id.rl_will_open_course, R.id.rl_open_course_ing, R.id.rl_course_over,
            R.id.rl_my_download, R.id.rl_setting, R.id.iv_avatar, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                if (TextUtils.isEmpty(mUserConfigManager.getUserToken())) {
                    ActivityLogin.startAction(getContext());
                }
                break;
            case R.id.tv_login:
                ActivityLogin.startAction(getContext());
                break;
            case R.id.rl_open_course_ing:
                // The course screen takes a status number: 1 for the upcoming-course row, 2 for
                // courses in progress and 3 for finished courses.
                ActivityMineCourse.startAction(getContext(),2);
                break;
            case R.id.rl_will_open_course:
                ActivityMineCourse.startAction(getContext(),1);
                break;
            case R.id.rl_course_over:
                ActivityMineCourse.startAction(getContext(),3);
                break;
            case R.id.rl_my_download:
                ActivityMineCourseDownLoad.startAction(getContext());
                break;
            case R.id.rl_setting:
                ActivitySetting.startAction(getContext());
                break;
        }
    }
}
