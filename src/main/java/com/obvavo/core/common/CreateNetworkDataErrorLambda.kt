package com.obvavo.core.common

/**
 * As an object it can be passed wherever a (RequestApiException) -> Unit is expected.
 */
object CreateNetworkDataErrorLambda : (RequestApiException) -> Unit {
    // Default block: does nothing
    override fun invoke(requestApiException: RequestApiException) {
    }
}
