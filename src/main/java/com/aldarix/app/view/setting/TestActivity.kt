/*
 * Compose host whose onCreate sets its content to SettingContent, passing it a SettingViewModel.
 */
package com.aldarix.app.view.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.aldarix.app.view.setting.viewmodel.SettingViewModel
import app.login.handler.BaseHiltActivity

class TestActivity: BaseHiltActivity() {

    /**
     * The viewModels delegate creates the model on first access and keeps it across configuration
     * changes of this activity.
     */
    private val viewModel: SettingViewModel by viewModels<SettingViewModel> ()

    @Composable
    fun SettingContent( viewModel: SettingViewModel) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SettingContent(viewModel)
        }
    }
}
