/*
 * Drives a category screen: it loads the current store, fetches a category with its sub-categories
 * and products, maps them into a CategoryDetailsState, and keeps a slider of sub-category titles
 * in step with taps and scrolling. Launch sets the category fields and loads. A successful result
 * is kept in categoryDetails for the synchronous helpers and emitted into _categoryDetails, whose
 * collector builds the Content state and then selects the sub-category given at launch. Favourite
 * and cart changes from eventTracker redraw only the cards, and its cart events become a legal-age
 * dialog or snackbars. Screen input enters through processAction and processDialogAction, while
 * navigation, scroll effects and snackbars leave through buffered channels read as flows.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.common.domain.ResultsFlowCombiner
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsRepository
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.common.ui.LoadState
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.categorydetails.domain.CategoryDetailsRepository
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryDetails
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.AddProduct
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.AddToCart
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.Back
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.LegalAgeConfirmed
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.Launch
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.OpenCart
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.ProductClicked
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.Refresh
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.RemoveFromCart
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.SubCategoryClicked
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction.ToggleFavorite
import io.renvanor.customer.feature.categorydetails.tracking.CategoryDetailsTracker
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreException
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The screen reads uiState, actions, selectionActions, standardDialogFlow, snackbarMessageQueue
 * and dialogState, and sends every user input through processAction or processDialogAction.
 */
