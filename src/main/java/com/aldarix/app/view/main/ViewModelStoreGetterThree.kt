/*
 * Zero-argument function that returns the given activity's ViewModelStore, read from the activity
 * each time it is invoked.
 */
package com.aldarix.app.view.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetterThree(val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
