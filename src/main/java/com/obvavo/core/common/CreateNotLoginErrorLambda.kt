package com.obvavo.core.common

/**
 * As an object it can be passed wherever a (RequestApiException) -> Unit is expected.
 */
object CreateNotLoginErrorLambda : (RequestApiException) -> Unit {
    // Default block: does nothing
    override fun invoke(requestApiException: RequestApiException) {
    }
}
