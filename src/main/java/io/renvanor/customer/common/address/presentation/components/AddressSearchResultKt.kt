/*
 * Draws one address search result as a clickable row: an emoji glyph, a gap, then a column with
 * the place name above its country. AddressSearchResultItem builds the row's modifier and hands
 * the whole result back through onClick. It leaves the text layout to LabelledTextRow, which cuts
 * long text off with an ellipsis.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun LabelledTextRow(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = modifier,
    ) {
        Text(
            text = primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            text = secondaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2,
        )
    }
}

@Composable
fun SearchResultEmoji() {
    Text(
        text = stringResource(R.string.address_map_search_result_emoji),
        style = MaterialTheme.typography.h2,
    )
}

@Composable
fun AddressSearchResultItem(
    addressSearchResult: AddressSearchResult,
    onClick: (AddressSearchResult) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clickable comes before padding, so the tap area includes the padding. The caller's modifier
    // is chained last with then, so it adds to this chain inside the padding rather than replacing
    // the click and padding.
    val resultModifier = Modifier.clickable(
        onClick = { onClick(addressSearchResult) },
    ).padding(
        PaddingValues(
            top = LocalJungleDimensions.current.grid2,
            start = LocalJungleDimensions.current.grid3,
            end = LocalJungleDimensions.current.grid3,
            bottom = LocalJungleDimensions.current.grid2,
        )
    ).then(modifier)

    Row(
        modifier = resultModifier,
    ) {
        SearchResultEmoji()
        Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid3))
        LabelledTextRow(
            modifier = Modifier.weight(1f),
            primaryText = addressSearchResult.name,
            secondaryText = addressSearchResult.country,
        )
    }
}
