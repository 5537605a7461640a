/*
 * Stores authResult under the _ua_authorized key, then reruns GlobalVM.updateUserAgreement to
 * recompute and republish the agreement state.
 */
package com.obvavo.core.viewmodel

class UpdateAuthorizedSuspend(
    private val viewModel: GlobalVM,
    private val authResult: Boolean
) {

    suspend operator fun invoke() {
        viewModel.authCache.store.encode(
            "_ua_authorized",
            authResult,
        )//存储授权结果
        GlobalVM.updateUserAgreement(viewModel)
    }
}
