/*
 * A function with no arguments that does nothing when invoked.
 */
package io.renvanor.customer.feature.newchallenge.presentation.components

internal object NoOpCallback : Function0<Unit> {

    override fun invoke() {
    }
}
