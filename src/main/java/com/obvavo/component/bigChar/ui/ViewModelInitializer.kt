package com.obvavo.component.bigChar.ui

import androidx.lifecycle.viewModelScope
import app.base.AppContextHolder
import com.obvavo.core.viewmodel.UpdateAuthorizedSuspend
import kotlinx.coroutines.launch

object ViewModelInitializer : () -> Unit {
    override fun invoke() {
        AppContextHolder.instance.run {
            val appViewModel = AppContextHolder.ViewModelHolder.getGlobalViewModel()
            // Stores the consent on the global view model's scope, which then publishes it.
            appViewModel.viewModelScope.launch { UpdateAuthorizedSuspend(appViewModel, true)() }
        }
    }
}
