/*
 * Stateless singleton callback whose invoke returns Unit without side effects.
 */
package app.bigchar.dialog

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
