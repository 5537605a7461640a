/*
 * Holds a file-private lambda that accepts an Animation and does nothing.
 */
package com.obvavo.core.extensions

import android.view.animation.Animation

private val AnimationCallback1: (Animation) -> Unit = { }
