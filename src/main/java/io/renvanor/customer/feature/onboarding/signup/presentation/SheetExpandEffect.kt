/*
 * Calls b.k() when b.d() returns r0.Expanded and b.l() otherwise. A null sheet state does nothing
 * and yields null.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.material.n0
import androidx.compose.material.r0

suspend fun SheetExpandEffect(
    sheetState: n0?
) = if (sheetState != null && sheetState.b.d() == r0.Expanded) {
    sheetState
        .b
        .k()
} else {
    sheetState
        ?.b
        ?.l()
}
