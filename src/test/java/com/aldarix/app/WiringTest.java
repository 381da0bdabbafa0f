package com.aldarix.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's wiring: the app's own resources reach Robolectric through the aapt-made resource APK. */
@RunWith(RobolectricTestRunner.class)
public class WiringTest {
    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Aldarix", context.getString(R.string.app_name));
        assertEquals("com.aldarix.app", context.getPackageName());
    }
}
