/*
 * Initialization settings holding only a domain, which defaults to empty.
 */
package com.obvavo.core.data

data class InitParam(
    val domain: String = ""
)
