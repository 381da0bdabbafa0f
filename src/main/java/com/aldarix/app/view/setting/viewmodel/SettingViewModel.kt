/*
 * Keeps two alert LiveData streams that both start in the None state. It also passes user-property
 * updates to the app-wide Firebase Analytics instance and ignores any exception that call throws.
 */
package com.aldarix.app.view.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aldarix.app.JobkoreApp

class SettingViewModel : ViewModel() {

    sealed class UiState {
        /**
         * None carries a default empty string, so None() values are equal under data-class
         * equality.
         */
        data class None(val s: String = "") : UiState()
        data class Alert(val text: String) : UiState()
    }

    val alertState = MutableLiveData<UiState>(UiState.None())
    val fallbackState = MutableLiveData<UiState>(UiState.None())


    // 사용자 프로퍼티 지정용
    fun setUserProperty(key: String, value: String) = try {
        JobkoreApp.firebaseAnalytics?.setUserProperty(key, value)
    } catch (e: Exception) {
    }
}
