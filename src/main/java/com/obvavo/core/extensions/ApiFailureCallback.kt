/*
 * Holds a file-private lambda that accepts a Throwable and does nothing.
 */
package com.obvavo.core.extensions

private val ApiFailureCallback: (Throwable) -> Unit = { }
