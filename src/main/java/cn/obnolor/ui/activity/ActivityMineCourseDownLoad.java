/*
 * Shows the user's downloads. initView styles the status bar and title bar, then places a single
 * MineDownloadFragment in the container through a FragmentManagerOperator. The back arrow finishes
 * the screen, and startAction opens it with no extras.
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
import cn.obnolor.ui.fragment.mine.MineDownloadFragment;
import cn.obnolor.utils.FragmentManagerOperator;
import cn.obnolor.utils.StatusBarUtil;

public class ActivityMineCourseDownLoad extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    private MineDownloadFragment mMineDownloadFragment;
    private FragmentManagerOperator mFragmentManagerOperator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_course_download;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,mContext.getResources().getColor(R.color.background_color_F3F3F3));
        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setTitleText("我的下载");
        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.container);
        mMineDownloadFragment = new MineDownloadFragment();
        // The fragment is added once while the view is set up, and nothing in this screen replaces
        // it.
        mFragmentManagerOperator.add(mMineDownloadFragment);
    }
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityMineCourseDownLoad.class);
        context.startActivity(intent);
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
