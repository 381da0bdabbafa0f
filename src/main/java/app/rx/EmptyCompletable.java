package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

// 데이터를 반환하지 않는 완료 작업 (데이터를 필요로 하지 않는 상황에서 사용할 수 있는 클래스) 을 구현한 싱글톤 객체
public final class EmptyCompletable extends Observable<Object> implements ScalarCallable<Object> {
    public static final EmptyCompletable INSTANCE = new EmptyCompletable();

    @Override
    public final void subscribeActual(Observer<? super Object> observer) {
        // onSubscribe must come before onComplete. No onNext is ever sent.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    @Override
    public final Object call() {
        // RxJava treats a null from ScalarCallable as an empty source.
        return null;
    }

}
