/*
 * Callable that reads the `_ua_authorized` flag from the global auth cache, with false as the
 * default.
 */
package com.obvavo.core.viewmodel

internal class CheckUaAuthorizedLambda(private val globalVM: GlobalVM) : () -> Boolean {

    override fun invoke(): Boolean {
        return globalVM.authCache.store.decodeBool("_ua_authorized", false)
    }
}
