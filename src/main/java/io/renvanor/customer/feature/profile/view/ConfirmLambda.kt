/*
 * Re-runs YourProfileSection with the captured callbacks, confirm before dismiss, using the
 * Composer given to invoke and the stored mask with its lowest bit set instead of the Int
 * argument.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class ConfirmLambda(
    private val `$onConfirm`: () -> Unit,
    private val `$onDismiss`: () -> Unit,
    private val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        unused: Int,
    ) {
        YourProfileSection(`$onConfirm`, `$onDismiss`, `$composer`, `$changed` or 1)
    }
}
