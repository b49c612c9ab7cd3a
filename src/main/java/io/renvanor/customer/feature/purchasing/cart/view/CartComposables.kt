/*
 * Provides reusable lazy-list content for the cart: a heading for the free-items section. Vertical
 * spacing from the shared dimension grid frames it.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

internal object CartComposables {
    /**
     * Typed as a LazyItemScope extension lambda, so it can be passed directly as a lazy list
     * item's content. Spacing is grid3 above the heading and grid1_5 below it.
     */
    val freeItemsTitle: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
        Text(
            modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid0_5),
            text = stringResource(R.string.cart_free_items_title),
            style = MaterialTheme.typography.h2
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1_5))
    }
}
