/*
 * Re-runs LegalSection with the captured LegalLinks and two Boolean flags. It takes the Composer
 * from invoke and ignores the Int argument.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.profile.summary.presentation.LegalLinks
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class StatusLambda(
    private val `$state`: LegalLinks,
    private val `$onRetryScreen`: Boolean,
    private val `$onBack`: Boolean,
    private val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        unused: Int,
    ) {
        // The Booleans are positional, so swapping $onRetryScreen and $onBack would compile
        // unnoticed; the mask gets its lowest bit set.
        LegalSection(
            `$state`,
            `$onRetryScreen`,
            `$onBack`,
            `$composer`,
            `$changed` or 1,
        )
    }
}
