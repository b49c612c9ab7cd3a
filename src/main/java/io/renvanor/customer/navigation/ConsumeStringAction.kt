package io.renvanor.customer.navigation

import kotlin.jvm.internal.Ref

// Returns the pending value once and clears it
fun Ref.ObjectRef<String?>.ConsumeStringAction(): () -> String? {
    return {
        val result: String? = element
        if (result != null) {
            element = null
        }
        // Later calls return null until element is set again.
        result
    }
}
