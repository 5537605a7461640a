/*
 * Splash screen base that routes by agreement state: initViews watches the global
 * userAgreementData and, on each value, calls navigateToMain if authorized, else
 * navigateToAgreement.
 */
package com.obvavo.core.ui

import android.annotation.SuppressLint
import androidx.viewbinding.ViewBinding
import app.base.AppContextHolder
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
abstract class SplashActivity<VB : ViewBinding>
    : AndroidActivity<VB>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    final override fun initViews() {
        val globalViewModel = AppContextHolder.globalViewModel

        globalViewModel.userAgreementData.observe(this) { data ->
            launch {
                if (data.authorized) {
                    navigateToMain()
                } else {
                    navigateToAgreement()
                }
            }
        }
    }

    abstract suspend fun navigateToMain()

    abstract suspend fun navigateToAgreement()
}
