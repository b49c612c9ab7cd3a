/*
 * Re-runs SignOutButton with the title resource id, message resource id and confirm callback
 * captured at construction. It takes the Composer from invoke and ignores the Int argument.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class ActionLambda(
    private val `$titleRes`: Int,
    private val `$messageRes`: Int,
    private val `$onConfirm`: () -> Unit,
    private val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        unused: Int,
    ) {
        // The stored mask gets its lowest bit set before the call, e.g. 4 becomes 5 and 5 stays 5.
        SignOutButton(
            `$titleRes`,
            `$messageRes`,
            `$onConfirm`,
            `$composer`,
            `$changed` or 1,
        )
    }
}
