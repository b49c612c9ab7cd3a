/*
 * A no-op action that DeleteAddressDialog uses when onCancel is defaulted.
 */
package io.renvanor.customer.common.address.presentation.components

import kotlin.jvm.internal.Lambda

object DefaultConfirmLambda : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
