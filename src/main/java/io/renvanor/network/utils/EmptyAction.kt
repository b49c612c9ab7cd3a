/*
 * Supplies a shared () -> Unit callback that returns immediately, doing nothing.
 */
package io.renvanor.network.utils

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
