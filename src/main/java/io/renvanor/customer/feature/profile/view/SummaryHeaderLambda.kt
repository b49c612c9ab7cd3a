/*
 * Re-runs ProfileHeader with the captured mask, $default value, modifier, presenter and section
 * state. It takes the Composer from invoke and ignores the Int argument.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.SectionState
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class SummaryHeaderLambda(
    private val `$changed`: Int,
    private val `$default`: Int,
    private val `$modifier`: Modifier,
    private val `$presenter`: ProfileSummaryContentState,
    private val `$state`: SectionState,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        unused: Int,
    ) {
        // The mask comes first and the Composer third. The two leading Ints are positional, so
        // swapping $changed and $default would still compile, and only $changed gets its lowest
        // bit set, e.g. 6 becomes 7.
        ProfileHeader(
            `$changed` or 1,
            `$default`,
            `$composer`,
            `$modifier`,
            `$presenter`,
            `$state`,
        )
    }
}
