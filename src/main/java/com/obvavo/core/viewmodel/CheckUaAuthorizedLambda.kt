package com.obvavo.core.viewmodel

internal class CheckUaAuthorizedLambda(private val globalVM: GlobalVM) : () -> Boolean {

    override fun invoke(): Boolean {
        // Returns false when the "_ua_authorized" key was never stored.
        return globalVM.getAuthCache().mmkv.decodeBool("_ua_authorized", false)
    }
}
