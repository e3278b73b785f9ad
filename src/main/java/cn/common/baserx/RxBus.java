/*
 * Process-wide singleton event bus. Each register call for a tag adds a new PublishSubject to that
 * tag's list, post pushes a value into every subject in the list, and unregister removes one.
 * RxManager wraps these calls for each screen.
 */
package cn.common.baserx;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 进程内事件总线：按 tag 投递，投递给该 tag 下当前所有的注册者（不保留历史事件）。
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Copy-on-write lists let post iterate while other threads register or unregister for the same
     * tag.
     */
    private final ConcurrentHashMap<Object, List<Subject<Object, Object>>> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /** 以 tag 注册，每次注册得到一个独立的 Observable */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {
        List<Subject<Object, Object>> subjects = subjectMapper.get(tag);
        if (subjects == null) {
            // putIfAbsent followed by get makes two threads that register a new tag at once end up
            // sharing one list.
            subjectMapper.putIfAbsent(tag, new CopyOnWriteArrayList<Subject<Object, Object>>());
            subjects = subjectMapper.get(tag);
        }
        Subject<Object, Object> subject = PublishSubject.create();
        subjects.add(subject);
        return (Observable<T>) (Observable<?>) subject;
    }

    /** 取消 register 得到的 Observable */
    public void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object, Object>> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            // Works because register returned the subject itself; a list that becomes empty stays
            // in the map.
            subjects.remove(observable);
        }
    }

    /** 同步交给该 tag 下的所有注册者 */
    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            for (Subject<Object, Object> subject : subjects) {
                // onNext runs on the posting thread; subscribers that need another thread must use
                // observeOn.
                subject.onNext(content);
            }
        }
    }
}
