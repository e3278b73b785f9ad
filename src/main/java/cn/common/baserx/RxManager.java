/*
 * Groups one owner's subscriptions in a CompositeSubscription and remembers each RxBus
 * registration with its event name. This lets clear both unsubscribe and unregister everything at
 * once.
 */
package cn.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一个界面（或 Presenter）的请求订阅和 RxBus 事件；clear() 之后仍可继续使用。
 */
public class RxManager {

    private final RxBus mRxBus = RxBus.getInstance();
    /** 已注册的 Observable → 其事件名 */
    private final Map<Observable<?>, Object> mObservables = new HashMap<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /** 注册事件，回调在主线程执行 */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        // The event name is kept so clear can pass it back to RxBus.unregister.
        mObservables.put(observable, eventName);
        // Since RxBus delivers on the posting thread, observeOn moves the callback to the main
        // thread.
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action1));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /** 取消所有订阅并注销事件 */
    public void clear() {
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable for later additions.
        mCompositeSubscription.clear();
        for (Map.Entry<Observable<?>, Object> entry : mObservables.entrySet()) {
            mRxBus.unregister(entry.getValue(), entry.getKey());
        }
        mObservables.clear();
    }

    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }
}
