/*
 * Base subscriber for requests: it forwards each value to _onNext and maps any error to one
 * display string passed to _onError; onCompleted does nothing.
 */
package cn.common.baserx;

import android.content.Context;
import android.text.TextUtils;

import cn.common.commonutils.NetWorkUtils;
import cn.obnolor.R;
import rx.Subscriber;

/**
 * 请求订阅者：把结果交给 _onNext，把错误转成可读的文字交给 _onError。
 * showDialog：是否显示进度框；调用方都传 false，这里不显示进度框。
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private final Context mContext;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so while offline every error shows the net-unavailable
        // text, whatever the exception says.
        if (!NetWorkUtils.isNetConnected(mContext)) {
            _onError(mContext.getString(R.string.common_net_unavailable));
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            _onError(e.getMessage());
        } else {
            // Used when the exception has a null or empty message.
            _onError(mContext.getString(R.string.common_request_failed));
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
