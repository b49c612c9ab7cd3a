/*
 * Draws the search screen's top bar. SearchBar sizes a white, flat-padded TopAppBar to a fixed
 * height plus the status bar inset and hands the query and callbacks to SearchBarContent.
 * TopBarBackButton draws a white back arrow only when it is given a click handler.
 */
package io.renvanor.customer.feature.search.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag as addTestTag
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Fixed part of the search bar height, before the status bar inset is added.
 */
val TopBarHeight = 128.dp

/**
 * Search bar with back button and search input
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    searchQuery: String,
    onClearSearchField: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSubmit: (String) -> Unit = {},
    onBack: (() -> Unit)?,
) {
    // The bar grows by the height of the status bar
    val statusBarHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // The height in dp is the fixed 128dp plus the status bar inset, which is converted from
    // pixels with the current density. For example, a 24dp status bar gives a 152dp bar. Zero
    // content padding lets the content span the full width.
    TopAppBar(
        modifier = modifier.height(TopBarHeight + statusBarHeight),
        backgroundColor = Color.White,
        elevation = LocalJungleDimensions.current.grid0_5,
        contentPadding = PaddingValues(0.dp),
    ) {
        // Sets high content alpha so that icons and text inside the app bar draw at full emphasis.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            // The clear callback is wired to SearchBarContent's onSearchClick, and onSearchClicked
            // receives the query changes. onBack stays nullable and is passed on as given.
            SearchBarContent(
                onBackClick = onBack,
                searchQuery = searchQuery,
                onSearchClick = onClearSearchField,
                onSearchQueryChange = onSearchClicked,
                onSearchSubmit = onSubmit,
            )
        }
    }
}

/**
 * Back button for top bar
 */
@Composable
fun TopBarBackButton(
    onClick: (() -> Unit)?,
) {
    // A null handler draws nothing at all, so no empty button or space appears.
    if (onClick != null) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.addTestTag(
                stringResource(R.string.test_tag_top_bar_back_button),
            ),
        ) {
            // The arrow is tinted with R.color.white in every case, whatever content color or
            // alpha surrounds it.
            Icon(
                painter = painterResource(id = R.drawable.ic_navigation_arrow_back),
                contentDescription = stringResource(R.string.common_a11y_navigation_back),
                tint = colorResource(R.color.white),
            )
        }
    }
}
