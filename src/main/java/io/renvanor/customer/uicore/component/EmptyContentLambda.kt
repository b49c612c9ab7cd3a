/*
 * Stable composable lambda whose only content is SearchIcon.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
val EmptyContentLambda: @Composable () -> Unit = {
    SearchIcon()
}
