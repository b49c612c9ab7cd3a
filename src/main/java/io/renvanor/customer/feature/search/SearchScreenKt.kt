/*
 * Connects a SearchViewModel to the search screen. On first composition the optional initial query
 * is sent once, and three launched effects then run side by side. One collects effects, one
 * dismisses snackbars while the bottom sheet is visible, and one turns snackbar events into
 * messages. Search bar state, screen state and dialog state are read as Compose state. The top bar
 * sends typed, cleared and submitted text back as actions. SearchBody picks the error, main page
 * or results view, and its cart, favourite and navigation clicks return to the view model tagged
 * with the search-results cart source.
 */
package io.renvanor.customer.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTag
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.common.ui.ErrorScreen
import io.renvanor.customer.common.ui.LegalAgeDialog
import io.renvanor.customer.feature.search.components.mainpage.MainPageContent
import io.renvanor.customer.feature.search.components.SearchBar
import io.renvanor.customer.common.ui.ProductsGrid
import io.renvanor.customer.feature.search.components.searchresults.SearchResultsSkeleton
import io.renvanor.customer.uicore.component.infoPopup
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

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
    // The flag is saved with the instance state, so after recreation the initial query is not sent
    // a second time.
    val initialQueryApplied = rememberSaveable(init = FalseStateProvider)
    // The sheet starts hidden, so the first value snapshotFlow emits is false and no snackbar is
    // dismissed at start.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The same host instance is shared by AppScaffold and both snackbar collectors, and remember
    // keeps it across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // With Unit as the key, this block runs each time SearchScreen enters composition and is
    // cancelled when it leaves. The saved flag is what stops the query from repeating.
    LaunchedEffect(key1 = Unit) {
        // Ο αρχικός όρος αναζήτησης εφαρμόζεται μόνο μία φορά
        if (!initialQueryApplied.value) {
            // searchQuery may be null and is passed on unchanged.
            model.processAction(SearchAction.InitialQuery(searchQuery))
            // The flag is set only after processAction returns, in the same coroutine.
            initialQueryApplied.value = true
        }
        // Collection starts only after the initial query step and holds this coroutine until the
        // effect is cancelled. That is why the effects collection comes last in this block.
        model.effects.collect(NavigationEventCollector(navigateToDeliveryFees, navigateToPaymentMethods))
    }

    // Το τρέχον snackbar κλείνει μόλις εμφανιστεί το bottom sheet
    LaunchedEffect(key1 = Unit) {
        // snapshotFlow emits the current visibility and then only values that differ from the last
        // one. As a result, each hidden-to-visible change dismisses the snackbar showing at that
        // moment.
        snapshotFlow(ScaffoldStateProvider(sheetState)).collect(SnackbarDismissCollector(snackbarHostState))
    }

    LaunchedEffect(key1 = Unit) {
        // These events get their own effect because showing a snackbar suspends. Collecting them
        // in the effects block would hold up navigation effects.
        model.snackbarEvents.collect(SnackbarMessageCollector(snackbarHostState, context))
    }

    // Both State objects are read through .value inside the topBar and content lambdas, so new
    // values reach the bar and the body when those lambdas recompose.
    val searchBarState = model.searchBarState.collectAsState()
    val state = model.state.collectAsState()

    // The current dialog state is read on each recomposition and handed to LegalAgeDialog, whose
    // result goes to processDialogAction.
    model.dialogState.collectAsState().value.let { dialogState ->
        LegalAgeDialog(
            dialogState = dialogState,
            onDialogResult = model::processDialogAction
        )
    }

    // The controller can be null, which is why every use below calls hide with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The test tag is applied only as far as model.testTagsEnabled permits, and it wraps the whole
    // scaffold.
    TestTag(stringResource(R.string.test_tag_search_screen), model.testTagsEnabled) {
        AppScaffold(
            snackbarHostState,
            Modifier.pointerInput(Unit) {
                // Because pointerInput is keyed on Unit, this tap handler is installed once and is
                // not restarted on recomposition.
                detectTapGestures(onTap = { keyboardController?.hide() })
            },
            topBar = { SearchTopBar(searchBarState.value, onBack, model::processAction) },
        ) {
            // Arguments are positional and must follow SearchBody's parameter order.
            SearchBody(
                state.value,
                { data -> model.handleAction(SearchAction.AddToCart(data, CartSource.SEARCH_RESULTS.key)) },
                { data -> model.handleAction(SearchAction.RemoveFromCart(data, CartSource.SEARCH_RESULTS)) },
                { id, isFavorite -> model.handleAction(SearchAction.ToggleFavorite(id, isFavorite, CartSource.SEARCH_RESULTS.key)) },
                { sku -> navigateToProductDetails(sku, CartSource.SEARCH_RESULTS.key) },
                navigateToDeliveryFees,
                navigateToPaymentMethods,
                { term ->
                    // Popular search clicks hide the keyboard before searching.
                    keyboardController?.hide()
                    // Popular searches send SearchAction.Search with the term. Text submitted from
                    // the top bar sends Search.ByQuery instead.
                    model.processAction(SearchAction.Search(term))
                },
                { model.processAction(SearchAction.Retry) },
                onNavigateBack,
            )
        }
    }
}

