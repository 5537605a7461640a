/*
 * Holds a Boolean callback that does nothing when invoked, usable as a default.
 */
package com.obvavo.core.utils

val InTimeScopeAction: (Boolean) -> Unit = {}
