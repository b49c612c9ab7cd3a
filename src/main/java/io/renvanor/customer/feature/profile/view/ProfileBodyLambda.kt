/*
 * Re-runs AppVersionText with the Composer given to invoke, ignoring the Int argument and passing
 * the stored mask with its lowest bit forced on.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class ProfileBodyLambda(
    private val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        unused: Int,
    ) {
        AppVersionText(
            `$composer`,
            `$changed` or 1,
        )
    }
}
