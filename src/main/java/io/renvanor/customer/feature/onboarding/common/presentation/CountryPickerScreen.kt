/*
 * Shows a searchable country list in a column whose height animates between 75% of the available
 * height and the full height, depending on whether the search field has focus. The entry
 * composable collects the view model's state and passes it down. Query edits and clears go to the
 * view model's onSearchQuery, while closing and picking a country are reported to the caller. Both
 * closing and picking also clear the query, so the search is empty again afterwards. A launched
 * effect passes the preselected country's ISO code to the view model whenever that country
 * changes.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.dravirel.getgoodys.R
import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.countrypicker.domain.Country
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.countrypicker.presentation.selectCountry
import io.renvanor.customer.common.ui.CloseButton
import io.renvanor.customer.uicore.component.SearchField
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun CountryPickerScreen(
  countryPickerViewModel: CountryPickerViewModel,
  country: Country?,
  onBackPressed: () -> Unit,
  onSelectedCountryChange: (Country) -> Unit,
) {
  // collectAsState recomposes this screen each time the view model's state flow emits, so results,
  // query and selection stay current.
  val viewState by countryPickerViewModel.state.collectAsState()
  // Clearing is wired as onSecondaryAction, which sends an empty query to the view model; the
  // close and select paths use it to reset the search without referring to the view model.
  CountryPickerContent(
    state = viewState,
    onPrimaryAction = onBackPressed,
    onSecondaryAction = { countryPickerViewModel.onSearchQuery("") },
    onQueryChange = countryPickerViewModel::onSearchQuery,
    onCountrySelect = onSelectedCountryChange,
  )

  // Select launched country
  LaunchedEffect(country) {
    // Keyed on country, so it runs on first composition and again only when a different country is
    // passed in; a null country falls back to the code "DE".
    countryPickerViewModel.launchAction(
      countryCode = country?.isoCode ?: "DE"
    )
  }
}

@Composable
private fun CountryPickerContent(
  state: SearchQueryViewState<Country>,
  onPrimaryAction: () -> Unit,
  onSecondaryAction: () -> Unit,
  onQueryChange: (String) -> Unit,
  onCountrySelect: (Country) -> Unit,
) {
  // Holds the height modifier chosen by search-field focus; remembered across recompositions, and
  // as state it triggers recomposition when focus flips it.
  val widthState = remember { mutableStateOf(threeQuarterWidth) }

  // The remembered height modifier is applied after fillMaxWidth, and animateContentSize animates
  // the change whenever it switches between the two heights.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .then(widthState.value)
      .animateContentSize()
  ) {
    Row(
      modifier = Modifier.padding(
        start = LocalJungleDimensions.current.grid1_5,
        top = LocalJungleDimensions.current.grid0_5,
      ),
    ) {
      // Back is reported first, then the query is cleared; for example, closing after typing "fra"
      // leaves the query empty afterwards.
      CloseButton(
        onClick = {
          onPrimaryAction()
          onSecondaryAction()
        },
        contentDescription = stringResource(id = R.string.common_button_close),
      )
    }

    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))

    Column(modifier = Modifier.fillMaxSize().padding(horizontal = LocalJungleDimensions.current.grid3)) {
      Text(
        text = stringResource(id = R.string.welcome_country_picker_title),
        style = MaterialTheme.typography.h1,
      )

      Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))

      // onSearchClicked passes the current query to onQueryChange again instead of a new value.
      SearchField(
        modifier = Modifier
          .onFocusChanged { focusState ->
            // Expand the picker while the search field is focused
            widthState.value = if (focusState.isFocused) fullWidth else threeQuarterWidth
          },
        searchQuery = state.query,
        placeholder = stringResource(id = R.string.welcome_country_picker_textfield_search),
        onSearchClicked = {
          onQueryChange(state.query)
        },
        onClearSearchField = onSecondaryAction,
        onQueryChanged = onQueryChange,
      )

      Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))

      CountryList(
        state = state,
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction,
        onCountrySelect = onCountrySelect,
      )
    }
  }
}

@Composable
private fun CountryList(
  state: SearchQueryViewState<Country>,
  onPrimaryAction: () -> Unit,
  onSecondaryAction: () -> Unit,
  onCountrySelect: (Country) -> Unit,
) {
  // navigationBarsPadding and imePadding keep the last rows of the list above the navigation bar
  // and the on-screen keyboard.
  Column(
    modifier = Modifier.navigationBarsPadding().imePadding()
  ) {
    LazyColumn {
      // Selection is checked against state.selectedResult. The chosen country is reported
      // before the picker closes and the search resets.
      items(state.results) { country ->
        CountryCodeItemContent(
          country = country,
          selected = state.selectedResult == country,
          onSelect = {
            onCountrySelect(it)
            onPrimaryAction()
            onSecondaryAction()
          },
        )
      }
    }
  }
}


@Composable
private fun CountryCodeItemContent(country: Country, selected: Boolean, onSelect: (Country) -> Unit) {
  // clickable comes before padding, so the whole padded row responds to taps; mergeDescendants
  // makes screen readers treat the text and check icon as one element.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(
        onClick = {
          onSelect(country)
        }
      )
      .padding(LocalJungleDimensions.current.grid2)
      .semantics(mergeDescendants = true) {},
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Flag, display name and the dialing prefix in parentheses are joined into a single line of
    // text.
    Text(
      text = "${country.flag} ${country.displayName} (${country.dialingPrefix})",
      style = MaterialTheme.typography.subtitle2,
    )

    // Only the row equal to the state's selectedResult shows the check icon, whose content
    // description marks it as the current country.
    if (selected) {
      Icon(
        painter = painterResource(id = R.drawable.ic_standard_check),
        contentDescription = stringResource(id = R.string.welcome_country_picker_a11y_current_country),
        tint = AppTheme.colors.error,
      )
    }
  }
}

/**
 * Limits the picker to 75% of the available height; this is the initial value and is restored when
 * the search field loses focus.
 */
private val threeQuarterWidth = Modifier.fillMaxHeight(0.75f)
/**
 * Full available height, with status-bar padding so the close button stays below the status bar
 * once the picker fills the screen.
 */
private val fullWidth = Modifier.fillMaxHeight(1f).statusBarsPadding()
