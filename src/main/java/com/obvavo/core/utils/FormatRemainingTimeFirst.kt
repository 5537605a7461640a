/*
 * Holds a String callback that does nothing when invoked, usable as a default.
 */
package com.obvavo.core.utils

val FormatRemainingTimeFirst: (String) -> Unit = {}
