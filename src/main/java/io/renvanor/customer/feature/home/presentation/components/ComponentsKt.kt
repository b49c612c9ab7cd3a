/*
 * Draws the home screen header: a transparent top bar holding one clickable column with a one-line
 * greeting above a status area. The Greeting state drives both parts. A non-null firstName gives a
 * two-tone personal greeting, otherwise a guest line, and the greeting fades with the caller's
 * alpha state. StatusContent then shows placeholder bars while loading, or a colored pill for an
 * addressed greeting. HeaderText is a separate white one-line label.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.withTestTag
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.feature.home.presentation.models.Greeting
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

@Composable
fun HomeTopBar(
    uiState: Greeting,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textAlpha: State<Float>,
) {
    // The bar has a fixed 207.dp height with no elevation or padding, so the column inside
    // controls the layout, including the 44.dp spacer above the greeting.
    TopAppBar(
        modifier = modifier.height(207.dp),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(0.dp),
    ) {
        // Full content alpha reaches children that take their tint from the content locals, such
        // as the location icon in SelectAddressSheet. The texts here set explicit colors instead.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            // The greeting and the status area form one click target.
            Column(modifier = Modifier.clickable(onClick = onClick)) {
                uiState.Greeting(textAlpha)
                StatusContent(uiState)
            }
        }
    }
}

@Composable
fun Greeting.Greeting(textAlpha: State<Float>) {
    // buildAnnotatedString is inline, so the stringResource and remember calls inside it run as
    // part of this composition.
    val username = buildAnnotatedString {
        if (firstName != null) {
            val greetingFormat = stringResource(R.string.home_greeting)
            // The greeting is split after its first word so the rest can be highlighted.
            val parts = remember(greetingFormat, firstName) { greetingFormat.format(firstName).split(" ", limit = 2) }
            // If the formatted text is "Hi Ann", parts is ["Hi", "Ann"]. "Hi" keeps the default
            // color and " Ann" is drawn in Primary. remember skips the format and split on
            // recompositions where neither key has changed.
            append(parts.first())
            withStyle(style = SpanStyle(color = ThemeColors.Primary)) {
                append(" " + parts.last())
            }
        } else {
            append(stringResource(R.string.home_greeting_guest))
        }
    }

    Spacer(modifier = Modifier.height(44.dp))
    // The alpha is read inside the graphicsLayer block, so a change in textAlpha updates the
    // drawing layer without recomposing the text. One line with an ellipsis keeps a long name from
    // wrapping.
    Text(
        text = username,
        modifier = Modifier.graphicsLayer { alpha = textAlpha.value },
        color = Color.Black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalJungleTypography.current.heading.large,
    )
}

@Composable
fun Greeting.AddressedGreeting.StoreStatus() {
    // Open shows the delivery estimate in white on Primary. Closed and out of area show fixed
    // strings in black on Disabled. Any other subtype draws nothing.
    when (this) {
        is Greeting.AddressedGreeting.StoreOpened ->
            StatusMessage(this.deliveryEstimate, textColor = Color.White, backgroundColor = ThemeColors.Primary)

        is Greeting.AddressedGreeting.StoreClosed ->
            StatusMessage(stringResource(R.string.home_header_store_closed), textColor = Color.Black, backgroundColor = ThemeColors.Disabled)

        is Greeting.AddressedGreeting.NotInDeliveryArea ->
            StatusMessage(stringResource(R.string.home_header_store_unavailable), textColor = Color.Black, backgroundColor = ThemeColors.Disabled)

        else -> {
        }
    }
}

@Composable
fun StatusMessage(
    text: String,
    textColor: Color,
    backgroundColor: Color,
) {
    // The background and padding are on the Text, in that order, so the color fills the padded
    // area. Clipping this Box rounds its corners.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(LocalJungleDimensions.current.grid3)),
    ) {
        Text(
            text = text,
            modifier = Modifier
                .background(backgroundColor)
                .padding(
                    horizontal = LocalJungleDimensions.current.grid3,
                    vertical = LocalJungleDimensions.current.grid1,
                )
                .withTestTag(stringResource(R.string.test_tag_delivery_indicator)),
            color = textColor,
            maxLines = 1,
            style = MaterialTheme.typography.body2,
        )
    }
}

@Composable
fun DeliveryAddress(
    address: Greeting.AddressedGreeting,
) {
    // The status pill is wrapped in NamedTestTag with the delivery-address tag string.
    NamedTestTag(stringResource(R.string.test_tag_delivery_address)) {
        address.StoreStatus()
    }
}

@Composable
fun SelectAddressSheet() {
    // This is the loading state: a location icon, a stretching placeholder bar and a fixed 73.dp
    // placeholder, both bars 16.dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalJungleDimensions.current.grid2,
                end = LocalJungleDimensions.current.grid1,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_location_filled),
            contentDescription = stringResource(R.string.checkout_select_address_bottom_sheet_title),
            modifier = Modifier.size(LocalJungleDimensions.current.grid1_5),
        )
        // weight comes from RowScope, so this bar fills the width left between the icon and the
        // fixed bar, and its horizontal padding separates it from both.
        Box(
            modifier = Modifier
                .padding(horizontal = LocalJungleDimensions.current.grid2)
                .height(16.dp)
                .weight(1.0f)
                .placeholder(true),
        )
        Box(
            modifier = Modifier
                .height(16.dp)
                .width(73.dp)
                .placeholder(true),
        )
    }
}

@Composable
fun HeaderText(
    text: String,
    modifier: Modifier,
) {
    // The caller's modifier comes first, and the fixed horizontal padding and test tag are added
    // after it.
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = LocalJungleDimensions.current.grid2)
            .withTestTag(stringResource(R.string.test_tag_text)),
        color = Color.White,
        maxLines = 1,
        style = LocalJungleTypography.current.label.m.medium,
    )
}
