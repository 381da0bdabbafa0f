package app.rx.serial;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

// Serializes the calls to the downstream observer; events that arrive while another
// one is being emitted are queued and delivered by the emitting thread.
public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    /**
     * Guarded by this: emitting and queue are only read or written inside synchronized (this).
     */
    public boolean emitting;

    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * This is volatile so the unlocked early checks see a terminal event set by another thread.
     */
    public volatile boolean done;

    public Disposable upstream;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        // The unlocked check is only a shortcut; it is repeated under the lock.
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    // The queue is created lazily, on the first event that arrives during an
                    // emission.
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            // Setting done before releasing the lock makes every later call return early.
            done = true;
            emitting = true;
        }
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Only an upstream accepted by DisposableHelper.validate is stored. Downstream receives this wrapper, so
        // its dispose calls reach upstream through dispose().
        if (DisposableHelper.validate(upstream, disposable)) {
            upstream = disposable;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors after termination go to RxJavaPlugins.onError instead of downstream, so downstream sees at
        // most one terminal event.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }

        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    // done is set right away so nothing is queued behind the error.
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    // The error replaces the first queued slot.
                    q.setFirst(NotificationLite.error(t));
                    return;
                }

                done = true;
                reportError = false;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }

        // A null value cancels upstream and is reported as a NullPointerException error.
        if (value == null) {
            upstream.dispose();

            Throwable ex = new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
            onError(ex);
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(value);
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock, so a reentrant call from downstream is queued instead of
        // nesting.
        downstream.onNext(value);

        // Drains until the queue is found empty under the lock. Only then is emitting cleared, so
        // no queued item is stranded.
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Walks the linked segments of four items each; when accept returns true (a terminal
            // item), the method leaves without clearing emitting, so later events can only be queued.
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