internal class CategoryDetailsViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: CategoryDetailsRepository,
    private val eventTracker: AnalyticsRepository,
    private val storeRepository: StoreRepository,
    private val legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
    private val categoryDetailsTracker: CategoryDetailsTracker,
    private val productDetailsTracker: ProductDetailsTrackingMetaDataProvider,
    private val paymentsUseCase: PaymentsRepository,
    private val mapper: ProductMapper
) : ViewModel() {

    /**
     * Only read after loadStore() has returned true. All loads are gated on that, and the init
     * collectors read it only after a load.
     */
    private lateinit var store: Store
    /**
     * Holds the last successful load, read by indexOfProduct, getProductPositionInPage,
     * trackCategoryDetails and the card redraw. It is null until a load succeeds, so until then
     * those fall back to 0 or do nothing.
     */
    private var categoryDetails: CategoryDetails? = null
    /**
     * Holds the sub-category id given by Launch. It is applied after each mapped load, where
     * selectProduct matches it against the slider title ids.
     */
    private var selectedProductId: String? = null

    /**
     * Carries navigation events. receiveAsFlow hands each one to a single collector, and the
     * buffer lets send return without waiting for the screen.
     */
    private val pageActions = Channel<Any>(Channel.BUFFERED)
    /**
     * Carries scroll effects from selectProduct, selectCategory and selectItem.
     */
    private val _selectionActions = Channel<CategoryDetailsEffect>(Channel.BUFFERED)
    private val _uiState = MutableStateFlow<CategoryDetailsState>(CategoryDetailsState.Loading)
    /**
     * Mirrors paymentsUseCase.loadState through the collector started in init.
     */
    private val _loadState = MutableStateFlow<LoadState>(LoadState.Idle)
    /**
     * loadCategoryDetailsData reads this to pick the sub-category whose products are tracked after
     * a load; it starts at 0.
     */
    private val selectedIndex = MutableStateFlow(0)
    val actions: Flow<Any> = pageActions.receiveAsFlow()
    val uiState: StateFlow<CategoryDetailsState> = _uiState
    val selectionActions: Flow<CategoryDetailsEffect> = _selectionActions.receiveAsFlow()
    // The effects channel of the Display*BottomSheet continuations.
    internal val effects get() = _selectionActions
    val standardDialogFlow: StateFlow<LoadState> = _loadState
    private val snackbarMessages = Channel<SnackbarEvent>(Channel.BUFFERED)
    /** What the product cards' cart and favourite changes report, shown as snackbars. */
    val snackbarMessageQueue: Flow<SnackbarEvent> = snackbarMessages.receiveAsFlow()
    /** The legal-age dialog an add of an age-restricted product raises; the screen shows it. */
    val dialogState = MutableStateFlow<DialogState>(DialogState.Hidden)
    // The favourites and cart counts the cards show.
    private val productChanges = MutableStateFlow<List<ProductEvent.ProductChanged>>(emptyList())
    /**
     * replay = 1 keeps the latest details for the collector started in init.
     */
    private val _categoryDetails = MutableSharedFlow<CategoryDetails>(replay = 1)

    /**
     * These category fields are set by Launch and read by tracking and by the analytics maps; they
     * stay empty strings until then.
     */
    private var clickedFrom: String = ""
    private var categoryName: String = ""
    private var categoryId: String = ""

    /**
     * Source value sent with add-to-cart, favourite toggles and product-click tracking.
     */
    private val source = "collection"

    init {
        // The state and dialog collectors are started at construction, whether or not the store
        // loads then.
        loadStore()
        run {
            // The state-building collectors run on dispatchers.mvi.
            viewModelScope.launch(dispatchers.mvi) {
                // collectLatest cancels work still running for older details when newer ones
                // arrive, so a selection cannot apply to replaced content.
                _categoryDetails.collectLatest { details ->
                    _uiState.value = mapper.toCategoryDetailsUiState(details, store.country, paymentsUseCase.isPaymentAvailable(), productChanges.value)
                    // Selection runs only after the state is set, because selectProduct returns
                    // unless the state is Content.
                    selectedProductId?.let { selectProduct(it) }
                }
            }

            viewModelScope.launch(dispatchers.mvi) {
                paymentsUseCase.loadState.collect { _loadState.value = it }
            }

            viewModelScope.launch(dispatchers.mvi) {
                // Each change of the favourites or the cart redraws the shown cards.
                eventTracker.combinedState().collect { (favorites, cart) ->
                    productChanges.value = ResultsFlowCombiner()(favorites, cart)
                    // Before any successful load there is nothing to redraw, but the combined
                    // changes are still kept for the first mapping.
                    val details = categoryDetails ?: return@collect
                    // Only Content for the same category is patched, and only its categoryItems.
                    // The slider selection and displayPaymentMethodsAndFees carry over, so
                    // isPaymentAvailable is not asked again.
                    _uiState.update { state ->
                        if (state !is CategoryDetailsState.Content || state.categoryId != details.id) state
                        else state.copy(categoryItems = mapper.toCategoryDetailsUiState(details, store.country, state.displayPaymentMethodsAndFees, productChanges.value).categoryItems)
                    }
                }
            }

            // This collector turns cart events into the age dialog or snackbars, and it runs on
            // dispatchers.default rather than mvi.
            viewModelScope.launch(dispatchers.default) {
                eventTracker.effects.collect { event ->
                    when (event) {
                        is ProductEvent.CartEvent.AgeConfirmationRequired -> dialogState.value = DialogState.LegalAgeDialogState(
                            event.cartValidationData, AgeVerification.restrictionForCountry(store.country),
                        )
                        is ProductEvent.CartEvent.MinQuantityAdded -> snackbarMessages.send(SnackbarEvent.MinQuantityAdded(event.minQuantity))
                        // Both of these failures map to the same snackbar event.
                        ProductEvent.CartEvent.FavoriteRequestFailed, ProductEvent.CartEvent.ProductNotAvailable -> snackbarMessages.send(SnackbarEvent.Shown)
                        ProductEvent.CartEvent.AddToCartFailed -> snackbarMessages.send(SnackbarEvent.ActionClicked)
                        else -> Unit
                    }
                }
            }
        }
    }

    // Index of the product within its own collection, 0 when it is not found.
    private fun indexOfProduct(productId: String): Int {
        // This stays 0; a found product returns from inside the loop.
        var index = 0

        categoryDetails?.let {
            // Collections are searched in order and the first match wins: with A = [p1, p2] and B
            // = [p3, p4], p4 gives 1 and an unknown id gives 0.
            for (collection in it.subCategories) {
                val position = collection.products.indexOfFirst { product -> product.id == productId }
                if (position > -1) {
                    return position
                }
            }
        }
        return index
    }

    /**
     * Called after a load with the launch sub-category id. It returns if the state is not Content,
     * if the id is already selected or if no slider title has that id; otherwise it tracks, marks
     * the title selected and asks the screen to scroll, in that order.
     */
    private suspend fun selectProduct(productId: String) {
        val currentState = _uiState.value as? CategoryDetailsState.Content ?: return
        if (currentState.subCategoriesSliderTitles.first { it.isSelected }.id == productId) return

        val targetIndex = currentState.subCategoriesSliderTitles.indexOfFirst { it.id == productId }
        if (targetIndex == -1) return

        // The id is a sub-category id, so this is the position of that sub-category's header in
        // the flattened page list.
        val scrollPosition = getProductPositionInPage(productId)

        trackCategoryDetails(targetIndex)

        _uiState.update { state ->
            if (state !is CategoryDetailsState.Content) state
            else state.copy(subCategoriesSliderTitles = state.subCategoriesSliderTitles.withSelection(productId))
        }

        // Passes the slider index and page position with a final false, where selectItem passes
        // true.
        _selectionActions.send(CategoryDetailsEffect.ScrollToSubCategoryContentItem(targetIndex, scrollPosition, false))
    }

    // The name OnSubcategoryClickedContinuation calls: a sub-category click, as SubCategoryClicked does.
    internal suspend fun onSubcategoryClicked(index: Int) = selectCategory(index)

    /**
     * Handles a slider tap. The tapped index picks both the slider title and, in
     * trackCategoryDetails, the entry of subCategories, so the two lists must share one order.
     */
    private suspend fun selectCategory(categoryIndex: Int) {
        val currentState = _uiState.value as? CategoryDetailsState.Content ?: return
        val currentSelectedCategoryIndex = currentState.subCategoriesSliderTitles.indexOfFirst { item -> item.isSelected }
        // The slider holds one title per sub-category, so the clicked index is its position.
        val position = categoryIndex

        // Tapping the title that is already selected does nothing, not even tracking.
        if (currentSelectedCategoryIndex == position) return

        val productId = currentState.subCategoriesSliderTitles[position].id

        trackCategoryDetails(position)

        _uiState.update { state ->
            if (state !is CategoryDetailsState.Content) state
            else state.copy(subCategoriesSliderTitles = state.subCategoriesSliderTitles.withSelection(productId))
        }

        // Unlike the other two selections, this effect carries only the slider position.
        _selectionActions.send(CategoryDetailsEffect.ScrollToSubCategoryItem(subcategoryPosition = position))
    }

    /**
     * Called from OnScroll with the slider index of the first visible item's sub-category.
     * Repeated scroll events within the same sub-category change nothing, because the selected
     * index already equals position.
     */
    private suspend fun selectItem(position: Int) {
        val currentState = _uiState.value as? CategoryDetailsState.Content ?: return

        val currentSelectedPosition = currentState.subCategoriesSliderTitles.indexOfFirst { item -> item.isSelected }

        if (currentSelectedPosition != position) {

            val productId = currentState.subCategoriesSliderTitles[position].id
            // Page position of this sub-category's header, found the same way as in selectProduct.
            val slotIndex = getProductPositionInPage(productId)

            trackCategoryDetails(position)

            _uiState.update { state ->
                if (state !is CategoryDetailsState.Content) state
                else state.copy(subCategoriesSliderTitles = state.subCategoriesSliderTitles.withSelection(productId))
            }

            _selectionActions.send(CategoryDetailsEffect.ScrollToSubCategoryContentItem(position, slotIndex, true))
        }
    }

    /**
     * Rebuilds every title with isSelected true only where the id matches; an id that matches none
     * leaves no title selected.
     */
    private fun ImmutableList<SubCategorySliderTitle>.withSelection(id: String) =
        map { SubCategorySliderTitle(it.titleIndexInProductsList, it.id, it.title, it.id == id) }.toImmutableList()

    /**
     * Sends from a new coroutine on dispatchers.mvi, so the caller does not wait on the channel.
     */
    private fun navigateBack() {
        viewModelScope.launch(dispatchers.mvi) {
            pageActions.send(CategoryDetailsActions.Back)
        }
    }

    private fun openCart() {
        viewModelScope.launch(dispatchers.mvi) {
            pageActions.send(CategoryDetailsActions.OpenCart)
        }
    }

    // Only a confirmation is recorded; a refusal leaves the age unverified.
    private fun confirmLegalAge(productId: String, confirmed: Boolean) {
        // Runs in its own coroutine on dispatchers.interaction, separate from the coroutine that
        // called it.
        viewModelScope.launch(dispatchers.interaction) {
            if (confirmed) legalAgeConfirmationUseCase.confirm()
        }
    }

    // Position in the flattened page list, where every collection id is followed by its
    // product ids; 0 when it is not found.
    private fun getProductPositionInPage(productId: String): Int {
        val categoryDetails = categoryDetails ?: return 0
        // For example, A = [p1, p2] and B = [p3] flatten to [A, p1, p2, B, p3], so B is at 3 and
        // p3 at 4.
        val position = categoryDetails.subCategories.flatMap { collection ->
            listOf(collection.id) + collection.products.map { it.id }
        }.indexOfFirst { it == productId }

        return if (position < 0) 0 else position
    }

    /**
     * Reports the products of the sub-category at position together with the launch fields and the
     * store; nothing is reported before a successful load.
     */
    private fun trackCategoryDetails(position: Int) {
        val categoryDetails = categoryDetails ?: return
        categoryDetailsTracker.trackCategoryDetails(
            categoryName = categoryName,
            categoryId = categoryId,
            clickedFrom = clickedFrom,
            storeName = store.name,
            storeId = store.id,
            products = categoryDetails.subCategories[position].products
        )
    }

    /**
     * Favourites are requested for the store before the category itself. A success updates both
     * the field and the shared flow, and failures become an Error state.
     */
    private suspend fun loadCategoryDetailsData(categoryId: String) {
        eventTracker.loadFavorites(store.id)
        when (val result = repository.getCategoryDetails(categoryId)) {
            is Result.Success -> {
                // The field is set before emitting, because the collector's selectProduct reads it
                // through getProductPositionInPage.
                this.categoryDetails = result.value
                _categoryDetails.tryEmit(result.value)
                // Runs after every successful load, including Refresh and Retry, and tracks
                // sub-category selectedIndex, which starts at 0.
                trackCategoryDetails(selectedIndex.value)
            }

            is Result.Error.HttpFail -> {
                // Failures replace whatever content was shown.
                _uiState.value = CategoryDetailsState.Error(
                    errorType = ErrorType.NetworkError
                )
            }

            Result.Error.UnknownError -> {
                _uiState.value = CategoryDetailsState.Error(
                    errorType = ErrorType.UnknownError
                )
            }
        }
    }

    /**
     * Reads the current store into store, treating a null store like a thrown StoreException. On
     * failure the screen shows a network error and the false result stops the caller's load. It is
     * called at construction and again by Launch, Refresh and Retry, so the store is read afresh
     * each time.
     */
    private fun loadStore(): Boolean {
        return try {
            store = storeRepository.getCurrentStore() ?: throw StoreException()
            true
        } catch (e: StoreException) {

            _uiState.value = CategoryDetailsState.Error(
                errorType = ErrorType.NetworkError
            )
            false
        }
    }

    /** The legal-age dialog's answer hides it; confirm marks the age confirmed and adds again. */
    fun processDialogAction(action: LegalAgeAction) {
        // The dialog is hidden first, so any answer closes it.
        dialogState.value = DialogState.Hidden
        if (action is LegalAgeAction.ConfirmLegalAge) {
            // Confirmation is recorded before the add is sent again, so the repeated add goes out
            // after the age is confirmed.
            legalAgeConfirmationUseCase.confirm()
            processAction(AddToCart(action.cartValidationData))
        }
    }

    fun processAction(action: CategoryDetailsAction) {
        // Each call launches its own coroutine on dispatchers.interaction, so processAction
        // returns before the action is handled.
        viewModelScope.launch(dispatchers.interaction) {
            when (action) {
                Back -> {
                    navigateBack()
                }

                is Refresh -> {
                    // Refresh loads the id it carries but leaves the categoryId field as Launch
                    // set it, and Retry and the analytics maps keep using that field.
                    if (loadStore()) {
                        loadCategoryDetailsData(categoryId = action.categoryId)
                    }
                }

                CategoryDetailsAction.Retry -> {
                    // Retry reloads the category stored by Launch; before any Launch that id is
                    // the empty string.
                    if (loadStore()) {
                        loadCategoryDetailsData(categoryId = categoryId)
                    }
                }

                is AddProduct -> {
                    val addProduct = action.item
                    // The count is set directly on cartRepository, without the tracking data that
                    // AddToCart and RemoveFromCart pass through process.
                    eventTracker.cartRepository.setCount(addProduct.productId, addProduct.count)
                }

                is RemoveFromCart -> {
                    val data = action.data
                    // A removal carries the launch category fields, the card's own tracking data
                    // and CartSource.COLLECTION.
                    eventTracker.process(
                        ProductAction.RemoveFromCart(
                            data.productId,
                            data.minQuantity,
                            RemoveFromCartTrackingMetaData(
                                categoryId,
                                categoryName,
                                data.trackingMetaData.productName,
                                data.trackingMetaData.price,
                                data.trackingMetaData.discount,
                                CartSource.COLLECTION,
                                data.trackingMetaData.available,
                                false
                            )
                        )
                    )
                }

                is AddToCart -> {
                    // The extra map includes the product's position from indexOfProduct, sent as
                    // text, so an unknown product is reported at index 0.
                    eventTracker.process(
                        ProductAction.AddToCart(
                            action.cartValidationData,
                            mapOf(
                                "source" to source,
                                "collectionId" to categoryId,
                                "collectionName" to categoryName,
                                "index" to indexOfProduct(action.cartValidationData.product.id).toString()
                            )
                        )
                    )
                }

                is ToggleFavorite -> {
                    eventTracker.process(ProductAction.ToggleFavorite(action.productId, action.isChecked, null, source))
                }

                is Launch -> {
                    // If the store cannot be read, the error state is set and the category fields
                    // stay unchanged.
                    if (!loadStore()) return@launch

                    clickedFrom = action.clickOrigin
                    categoryName = action.categoryName
                    categoryId = action.categoryId
                    // This is set before the load so the details collector can select this
                    // sub-category once the content exists.
                    selectedProductId = action.selectedSubCategoryId
                    loadCategoryDetailsData(categoryId = action.categoryId)
                }

                is LegalAgeConfirmed -> {
                    confirmLegalAge(action.productId, action.confirmed)
                }

                is SubCategoryClicked -> {

                    selectCategory(
                        categoryIndex = action.index
                    )
                }

                is ProductClicked -> {

                    // A product click only stores extra tracking data for product details, with
                    // the same fields and index as AddToCart.
                    productDetailsTracker.setExtraData(
                        source,
                        mapOf(
                            "collectionId" to categoryId,
                            "collectionName" to categoryName,
                            "index" to indexOfProduct(action.productId).toString()
                        )
                    )
                }

                is CategoryDetailsAction.OnScroll -> {
                    // The slider follows the sub-category of the first visible item.
                    val content = _uiState.value as? CategoryDetailsState.Content ?: return@launch
                    // A state other than Content, or an index past the end of the list, is
                    // ignored.
                    val item = content.categoryItems.getOrNull(action.firstVisibleItem) ?: return@launch
                    selectItem(item.titleIndexInSlider)
                }

                OpenCart -> {
                    openCart()
                }

                CategoryDetailsAction.Dismiss -> Unit
            }
        }
    }
}
