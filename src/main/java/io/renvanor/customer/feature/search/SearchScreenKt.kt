package io.renvanor.customer.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTag
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.common.ui.ErrorScreen
import io.renvanor.customer.common.ui.LegalAgeDialog
import io.renvanor.customer.feature.search.components.mainpage.MainPageContent
import io.renvanor.customer.feature.search.components.searchresults.SearchResults
import io.renvanor.customer.feature.search.components.searchresults.SearchResultsState
import io.renvanor.customer.uicore.theme.AppTheme

/**
 * Composable που αποτελεί το κεντρικό σημείο διαχείρισης των στοιχείων της οθόνης της αναζήτησης.
 *
 * @param model Το μοντέλο του [SearchViewModel] της οθόνης.
 * @param navigateToDeliveryFees Πλοήγηση προς την οθόνη των χρεώσεων παράδοσης.
 * @param navigateToPaymentMethods Πλοήγηση προς την οθόνη των μεθόδων πληρωμής.
 * @param searchQuery Αρχικός όρος αναζήτησης, που εφαρμόζεται μόνο μία φορά.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SearchScreen(
    model: SearchViewModel = hiltViewModel(),
    onBack: (() -> Unit)?,
    navigateToProductDetails: (filter: String, selectedSupplier: String?) -> Unit,
    onNavigateBack: () -> Unit = EmptyAction,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    searchQuery: String?,
) {
    // Saved across configuration changes and process restore, so the initial query is not applied
    // again when the screen is recreated.
    val initialQueryApplied = rememberSaveable(init = FalseStateProvider)
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so it starts once per entry into composition. The initial query is sent
    // before collecting, because the collect below suspends for as long as the screen is composed
    // and nothing after it would run.
    LaunchedEffect(key1 = Unit) {
        // Ο αρχικός όρος αναζήτησης εφαρμόζεται μόνο μία φορά
        if (!initialQueryApplied.value) {
            // A null searchQuery is still sent; the model decides what it means.
            model.processAction(SearchAction.InitialQuery(searchQuery))
            initialQueryApplied.value = true
        }
        // This collect does not return while the effect is active, so it must stay the last step
        // here.
        model.effects.collect(NavigationEventCollector(navigateToDeliveryFees, navigateToPaymentMethods))
    }

    // Kept in its own effect because the collect above never returns. showSnackbar suspends until
    // the snackbar is gone, so events are shown one at a time.
    LaunchedEffect(key1 = Unit) {
        model.snackbarEvents.collect(SnackbarMessageCollector(snackbarHostState))
    }

    // Το τρέχον snackbar κλείνει μόλις εμφανιστεί το bottom sheet
    LaunchedEffect(key1 = Unit) {
        // snapshotFlow emits the current visibility first and then each change, so a true value
        // dismisses the snackbar whenever the sheet becomes visible.
        snapshotFlow(ScaffoldStateProvider(sheetState)).collect(SnackbarDismissCollector(snackbarHostState))
    }

    // Each collectAsState recomposes the screen when its flow emits.
    val searchBarState = model.searchBarState.collectAsState()
    val searchResultsState = model.searchResultsState.collectAsState()
    val screenState = model.screenState.collectAsState()

    // Composed on every pass. LegalAgeDialog decides from dialogState whether anything is shown.
    model.dialogState.collectAsState().value.let { dialogState ->
        LegalAgeDialog(
            dialogState = dialogState,
            onDialogResult = model::processDialogAction
        )
    }

    // Can be null, so every hide() call uses ?.
    val keyboardController = LocalSoftwareKeyboardController.current

    TestTag(stringResource(R.string.test_tag_search_screen), model.testTagsEnabled) {
        AppScaffold(
            snackbarHostState,
            Modifier.pointerInput(Unit) {
                detectTapGestures(onTap = { keyboardController?.hide() })
            },
            topBar = { SearchTopBar(searchBarState.value, onBack, model::processAction) },
        ) {
            // Arguments are positional and must follow SearchBody's parameter order. The trailing
            // Boolean of the product click and search callbacks is dropped here.
            SearchBody(
                screenState.value,
                sheetState,
                searchResultsState.value,
                { term ->
                    keyboardController?.hide()
                    // Suggestion clicks hide the keyboard before searching. The plain search
                    // callback below does not.
                    model.processAction(SearchAction.Search(term))
                },
                { model.processAction(SearchAction.Retry) },
                { sku, fromSearchResults -> model.processAction(SearchAction.IncreaseQuantity(sku, fromSearchResults)) },
                { sku, fromSearchResults -> model.processAction(SearchAction.DecreaseQuantity(sku, fromSearchResults)) },
                { sku, supplier, _ -> navigateToProductDetails(sku, supplier) },
                { term, _ -> model.processAction(SearchAction.Search(term)) },
                onNavigateBack,
                { model.processAction(SearchAction.ClearHistory) },
                { model.processAction(SearchAction.LoadMore) },
            )
        }
    }
}

/**
 * Picks one of three views. An error wins over the page. Otherwise MainPage shows the main
 * content, and any other page shows the results. The Boolean passed to callbacks tells whether the
 * action came from search results.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchBody(
    state: SearchUiState,
    sheetState: ModalBottomSheetState,
    searchResultsState: SearchResultsState,
    onSuggestionClick: (String) -> Unit,
    onRetry: () -> Unit,
    onIncreaseQuantity: (String, Boolean) -> Unit,
    onDecreaseQuantity: (String, Boolean) -> Unit,
    onProductClick: (String, String?, Boolean) -> Unit,
    onSearch: (String, Boolean) -> Unit,
    onNavigateBack: () -> Unit,
    onClearHistory: () -> Unit,
    onLoadMore: () -> Unit,
) {
    Box(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
    ) {
        if (state.error != null) {
            ErrorScreen(state.error, onRetry)
        } else if (state.page is SearchPage.MainPage) {
            // Every callback from the main page passes false.
            MainPageContent(
                state,
                onClearHistory,
                onLoadMore,
                { term -> onSearch(term, false) },
                onNavigateBack,
                { sku -> onIncreaseQuantity(sku, false) },
                { sku -> onDecreaseQuantity(sku, false) },
                { sku, supplier -> onProductClick(sku, supplier, false) },
                onSuggestionClick,
            )
        } else {
            // Every callback from the results passes true.
            SearchResults(
                state,
                sheetState,
                { sku -> onIncreaseQuantity(sku, true) },
                { sku -> onDecreaseQuantity(sku, true) },
                { sku, supplier -> onProductClick(sku, supplier, true) },
                { term -> onSearch(term, true) },
                onNavigateBack,
                onClearHistory,
                onLoadMore,
                searchResultsState,
            )
        }
    }
}
