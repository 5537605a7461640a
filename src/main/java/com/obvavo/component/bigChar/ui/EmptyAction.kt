/*
 * A no-argument callback that does nothing when invoked.
 */
package com.obvavo.component.bigChar.ui

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
