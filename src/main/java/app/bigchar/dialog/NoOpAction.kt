/*
 * Shared singleton () -> Unit that does nothing when invoked.
 */
package app.bigchar.dialog

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
