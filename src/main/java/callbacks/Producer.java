package callbacks;

import com.google.firebase.inject.Provider;

public interface Producer<T> {
    /**
     * Nested callback type that receives a Provider instead of a plain value.
     */
    public interface Consumer<T> {
        public void accept2(Provider<T> p);
    }
}
