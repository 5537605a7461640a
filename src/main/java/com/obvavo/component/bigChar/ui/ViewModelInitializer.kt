package com.obvavo.component.bigChar.ui

import base.AppContextHolder
import com.obvavo.core.viewmodel.UpdateAuthorizedSuspend
import factory.ViewModelFactoryIds
import util.ViewFinder
import util.ViewHelper

object ViewModelInitializer : () -> Unit {
    override fun invoke() {
        AppContextHolder.instance.run {
            val appViewModel = AppContextHolder.ViewModelHolder.globalViewModel
            // Registers UpdateAuthorizedSuspend with true for AUTH_KEY on the owner of the global
            // view model.
            ViewFinder.observe(
                ViewHelper.ownerOf(appViewModel),
                ViewModelFactoryIds.AUTH_KEY,
                UpdateAuthorizedSuspend(appViewModel, true, null),
                2
            )
        }
    }
}
