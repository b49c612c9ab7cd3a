/*
 * Re-runs PaymentsSection with the captured flags and callbacks. It takes the Composer from invoke
 * and ignores the Int argument.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class DialogLambda(
    private val `$canResolve`: Boolean,
    private val `$onClick`: () -> Unit,
    private val `$onDismiss`: () -> Unit,
    private val `$isVisible`: Boolean,
    private val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        unused: Int,
    ) {
        // Both Booleans go by position, so swapping $canResolve and $isVisible would still
        // compile; the mask gets its lowest bit set.
        PaymentsSection(
            `$canResolve`,
            `$onClick`,
            `$onDismiss`,
            `$isVisible`,
            `$composer`,
            `$changed` or 1,
        )
    }
}
