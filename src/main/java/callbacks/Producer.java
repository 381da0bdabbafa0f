package callbacks;

public interface Producer<T> {
    /**
     * Nested callback type that receives a LazyProvider instead of a plain value.
     */
    public interface Consumer<T> {
        public void accept2(LazyProvider<T> p);
    }
}
