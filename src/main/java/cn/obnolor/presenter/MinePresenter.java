/*
 * Fetches the signed-in user's profile and hands it to the view, showing a loading message from
 * subscription until a result arrives.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.contract.MineViewContract;

/**
 * 描述: 个人中心（用户资料）的present层 <br>
 */
public class MinePresenter extends MineViewContract.Presenter {

    /**
     * 没有资料（例如退出登录后 token 已清空）时不回调界面，但仍结束加载状态。
     */
    @Override
    public void getUserProfileRequest() {
        // The model supplies the profile observable; this method adds only the loading, null and
        // error handling around it.
        mRxManage.add(mModel.getUserProfileBean()
                .subscribe(new RxSubscriber<UserProfileBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(UserProfileBean userProfileBean) {
                        if (userProfileBean != null) {
                            mView.returnUserProfileBean(userProfileBean);
                        }
                        // stopLoading sits outside the null check, so the loading state ends even
                        // when no profile is delivered.
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only showErrorTip is called.
                        mView.showErrorTip(message);
                    }
                }));
    }
}
