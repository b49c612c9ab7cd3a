/*
 * Holds one shared lazy-list item lambda that draws only a Divider.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

internal object ListItemComposables {

    val listItemLambda: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }
}
