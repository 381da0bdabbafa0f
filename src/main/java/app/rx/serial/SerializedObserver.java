package app.rx.serial;

import kj.d_2;

import wi.f_2;

import zi.b_2;

// Serializes the calls to the downstream observer; events that arrive while another
// one is being emitted are queued and delivered by the emitting thread.
public final class SerializedObserver<T> implements f_2<T>, b_2 {

    public final f_2<? super T> downstream;

    /**
     * Guarded by this: emitting and queue are only read or written inside synchronized (this).
     */
    public boolean emitting;

    public kj.a_2<Object> queue;

    /**
     * This is volatile so the unlocked early checks see a terminal event set by another thread.
     */
    public volatile boolean done;

    public b_2 upstream;

    public SerializedObserver(f_2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void a() {
        upstream.a();
    }

    @Override
    public void b() {
        // The unlocked check is only a shortcut; it is repeated under the lock.
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                kj.a_2<Object> q = queue;
                if (q == null) {
                    // The queue is created lazily, on the first event that arrives during an
                    // emission.
                    q = new kj.a_2<Object>();
                    queue = q;
                }
                q.a(d_2.COMPLETE);
                return;
            }
            // Setting done before releasing the lock makes every later call return early.
            done = true;
            emitting = true;
        }
        downstream.b();
    }

    @Override
    public void c(b_2 disposable) {
        // Only an upstream accepted by cj.b_2.i is stored. Downstream receives this wrapper, so
        // its dispose calls reach upstream through a().
        if (cj.b_2.i(upstream, disposable)) {
            upstream = disposable;

            downstream.c(this);
        }
    }

    @Override
    public void d(Throwable t) {
        // Errors after termination go to mj.a_2.b instead of downstream, so downstream sees at
        // most one terminal event.
        if (done) {
            mj.a_2.b(t);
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
                    kj.a_2<Object> q = queue;
                    if (q == null) {
                        q = new kj.a_2<Object>();
                        queue = q;
                    }
                    // The error replaces the first queued slot.
                    q.a[0] = new d_2.b_2(t);
                    return;
                }

                done = true;
                reportError = false;
                emitting = true;
            }
        }

        if (reportError) {
            mj.a_2.b(t);
        } else {
            downstream.d(t);
        }
    }

    @Override
    public void e(T value) {
        if (done) {
            return;
        }

        // A null value cancels upstream and is reported as a NullPointerException error.
        if (value == null) {
            upstream.a();

            Throwable ex = new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
            d(ex);
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                kj.a_2<Object> q = queue;
                if (q == null) {
                    q = new kj.a_2<Object>();
                    queue = q;
                }
                q.a(value);
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock, so a reentrant call from downstream is queued instead of
        // nesting.
        downstream.e(value);

        // Drains until the queue is found empty under the lock. Only then is emitting cleared, so
        // no queued item is stranded.
        for (; ; ) {
            kj.a_2<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Walks the linked segments of four items each; the fifth slot links to the next segment.
            Object[] segment = q.a;
            while (segment != null) {
                for (int index = 0; index < 4; index++) {
                    Object item = segment[index];
                    if (item == null) {
                        break;
                    }
                    // When d_2.a returns true, the method leaves without clearing emitting, so
                    // later events can only be queued.
                    if (d_2.a(item, downstream)) {
                        return;
                    }
                }
                segment = (Object[]) segment[4];
            }
        }
    }
}
