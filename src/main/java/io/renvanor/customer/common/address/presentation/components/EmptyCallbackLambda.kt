/*
 * A zero-argument action whose invoke does nothing and returns Unit.
 */
package io.renvanor.customer.common.address.presentation.components

import kotlin.jvm.internal.Lambda

object EmptyCallbackLambda : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