/** The search bar over the view model's actions: typing, clearing and submitting a search. */
@Composable
fun SearchTopBar(searchQuery: String, onBack: (() -> Unit)?, onAction: (SearchAction) -> Unit) = SearchBar(
    searchQuery = searchQuery,
    onClearSearchField = { onAction(SearchAction.ClearInput) },
    onSearchClicked = { onAction(SearchAction.InputChanged(it)) },
    onSubmit = { onAction(SearchAction.Search.ByQuery(it)) },
    onBack = onBack,
)

/**
 * Picks one of three views. An error wins over the page. Otherwise the main page (popular
 * searches, order again) shows while no search runs, and the results once one does: a skeleton
 * while loading, the product list once they are in, the empty-results message when none are
 * found. onNavigateBack opens the order-again list.
 */
@Composable
fun SearchBody(
    state: SearchUiState,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavoriteClick: (String, Boolean) -> Unit,
    onProductClick: (String) -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onSearch: (String) -> Unit,
    onRetry: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The background is painted beneath every branch, so the else case below still shows a filled,
    // themed area.
    Box(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
    ) {
        if (state.error != null) {
            // The error is passed as it is, and retrying sends SearchAction.Retry through onRetry.
            ErrorScreen(state.error, onRetry)
        } else if (state.searchResults is SearchResultState.Idle) {
            // The whole state goes to the main page, with callbacks placed by position in
            // MainPageContent's order. Because Idle is handled here, the when below never sees it.
            // For example, Loading shows the skeleton, and any state other than Loading, Content
            // or EmptyResults shows only the background.
            MainPageContent(
                state,
                onFeesClick,
                onPaymentMethodsClick,
                onProductClick,
                onNavigateBack,
                onAddClick,
                onRemoveClick,
                onFavoriteClick,
                onSearch,
            )
        } else when (val results = state.searchResults) {
            is SearchResultState.Loading -> SearchResultsSkeleton()
            is SearchResultState.Content -> ProductsGrid(
                products = results.products,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                onFavouriteClick = onFavoriteClick,
                onCardClick = onProductClick,
                onFeesClick = onFeesClick,
                onPaymentMethodsClick = onPaymentMethodsClick,
                showFees = results.displayPaymentMethodsAndFees,
            )
            is SearchResultState.EmptyResults -> infoPopup(
                emoji = stringResource(R.string.search_empty_result_emoji),
                title = stringResource(R.string.search_empty_result_title),
                message = stringResource(R.string.search_empty_result_description),
                modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2, vertical = LocalJungleDimensions.current.grid3),
            )
            else -> Unit
        }
    }
}
