package com.aldarix.app;

/** Binding field ids, as the data-binding compiler would generate them; the bindings read only _all. */
public class BR {
    public static final int _all = 0;
}
