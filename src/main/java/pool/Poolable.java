package pool;

/**
 * An object kept in the pool of app.animation.value.BaseAnimatableValue (its pool mode). Stands for
 * Glide's bitmap_recycle.Poolable, which the library keeps package-private.
 */
public interface Poolable {
}
