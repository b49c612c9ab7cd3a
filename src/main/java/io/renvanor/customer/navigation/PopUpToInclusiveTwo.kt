package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

/**
 * PopUpToBuilder block that sets inclusive to true, so the target entry is popped as well.
 */
object PopUpToInclusiveTwo : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
