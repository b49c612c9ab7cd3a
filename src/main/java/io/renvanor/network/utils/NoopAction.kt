/*
 * Supplies another shared () -> Unit callback that returns immediately without side effects.
 */
package io.renvanor.network.utils

object NoopAction : () -> Unit {
    override fun invoke() {
        // Noop
    }
}
