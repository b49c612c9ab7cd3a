/*
 * Holds the composable item bodies that the order history list passes to its LazyColumn: two
 * section headers whose titles come from string resources, and two loading spinners tinted with
 * the theme's slot5 color. Each is a val of an object, so it is one lambda instance, reused on
 * every composition.
 */
package io.renvanor.customer.feature.orders.view

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.view.section
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.LoadingIndicatorSize
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors as LocalColors

internal object OrderHistoryLambdas {
    val currentOrdersHeader: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(R.string.orders_current_title)

        section(title = text)
    }
    val pastOrdersHeader: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(R.string.orders_past_title)

        section(title = text)
    }
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        TintedLoadingIndicator(
            modifier = Modifier.size(LoadingIndicatorSize),
            color = LocalColors.current.slot5,
        )
    }
    /**
     * Same body as loadingItem. The screen shows this one below the paged past orders while a page
     * appends or refreshes.
     */
    val loadingFooterItem: @Composable LazyItemScope.() -> Unit = {
        TintedLoadingIndicator(
            modifier = Modifier.size(LoadingIndicatorSize),
            color = LocalColors.current.slot5,
        )
    }
}
