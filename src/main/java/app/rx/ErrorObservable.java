/*
 * Observable that, for each subscriber, builds a fresh error from the supplier and signals it
 * right after onSubscribe, emitting no items.
 */
package app.rx;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ErrorObservable<T> extends Observable<T> {
    public final Callable<? extends Throwable> errorSupplier;

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Throwable error;
        try {
            // A null from the supplier becomes a NullPointerException with this message.
            error = Objects.requireNonNull(this.errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable throwable) {
            error = throwable;
            // Fatal errors are rethrown here, so the observer gets neither onSubscribe nor
            // onError; other throwables are delivered as the error.
            Exceptions.throwIfFatal(throwable);
        }
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(error);
    }

    public ErrorObservable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }
}
