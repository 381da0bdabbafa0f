package app.inject;

import javax.inject.Provider;

/**
 * 위임 provider를 한 번만 호출하고 그 결과를 캐시해 돌려주는 데코레이터입니다.
 */  
public final class ScopedProvider<T> implements Provider<T> {  
  public volatile Provider<T> delegate;  
  
  /**
   * volatile lets the unlocked first read in get() see a fully published value.
   */
  public volatile Object cachedValue = UNINITIALIZED;  
  
  /** 리턴할 값이 아직 할당되지 않았음을 검출할 수 있게 해줍니다. */  
  public static final Object UNINITIALIZED = new Object();  
  
  public ScopedProvider(Provider<T> delegate) {  
    this.delegate = delegate;  
  }  
  
  /**  
   * {@code delegate}로부터 얻은 caching된 인스턴스를 리턴하여, 한 번만 오도록 한다.  
   */  
  @Override  
  public T get () {  
    Object rv = this.cachedValue;  
    if (rv == UNINITIALIZED) {  
      synchronized (this) {  
        rv = this.cachedValue; // double-checked locking  
        if (rv == UNINITIALIZED) {  
          rv = this.delegate.get();  
          // delegate.get() may call get() again and store a value. A different result then throws.
          checkRecursion(this.cachedValue, rv);  
          this.cachedValue = rv;  
          // The delegate is released once cached, since get() never calls it again.
          this.delegate = null;  
        }  
      }  
    }  
    @SuppressWarnings("unchecked")  T typedRv = (T)rv;  
    return typedRv;  
  }  
  
  /** 재귀 호출이 다른 결과를 돌려주면 예외를 던집니다. */  
  public static Object checkRecursion(Object cachedValue, Object newValue) {  
    // Only a recursive call can have set a value here. The same instance is accepted.
    if (cachedValue != UNINITIALIZED) {  
      if (cachedValue != newValue) {  
        throw new IllegalStateException("Scoped provider was invoked recursively returning"  
            + " different results: " + cachedValue + " & " + newValue + "."  
            + " This is likely due to a circular dependency.");  
      }  
    }  
    return newValue;  
  }  
}
