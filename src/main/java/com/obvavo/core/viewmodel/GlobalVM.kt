/*
 * Keeps app-wide user agreement state and records first-launch timestamps. Construction launches
 * updateUserAgreement in viewModelScope. That helper runs CheckUaAuthorizedLambda on the IO
 * dispatcher and publishes a new UserAgreementDataVO with the localized titles when the
 * authorization flag changed. UpdateAuthorizedSuspend calls the same helper after storing a
 * result, which is why the companion functions take the view model explicitly. openWebView
 * navigates through ARouter to the web view route with title and url extras.
 */
package com.obvavo.core.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.decoration.MmkvPreferences
import app.media.SharedPrefs
import com.google.gson.Gson
import com.obvavo.core.R
import com.obvavo.core.data.InitParam
import com.obvavo.core.data.UserAgreementDataVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alibaba.android.arouter.launcher.ARouter

class GlobalVM(application: Application, val initParam: InitParam) : BaseVM(application) {
    val userAgreementData = MutableLiveData<UserAgreementDataVO>()

    companion object {
        suspend fun updateUserAgreement(viewModel: GlobalVM) {
            val currentUA = viewModel.userAgreementData.value
            val authorized = withContext(Dispatchers.IO) {
                //查询用户协议/隐私政策授权情况
                CheckUaAuthorizedLambda(viewModel).invoke()
            }
            // Publishes only when nothing is set yet or the flag differs; for example, a stored
            // true and a computed true leave observers untouched.
            if (currentUA == null || currentUA.authorized != authorized) {
                val ctx = viewModel.getApplication<Application>()
                val newUA = UserAgreementDataVO(
                    authorized,
                    ctx.getString(R.string.user_agreement),
                    ctx.getString(R.string.privacy_policy)
                )
                // 主线程直接赋值，其他线程投递
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    viewModel.userAgreementData.value = newUA
                } else {
                    // setValue is not allowed off the main thread, so the value is posted and
                    // reaches observers later.
                    viewModel.userAgreementData.postValue(newUA)
                }
            }
        }

        fun openWebView(viewModel: GlobalVM, ctx: Context, url: String, title: String) {
            ARouter.getInstance()
                .build("/component_core/activity/webView")
                .withString("title", title)
                .withString("url", url).navigation(ctx)
        }
    }

    /** 认证数据 */
    val authCache = MmkvPreferences(application)

    val gson = Gson()

    init {
        viewModelScope.launch {
            //先更新用户协议授权情况
            updateUserAgreement(this@GlobalVM)
        }
        SharedPrefs.getInstance()
        // Zero means no install time is stored yet, so both timestamps are written only on first
        // launch; the !! throws if preferences is still null.
        if (SharedPrefs.preferences!!.getLong("install_time", 0) == 0L) {
            SharedPrefs.putValue(System.currentTimeMillis(), "install_time")//记录安装时间为第一次启动的时间
            SharedPrefs.putValue(System.currentTimeMillis(), "start_time")//记录启动时间
        }
    }
}
