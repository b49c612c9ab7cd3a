package io.renvanor.customer.navigation

import kotlin.jvm.internal.Ref

class ConsumePendingResult(
    private val pendingResult: Ref.ObjectRef<Boolean?>
) : () -> Boolean? {
    // Hands out the pending value once and clears it.
    override fun invoke(): Boolean? {
        val value = pendingResult.element
        // Only a non-null value is cleared, so a second call returns null.
        if (value != null) {
            pendingResult.element = null
        }
        return value
    }
}
