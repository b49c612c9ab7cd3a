/*
 * Holds the search screen's state and turns its actions into searches, suggestion lookups, cart
 * and favourite work, and one-off events. Typed text goes into the input state, which drives
 * suggestion lookups. A chosen term goes into the query state, which drives a search whose
 * products pass through a buffered channel and are mapped into result cards. Collectors started in
 * init keep those cards in step with favourites and the cart, and route cart outcomes to the
 * legal-age dialog or to snackbars. The query, input, results, suggestions and retry collectors
 * start only on the first Init action, so nothing searches before it.
 */
package io.renvanor.customer.feature.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.domain.AccountRepository
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.domain.ResultsFlowCombiner
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsFeature
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.common.ui.ScreenState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.search.domain.ProductsUseCase
import io.renvanor.customer.feature.search.domain.RecentSearchesUseCase
import io.renvanor.customer.feature.search.domain.SearchUseCase
import io.renvanor.customer.feature.search.domain.SuggestionsUseCase
import io.renvanor.customer.feature.search.tracking.SearchTracker
import io.renvanor.customer.store.data.SelectedStoreStream
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlagProvider
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.network.model.Result
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The view model's form of the flag lookup.
private operator fun FeatureFlagProvider.get(flag: FeatureFlag) = isEnabled(flag)

