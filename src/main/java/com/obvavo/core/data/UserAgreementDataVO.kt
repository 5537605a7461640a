/*
 * Immutable value holding an authorization flag and two URI strings.
 */
package com.obvavo.core.data

data class UserAgreementDataVO(
    val authorized: Boolean,
    val userAgreementUri: String,
    val privacyPolicyUri: String,
)
