/*
 * Passes its state, enabled check, click callback and request unchanged to SeeAllScreen in the
 * same order.
 */
package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.material.n6
import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.seeall.domain.SeeAllTitle

@Composable
fun SeeAllScreenContent2(
    state: n6,
    enabled: () -> Boolean,
    onClick: () -> Unit,
    request: SeeAllTitle,
) {
    SeeAllScreen(state, enabled, onClick, request)
}
