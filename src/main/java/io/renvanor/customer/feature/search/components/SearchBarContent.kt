/*
 * Builds the search header, with a cropped gradient image behind a bottom-aligned row that holds a
 * back button and the search text field. The function holds no state of its own. The caller owns
 * the query text, receives edits through onSearchQueryChange and must pass the new value back in
 * as searchQuery for the field to change. The click, edit and submit callbacks go to the child
 * components unchanged.
 */
package io.renvanor.customer.feature.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.dravirel.getgoodys.R

import io.renvanor.customer.uicore.component.SearchTextField
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

/**
 * The field shows searchQuery exactly as given, so a caller that ignores onSearchQueryChange
 * leaves the typed text unchanged on screen.
 */
@Composable
internal fun SearchBarContent(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onBackClick: (() -> Unit)?,
    onSearchClick: () -> Unit,
    onSearchSubmit: (String) -> Unit
) {
    // Box stacks its children in order, so the image drawn first sits under the column. Crop
    // scales the image to cover the box's whole area, cutting off whatever overflows instead of
    // leaving empty bands.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Background for the search bar
        Image(
            painter = painterResource(R.drawable.bg_renvanor_logo_black_gradient_horizontal),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Search bar content
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Back and Search section
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back button
                Spacer(modifier = Modifier.width(LocalSpacing.current.small))
                // The nullable back callback is handed on unchanged. SearchTextField below takes
                // positional arguments, so their order must match its parameter list: modifier,
                // query, placeholder, click, change, then submit.
                TopBarBackButton(onBackClick)

                // Search field
                SearchTextField(
                    Modifier
                        .padding(top = LocalSpacing.current.medium, bottom = LocalSpacing.current.large)
                        .padding(start = LocalSpacing.current.small, end = LocalSpacing.current.medium),
                    searchQuery,
                    stringResource(R.string.search_placeholder),
                    onSearchClick,
                    onSearchQueryChange,
                    onSearchSubmit
                )
            }
        }
    }
}
