/*
 * Click handler that opens the imprint link of the captured LegalLinks through the captured
 * UriHandler.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.ui.platform.UriHandler
import io.renvanor.customer.feature.profile.summary.presentation.LegalLinks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class SummaryEventLambda3(
    private val `$host`: UriHandler,
    private val `$event`: LegalLinks,
) : Lambda<Unit>(0),
    Function0<Unit> {
    /**
     * The link is read on each click, not at construction.
     */
    override fun invoke() {
        `$host`.openUri(`$event`.imprint)
    }
}
