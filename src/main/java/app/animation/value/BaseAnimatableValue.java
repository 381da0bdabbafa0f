/*
 * Serves two roles picked by constructor. In list mode (type 0) data is a keyframe list read by
 * getKeyframes, isStatic, toString and the subclasses' createAnimation; in pool mode (type 1) data
 * is a queue, and obtainPooled and recycle cast it to Queue, so they need the no-argument
 * constructor.
 */
package app.animation.value;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import pool.Poolable;
import util.CharTable;
import com.airbnb.lottie.value.Keyframe;

public abstract class BaseAnimatableValue implements AnimatableValue {
    public Object data;
    public int type;

    @Override
    public final List getKeyframes() {
        return (List)data;
    }

    @Override
    public final boolean isStatic() {
        // Static when there are no keyframes, or exactly one keyframe that is itself static; two
        // or more keyframes always count as changing.
        return ((List)data).isEmpty() || ((List)data).size() == 1 && ((Keyframe)((List)data).get(0)).isStatic();
    }

    @Override
    public String toString() {
        switch (type) {
            case 0:
                StringBuilder stringbuilder = new StringBuilder();
                // An empty list prints as an empty string rather than values=[].
                if (!((List)data).isEmpty())
                    stringbuilder.append("values=").append(Arrays.toString(((List)data).toArray()));
                return stringbuilder.toString();
        }
        return super.toString();
    }

    // Only instances used as an object pool create new pooled objects.
    public Poolable createPooledObject() {
        throw new UnsupportedOperationException();
    }

    public final Poolable obtainPooled() {
        // Reuses a queued object when one exists; only an empty queue reaches createPooledObject.
        Poolable obj = (Poolable) ((Queue) data).poll();
        return obj == null ? createPooledObject() : obj;
    }

    public final void recycle(Poolable obj) {
        // When the queue already holds 20 objects, the recycled one is not kept and is left to the
        // garbage collector.
        if (((Queue)data).size() < 20) ((Queue)data).offer(obj);
    }

    public BaseAnimatableValue(Object obj) {
        this(Collections.singletonList(new Keyframe(obj)), 0);
    }

    // Pool mode: data holds a queue of at most 20 reusable objects.
    public BaseAnimatableValue() {
        type = 1;
        char[] chars = CharTable.CHARS;
        data = new ArrayDeque(20);
    }

    public BaseAnimatableValue(Object obj, int type) {
        this.type = type;
        data = obj;
    }
}
