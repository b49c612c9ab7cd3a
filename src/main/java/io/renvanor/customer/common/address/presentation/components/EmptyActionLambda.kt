/*
 * A no-op click action that ClearButtonLambda gives to ClearIconButton.
 */
package io.renvanor.customer.common.address.presentation.components

import kotlin.jvm.internal.Lambda

object EmptyActionLambda : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
