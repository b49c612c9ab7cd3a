/*
 * Draws the opening-hours screen from the view model's UI state. On its first composition it sends
 * Load to the view model, then collects uiState and switches the Scaffold's content between three
 * views: a centred loading indicator, an error dialog whose retry is built from the view model,
 * and the success content with the address card and timetable. Navigation stays with the caller
 * through the back and change-address callbacks.
 */
package io.renvanor.customer.feature.openinghours.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.address.presentation.components.AddressCard
import io.renvanor.customer.common.ui.ErrorDialog
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * Keeps no state of its own: all data comes from viewModel.uiState, and the two navigation lambdas
 * go unchanged to the title chip and the address card.
 */
@Composable
fun OpeningHoursScreen(
    viewModel: OpeningHoursViewModel,
    navigateBack: () -> Unit,
    navigateChangeAddress: () -> Unit
) {
    // Keyed on Unit, the load runs once when the screen enters composition and not on each
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.processAction(OpeningHoursAction.Load)
    }

    // Reading state.value inside the content lambda makes the Scaffold content recompose each time
    // the view model emits a new state.
    val state = viewModel.uiState.collectAsState()

    TestTagContainer(tagName = stringResource(R.string.test_tag_opening_hours_screen)) {
        Scaffold(
            topBar = {
                Chip(
                    text = stringResource(R.string.openinghours_screen_title),
                    backgroundColor = AppTheme.colors.surface,
                    onClick = navigateBack
                )
            },
            content = {
                when (val uiState = state.value) {
                    // Only the Success branch receives the Scaffold's inner padding. The loading
                    // and error branches fill the whole content area.
                    OpeningHoursUiState.Loading -> Divider()
                    is OpeningHoursUiState.Error -> ErrorScreen(onRetry = RetryLambda(viewModel))
                    is OpeningHoursUiState.Success -> OpeningHoursContent(
                        modifier = Modifier.padding(it),
                        model = uiState,
                        onChangeAddress = navigateChangeAddress
                    )
                }
            }
        )
    }
}

@Composable
fun ErrorScreen(
    onRetry: () -> Unit
) {
    // Any caught failure is shown as a network error; retry reloads through the view model.
    ErrorDialog(
        error = ErrorType.NetworkError,
        errorButtonClick = onRetry
    )
}

/**
 * Fills the available space and centres a loading indicator of grid6 size, tinted with the theme's
 * primary colour.
 */
@Composable
fun Divider() {
    Box(modifier = Modifier.fillMaxSize()) {
        val dimensions = JungleDimensionsProvider.LocalJungleDimensions.current
        TintedLoadingIndicator(
            modifier = Modifier.size(dimensions.grid6).align(Alignment.Center),
            color = MaterialTheme.colors.primary
        )
    }
}

/**
 * Stacks the address heading, address card, timetable heading and timetable from top to bottom,
 * separated by spacers of grid5, grid2, grid4 and grid2.
 */
@Composable
internal fun OpeningHoursContent(
    modifier: Modifier = Modifier,
    model: OpeningHoursUiState.Success,
    onChangeAddress: () -> Unit
) {
    val colors = AppTheme.colors
    val dimensions = JungleDimensionsProvider.LocalJungleDimensions.current

    // The background is applied before the horizontal padding, so the colour also covers the side
    // margins. verticalScroll comes last, so the whole column scrolls when the timetable is taller
    // than the screen.
    Column(
        modifier = modifier
            .background(colors.background)
            .padding(horizontal = dimensions.grid5)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(dimensions.grid5))
        Text(
            text = stringResource(R.string.openinghours_deliveryaddress_title),
            style = MaterialTheme.typography.h2
        )
        Spacer(modifier = Modifier.height(dimensions.grid2))

        // The card receives onChangeAddress as its edit callback, so its button leads to
        // navigateChangeAddress.
        AddressCard(
            address = model.address,
            buttonText = stringResource(R.string.openinghours_deliveryaddress_button_label),
            onEdit = onChangeAddress
        )

        Spacer(modifier = Modifier.height(dimensions.grid4))
        // The test tag lets UI tests find the timetable heading.
        Text(
            text = stringResource(R.string.openinghours_timetable_title),
            modifier = Modifier.testTag(name = stringResource(R.string.test_tag_opening_hours_table_title)),
            style = MaterialTheme.typography.h2
        )
        Spacer(modifier = Modifier.height(dimensions.grid2))

        OpeningHoursTimetable(timetableEntries = model.timetableEntries)
    }
}
