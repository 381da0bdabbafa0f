package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 두 타입 매개변수를 받는 제네릭 추상 클래스 SourceObservable 을 정의하며,
 * 타입 매개변수 U 를 반환하는 Observable 을 확장합니다.
 */
public abstract class SourceObservable<T, U> extends Observable<U> {

    /**
     * The upstream emits T while subclasses emit U, so the two types may differ.
     */
    public final ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