class SearchViewModel(
    private val productsUseCase: ProductsUseCase,
    private val storeRepository: StoreRepository,
    private val suggestionsUseCase: SuggestionsUseCase,
    private val searchUseCase: SearchUseCase,
    private val recentSearchesUseCase: RecentSearchesUseCase,
    private val dispatchers: DispatcherProvider,
    private val paymentsFeature: PaymentsFeature,
    private val accountRepository: AccountRepository,
    private val legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    private val searchTracker: SearchTracker,
    private val productMapper: ProductMapper,
    private val selectedStoreStream: SelectedStoreStream,
    internal val initialState: SearchUiState,
    featureFlag: FeatureFlagProvider,
) : ViewModel() {

    // The one state the screen renders. Every write goes through update, which retries on
    // conflict, so collectors running at once on the io dispatcher don't overwrite each other's
    // fields.
    private val mutableState = MutableStateFlow(initialState)
    // The committed search term. Its collector, started by Init, searches on each non-blank value
    // and resets on a blank one. Because this is a StateFlow, setting the same term again emits
    // nothing.
    private val mutableQuery = MutableStateFlow("")
    // The text in the search bar, which InputChanged caps at 100 characters: a 120-character entry
    // keeps only its first 100. Each distinct value refreshes the suggestions.
    private val mutableInput = MutableStateFlow("")
    private val mutableScreenState =
        MutableStateFlow<ScreenState>(ScreenState.Loading)
    // A buffered channel of one-off events for the screen. receiveAsFlow hands each event to a
    // single collector, so a second collector would split the events rather than see them all.
    private val eventChannel = Channel<SearchEvent>(Channel.BUFFERED)
    private val messageChannel = Channel<SearchEvent>(Channel.BUFFERED)

    private val productClickChannel =
        Channel<SearchEvent>()
    // Set by the first Init, so the collectors are launched only once per view model.
    private var collectorsStarted = false
    // Holds the query passed with the last AddProduct. Nothing else in this class writes it.
    var query = ""
        private set

    val testTagsLoggingEnabled =
        featureFlag[FeatureFlag.TEST_TAGS_LOGGING]

    // The retry signal. With a replay of one, a Retry sent before the first Init is still
    // delivered to the collector that Init starts, which then searches the current query.
    private val searchTrigger = MutableSharedFlow<Unit>(
        replay = 1,
    )
    // Keeps the latest suggestions, so a collector that starts later still receives them.
    private val suggestionsFlow = MutableSharedFlow<List<String>>(
        replay = 1,
    )
    // Carries each search's products from fetchSearchResults to the mapping collector that Init
    // starts. Because it is buffered, send suspends only once the buffer is full.
    private val searchResultsChannel = Channel<List<ProductSummary>>(Channel.BUFFERED)

    val state: StateFlow<SearchUiState> = mutableState
    val queryState: StateFlow<String> = mutableQuery
    val inputState: StateFlow<String> = mutableInput
    val screenState: StateFlow<ScreenState> = mutableScreenState
    val events: Flow<SearchEvent> = eventChannel.receiveAsFlow()
    val messages: Flow<SearchEvent> = messageChannel.receiveAsFlow()
    internal val effectChannel = Channel<SearchEffect>(Channel.BUFFERED)
    val effects: Flow<SearchEffect> = effectChannel.receiveAsFlow()

    // Read by ObserveStoreCoroutine, which resets the main page for each selected store.
    internal val uiState: MutableStateFlow<SearchUiState> get() = mutableState
    internal val storeSource: SelectedStoreStream get() = selectedStoreStream
    // The effects collector in init shows this dialog for an unconfirmed age-restricted product,
    // and processDialogAction hides it again.
    internal val dialogState = MutableStateFlow<DialogState>(DialogState.Hidden)

    // The screen's names for the input and the test-tag flag; the search pieces' for the processor.
    val searchBarState: StateFlow<String> get() = inputState
    val testTagsEnabled get() = testTagsLoggingEnabled
    internal val productActionProcessor get() = accountRepository
    // Read by toggleFavoriteContinuation: the latest search results and order-again products, and the processor.
    internal val searchResultProducts = MutableSharedFlow<List<ProductSummary>>(replay = 1)
    internal val orderAgainProducts = MutableSharedFlow<List<ProductSummary>>(replay = 1)
    internal val productActionHandler get() = accountRepository
    // The favourites and cart counts the cards show (ProductActionsCoroutine reads productActionProcessor.combinedState()).
    private val productChanges = MutableStateFlow<List<ProductEvent.ProductChanged>>(emptyList())
    // Buffered, so the effects collector can send a snackbar event without waiting for the screen
    // to collect it.
    private val snackbarChannel = Channel<SnackbarEvent>(Channel.BUFFERED)
    val snackbarEvents: Flow<SnackbarEvent> = snackbarChannel.receiveAsFlow()

    init {
        // Started with the view model, so the first store's reset comes before the screen's Init
        // applies an initial query.
        viewModelScope.launch(dispatchers.io) { ObserveStoreCoroutine(this@SearchViewModel).run() }
        viewModelScope.launch(dispatchers.io) {
            // Each change of the favourites or the cart redraws the shown results' and the
            // order-again products' cards.
            productActionProcessor.combinedState().collect { (favorites, cart) ->
                productChanges.value = ResultsFlowCombiner()(favorites, cart)
                // Search results are mapped with the current store's country and order-again
                // products with the cached store's. A missing store maps with country 0.
                val country = storeRepository.getCurrentStore()?.country ?: 0
                // Rebuilt from the last emitted search results. Before any search the replay cache
                // is empty, so this is an empty list.
                val results = searchResultProducts.replayCache.firstOrNull().orEmpty()
                // Stays null until fetchRecentlyOrderedProducts has emitted, and in that case
                // state.products is kept as it is.
                val orderAgain = orderAgainProducts.replayCache.firstOrNull()
                mutableState.update { state ->
                    val shown = state.searchResults
                    // Only a Content result is remapped. Loading, Idle and EmptyResults stay
                    // unchanged, so a favourite toggled during a search doesn't replace the
                    // loading state.
                    state.copy(
                        searchResults = if (shown is SearchResultState.Content) {
                            shown.copy(products = productMapper.toPresentationModels(results, productChanges.value, country).toImmutableList())
                        } else shown,
                        products = orderAgain?.let { productMapper.toPresentationModels(it, productChanges.value, storeRepository.getCachedStore()?.country ?: 0) } ?: state.products,
                    )
                }
            }
        }
        viewModelScope.launch(dispatchers.io) {
            // The cards' cart outcomes: an age-restricted product not yet confirmed asks through the
            // legal-age dialog, the others show as snackbars.
            productActionProcessor.effects.collect { event ->
                when (event) {
                    is ProductEvent.CartEvent.AgeConfirmationRequired -> dialogState.value = DialogState.LegalAgeDialogState(
                        event.cartValidationData, AgeVerification.restrictionForCountry(storeRepository.getCurrentStore()?.country ?: 0),
                    )
                    // Each of these outcomes sends its own snackbar event. Any other event type
                    // reaches else and is ignored.
                    ProductEvent.CartEvent.ProductNotAvailable -> snackbarChannel.send(SnackbarEvent.Shown)
                    ProductEvent.CartEvent.FavoriteRequestFailed -> snackbarChannel.send(SnackbarEvent.ActionClicked)
                    ProductEvent.CartEvent.AddToCartFailed -> snackbarChannel.send(SnackbarEvent.Dismissed)
                    is ProductEvent.CartEvent.MinQuantityAdded -> snackbarChannel.send(SnackbarEvent.MinQuantityAdded(event.minQuantity))
                    else -> Unit
                }
            }
        }
    }

    // The screen's entry point; it does the same as calling handleAction directly.
    fun processAction(action: SearchAction) = handleAction(action)

    /** The legal-age dialog's answer hides it; confirm marks the age confirmed and adds again. */
    fun processDialogAction(action: LegalAgeAction) {
        dialogState.value = DialogState.Hidden
        if (action is LegalAgeAction.ConfirmLegalAge) {
            legalAgeConfirmationUseCase.confirm()
            // The retried add always tags its source as search results, and it uses the cart data
            // carried by the dialog's answer.
            handleAction(SearchAction.AddToCart(action.cartValidationData, CartSource.SEARCH_RESULTS.key))
        }
    }

    // Dispatches each action. Most branches launch in viewModelScope, so the call returns at once
    // and results arrive later through the state flows and channels. Actions not matched here
    // reach else and do nothing.
    fun handleAction(action: SearchAction) {
        when (action) {
            is SearchAction.OpenProduct -> viewModelScope.launch(dispatchers.io) {
                // The index is read from state when the coroutine runs, so it reflects the
                // products shown at that moment. An id that isn't listed scrolls to 0.
                eventChannel.send(SearchEvent.ScrollToProduct(indexOfProduct(action.productId)))
            }

            is SearchAction.RemoveProduct -> viewModelScope.launch(dispatchers.io) {
                eventChannel.send(SearchEvent.ProductRemoved(action.id))
            }

            is SearchAction.Retry -> viewModelScope.launch(dispatchers.io) {
                // The retry collector re-runs fetchSearchResults with mutableQuery.value as it
                // stands. Unlike the query collector, it does not check for a blank term.
                searchTrigger.emit(Unit)
            }

            is SearchAction.Init -> {
                // The collectors start on the first Init only; a later Init applies just its
                // initial query.
                val query = action.searchQuery
                if (collectorsStarted) {
                    if (query != null) selectSuggestion(SearchAction.Search.ByQuery(query))
                    return
                }
                // Set before any collector is launched, so every later Init takes the early-return
                // branch above.
                collectorsStarted = true
                viewModelScope.launch(dispatchers.io) {
                    // collectLatest cancels a running search when a new term arrives, so only the
                    // latest term's results reach the channel. The first value collected is the
                    // initial empty term, which resets the state.
                    mutableQuery.collectLatest { term ->
                        if (term.isBlank()) resetState() else fetchSearchResults(term)
                    }
                }
                viewModelScope.launch(dispatchers.io) {
                    // A change of text cancels any lookup still pending. The initial empty input
                    // also triggers a lookup.
                    mutableInput.collectLatest { input -> fetchSuggestions(input) }
                }
                viewModelScope.launch(dispatchers.io) {
                    searchResultsChannel.receiveAsFlow().collect { products ->
                        // The cards show the favourites and cart counts; the fees flag follows payment
                        // availability.
                        searchResultProducts.emit(products)
                        val fees = paymentsFeature.isPaymentAvailable()
                        // An empty list, which is also what a failed search sends, becomes
                        // EmptyResults. For example, 0 products give EmptyResults(fees), and 3
                        // products give Content with 3 cards.
                        val results = if (products.isEmpty()) SearchResultState.EmptyResults(fees) else SearchResultState.Content(
                            productMapper.toPresentationModels(products, productChanges.value, storeRepository.getCurrentStore()?.country ?: 0).toImmutableList(), fees,
                        )
                        // Checkout availability and the results are written in a single update, so
                        // the screen never sees one of them without the other.
                        mutableState.update { it.copy(isCheckoutEnabled = canCheckout(products), searchResults = results) }
                    }
                }
                viewModelScope.launch(dispatchers.io) {
                    suggestionsFlow.collect { suggestions ->
                        mutableState.update { it.copy(suggestions = suggestions) }
                    }
                }
                viewModelScope.launch(dispatchers.io) {
                    searchTrigger.collect { fetchSearchResults(mutableQuery.value) }
                }
                // The initial query goes through selectSuggestion, which sets both input and
                // query, so the bar shows the term and the search runs.
                if (query != null) {
                    selectSuggestion(SearchAction.Search.ByQuery(query))
                }
            }

            is SearchAction.InputChanged ->
                mutableInput.value = action.text.take(100)

            is SearchAction.UpdateQuantity -> viewModelScope.launch(dispatchers.io) {
                eventChannel.send(SearchEvent.QuantityChanged(action.productId, action.quantity))
            }

            is SearchAction.AddProduct -> {
                // The query is stored before the event coroutine starts, so it already holds this
                // value when the screen receives ProductAdded.
                query = action.query
                viewModelScope.launch(dispatchers.io) {
                    eventChannel.send(SearchEvent.ProductAdded(action.id))
                }
            }

            is SearchAction.Search -> selectSuggestion(action)

            is SearchAction.AddToCart -> viewModelScope.launch(dispatchers.io) { AddProductCoroutine(this@SearchViewModel, action).addProduct() }

            is SearchAction.RemoveFromCart -> viewModelScope.launch(dispatchers.io) { RemoveProductCoroutine(this@SearchViewModel, action).run() }

            is SearchAction.ToggleFavorite -> viewModelScope.launch(dispatchers.io) { toggleFavoriteContinuation(this@SearchViewModel, action) }

            is SearchAction.ClearInput -> viewModelScope.launch(dispatchers.default) {
                // Clears input and query, then resets directly. If the query was already empty,
                // the StateFlow emits nothing and its collector would not reset on its own.
                mutableInput.value = ""
                mutableQuery.value = ""
                resetState()
            }

            SearchAction.ClearRecentSearches -> viewModelScope.launch(dispatchers.default) {
                recentSearchesUseCase.clear()
            }

            SearchAction.HideSuggestions -> viewModelScope.launch(dispatchers.default) {
                mutableState.update { it.copy(isSuggestionsVisible = false) }
            }
            else -> Unit
        }
    }

    // Only a successful result replaces popularSearches. A failure leaves the previous list shown.
    internal suspend fun fetchPopularSearches(storeId: String) {
        val result = suggestionsUseCase.getPopularSearches(storeId)
        if (result is Result.Success) mutableState.update { it.copy(popularSearches = result.value) }
    }

    /**
     * The order-again products; a guest or a failed request leaves them empty. Either way the main
     * page stops loading.
     */
    internal suspend fun fetchRecentlyOrderedProducts(storeId: String) {
        val products = (productsUseCase.getRecentlyOrderedProducts(storeId) as? Result.Success)?.value.orEmpty()
        // Emitted before mapping, so the favourites and cart collector in init can remap these
        // same products on later changes.
        orderAgainProducts.emit(products)
        // Uses the cached store, the same way the init collector maps order-again products.
        val country = storeRepository.getCachedStore()?.country ?: 0
        mutableState.update {
            it.copy(
                products = productMapper.toPresentationModels(products, productChanges.value, country),
                showSeeAll = paymentsFeature.isPaymentAvailable(),
                isLoading = false,
            )
        }
    }

    // Only ByQuery changes anything; any other Search variant launches a coroutine that does
    // nothing. Setting both flows puts the term in the bar and starts the search.
    private fun selectSuggestion(action: SearchAction.Search) {
        viewModelScope.launch(dispatchers.io) {
            if (action is SearchAction.Search.ByQuery) {
                mutableInput.value = action.query
                mutableQuery.value = action.query
            }
        }
    }

    // Hides the suggestions and returns the results to Idle. Popular searches, order-again
    // products and the suggestion list are left untouched.
    private fun resetState() {
        mutableState.update {
            it.copy(
                isSuggestionsVisible = false,
                searchResults = SearchResultState.Idle,
            )
        }
    }

    // Loading is set before the request, so the screen shows it while the search runs. An error
    // sends an empty list, which the channel collector turns into EmptyResults, so a failure looks
    // the same as no matches.
    private suspend fun fetchSearchResults(query: String) {
        mutableState.update { it.copy(searchResults = SearchResultState.Loading) }
        when (val result = searchUseCase.search(query)) {
            is Result.Success -> searchResultsChannel.send(result.value)
            is Result.Error -> searchResultsChannel.send(emptyList())
        }
    }

    // An error clears the suggestions instead of keeping the previous ones.
    private suspend fun fetchSuggestions(query: String) {
        when (val result = suggestionsUseCase.getSuggestions(query)) {
            is Result.Success -> suggestionsFlow.emit(result.value)
            is Result.Error -> suggestionsFlow.emit(emptyList())
        }
    }

    // Position in search results followed by the other listed products; 0 when the product is not listed.
    private fun indexOfProduct(productId: String): Int {
        val state = mutableState.value
        val searchResults = state.searchResults
        // For example, 3 search results and 2 order-again products give indices 0 to 2 for the
        // results and 3 to 4 for the others. A product in both lists matches at its search
        // position. Results that aren't Content contribute nothing.
        val index = (if (searchResults is SearchResultState.Content) searchResults.products else emptyList())
            .plus(state.products)
            .indexOfFirst { it.id == productId }
        return if (index >= 0) index else 0
    }

    companion object {
        /**
         * Lets code outside the class use the same private index lookup.
         */
        fun findProductIndex(viewModel: SearchViewModel, productId: String) = viewModel.indexOfProduct(productId)
    }

    // Returns false for an empty result or when payment is unavailable. For example, 5 products
    // with payment unavailable give false.
    private fun canCheckout(result: List<ProductSummary>): Boolean {
        return result.isNotEmpty() &&
            paymentsFeature.isPaymentAvailable()
    }
}
