/*
 * Shows the settings screen by placing a SettingFragment in the R.id.container view of the
 * activity_setting layout. onCreate calls initFragment after the base class has run, and the
 * fragment is added only on a fresh start. startAction launches the screen from any Context and
 * passes no extras.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.common.base.BaseActivity;
import cn.obnolor.R;
import cn.obnolor.ui.fragment.setting.SettingFragment;

public class ActivitySetting extends BaseActivity {

    private SettingFragment mSettingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only add the fragment on a fresh start; on restore the system re-attaches it
        if (savedInstanceState != null) {
            mSettingFragment = createFragmentSetting();
        } else {
            mSettingFragment = new SettingFragment();
            transaction.add(R.id.container, mSettingFragment, "settingFragment");
        }
        // On a restore no operation is queued, so this commit has no effect.
        transaction.commit();
    }

    private SettingFragment createFragmentSetting() {
        return new SettingFragment();
    }

    /**
     * Carries no extras, so the screen needs no data from its caller.
     */
    public static void startAction(Context context){
        Intent intent = new Intent(context,ActivitySetting.class);
        context.startActivity(intent);
    }

}
