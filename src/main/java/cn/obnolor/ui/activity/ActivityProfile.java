/*
 * Shows the signed-in user's profile inside a ProfileFragment and takes birthday picks from a date
 * dialog. onCreate reads an optional phone number and email from the intent, then asks the
 * presenter for the profile only if a user token is stored. The presenter answers through
 * returnUserProfileBean, which overlays those intent values on the bean and only then creates the
 * fragment. onDateSet passes accepted dates to that fragment, so it needs the profile to have
 * loaded first. The static starters differ only in which extra they attach.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import cn.common.base.BaseActivity;
import cn.common.commonutils.TimeUtil;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.contract.MineViewContract;
import cn.obnolor.model.MineModel;
import cn.obnolor.presenter.MinePresenter;
import cn.obnolor.ui.fragment.mine.ProfileFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ActivityProfile extends BaseActivity<MinePresenter, MineModel> implements
        DatePickerDialog.OnDateSetListener, DatePicker.OnDateChangedListener, MineViewContract.View {

    /**
     * Set only in initFragment, after the profile arrives; onDateSet writes the chosen birthday
     * into it.
     */
    private ProfileFragment mProfileFragment;
    private UserConfigManager           mUserConfigManager;
    /**
     * Read from the intent in onCreate; when non-empty, it replaces the matching field of the
     * loaded profile.
     */
    private String                      phoneNum;
    private String                      email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNum = getIntent().getStringExtra(AppConstant.USER_PHONENUM);
        email = getIntent().getStringExtra(AppConstant.USER_EMAIL);
        // Must be assigned before loadData, which reads the token through it.
        mUserConfigManager = UserConfigManager.getInstance(mContext);
        loadData();
    }

    private void loadData() {
        // With an empty token no request is sent, so no fragment is ever added.
        if (!TextUtils.isEmpty(mUserConfigManager.getUserToken())) {
            mPresenter.getUserProfileRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
    }

    private void initFragment(UserProfileBean bean) {
        // Replace rather than add, so a repeated profile result swaps the fragment instead of
        // stacking a second one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mProfileFragment = createFragmentProfile(bean);
        transaction.replace(R.id.container, mProfileFragment, "mProfileFragment");
        transaction.commit();
    }

    private ProfileFragment createFragmentProfile(UserProfileBean bean) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.USER_PROFILE, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void startAction(Context context, UserProfileBean bean) {
        Intent intent = new Intent(context, ActivityProfile.class);
        intent.putExtra(AppConstant.USER_PROFILE, bean);
        context.startActivity(intent);
    }

    public static void startActionRevisePwd(Context context) {
        Intent intent = new Intent(context, ActivityProfile.class);
        context.startActivity(intent);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Date nowdate = new Date();
        // DatePicker months are zero-based, hence the +1: year 2020, month 0, day 5 gives
        // "2020-1-5", which the "yyyy-MM-dd" parser still reads as 5 January 2020.
        String dateText = year+"-"+(monthOfYear + 1)+"-"+dayOfMonth;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 若手动设置的生日在今天之前
        boolean beforeToday = date.before(nowdate);
        // The parsed date is at midnight, so picking today's date is normally accepted, because
        // the current time is later that day.
        if(beforeToday){
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // Calendar.set also takes a zero-based month, so monthOfYear goes in unchanged here.
            calendar.set(year, monthOfYear, dayOfMonth);
            String curDate = TimeUtil.formatData(TimeUtil.dateFormatYMD, calendar.getTime().getTime());
            mProfileFragment.setDate(curDate);
        }else{
            ToastUitl.show("请输入正确的生日", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    public static void startActionBindMobile(Activity activity, String phonenum) {
        Intent intent = new Intent(activity, ActivityProfile.class);
        intent.putExtra(AppConstant.USER_PHONENUM, phonenum);
        activity.startActivity(intent);
    }
    public static void startActionBindEmail(Activity activity, String email) {
        Intent intent = new Intent(activity, ActivityProfile.class);
        intent.putExtra(AppConstant.USER_EMAIL, email);
        activity.startActivity(intent);
    }

    @Override
    public void returnUserProfileBean(UserProfileBean bean) {
        // Only non-empty intent values override; otherwise the server's mobile and email stay as
        // loaded.
        if (!TextUtils.isEmpty(phoneNum)) {
            bean.setMobile(phoneNum);
        }
        if (!TextUtils.isEmpty(email)) {
            bean.setEmail(email);
        }
        initFragment(bean);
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
