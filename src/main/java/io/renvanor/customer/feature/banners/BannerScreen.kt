/*
 * Renders one banner by its id. On first composition it asks the view model to load the banner,
 * then collects the view model's one-off cart and favourite events while the screen stays
 * composed. The banner state flow picks the skeleton, a retry view or the banner body, and the
 * dialog state flow drives the legal-age dialog, whose confirmation resumes the held add-to-cart
 * request. Products banners become presentation models in rows of three, each carrying the
 * quantity of the matching product in the state.
 */
package io.renvanor.customer.feature.banners

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.common.ui.ProcessDialogState
import io.renvanor.customer.feature.banners.domain.Banner
import io.renvanor.customer.feature.banners.components.BannerContent
import io.renvanor.customer.feature.banners.components.BannerSkeleton
import io.renvanor.customer.feature.banners.components.EmptyContent
import io.renvanor.customer.feature.banners.components.ErrorContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun BannerScreen(
    viewModel: BannerViewModel,
    bannerId: String,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    navigateToProduct: (String) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
) {
    // Remembered so the same snackbar host survives recomposition; the scaffold and the banner
    // body share it.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarVisible = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once while the screen stays composed, and a later bannerId does
    // not send another Launch. Launch goes first because collect suspends until the effect is
    // cancelled.
    LaunchedEffect(Unit) {
        viewModel.processAction(BannerScreenAction.Launch(bannerId))
        // The view model hands cart and favourite requests to the screen, which carries them out
        // through the view model's product action processor.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is BannerEvent.AddToCart -> viewModel.addToCartContinuation(event.item)
                is BannerEvent.ToggleFavorite -> viewModel.toggleFavoriteCoroutine(event.productId, event.isFavorite)
            }
        }
    }
    // Each emission of these two flows recomposes the screen.
    val state by viewModel.bannerStateFlow.collectAsState()
    val dialogStateWrapper by viewModel.dialogStateFlow.collectAsState()
    ProcessDialogState(dialogStateWrapper) { action ->
        when (action) {
            is LegalAgeAction.ConfirmLegalAge -> {
                // Read from the action before the dialog is hidden, so the add continues with the
                // cart data the dialog was shown for.
                val validationData = action.cartValidationData
                viewModel.dialogState.value = DialogState.Hidden
                viewModel.legalAgeTracker.track()
                // Launched in the view model's scope rather than the composition's, so leaving the
                // screen does not cancel the add.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    with(viewModel) {
                        addToCartContinuation(validationData)
                    }
                }
            }

            is LegalAgeAction.DismissLegalAge -> {
                viewModel.dialogState.value = DialogState.Hidden
            }
        }
    }
    AppScaffold(snackbarHostState) {
        // Copied into a local so the delegated state can be smart-cast in the Content branch.
        when (val content = state) {
            BannerState.Loading -> {
                Timber.d("BannerScreen: Loading")
                BannerSkeleton()
            }

            BannerState.Error -> {
                Timber.d("BannerScreen: Network error")
                // Retrying sends the same Launch as the first composition, reloading this
                // bannerId.
                EmptyContent { viewModel.processAction(BannerScreenAction.Launch(bannerId)) }
            }

            BannerState.Empty -> {
                Timber.d("BannerScreen: Generic error")
                ErrorContent { viewModel.processAction(BannerScreenAction.Launch(bannerId)) }
            }

            is BannerState.Content -> {
                Timber.d("BannerScreen: Content")
                // The sheet is always passed hidden here. Opening a product navigates first, then
                // reports ProductClicked with the banner's title and this bannerId.
                BannerContent(
                    contentState = content.toBannerContent(viewModel.priceMapper),
                    bottomSheetState = BannerBottomSheetState.Hidden,
                    navigateBack = navigateBack,
                    navigateToHome = navigateToHome,
                    snackbarHostState = snackbarHostState,
                    processAction = { action -> viewModel.processAction(action) },
                    navigateToProduct = { id ->
                        navigateToProduct(id)
                        viewModel.processAction(
                            BannerScreenAction.ProductClicked(id, content.banner.title, bannerId),
                        )
                    },
                    navigateToDeliveryFees = navigateToDeliveryFees,
                    navigateToPaymentMethods = navigateToPaymentMethods,
                )
            }
        }
    }
}

/**
 * The shown banner with each product's cart quantity; products are laid out in rows of three, so
 * seven products give (0,1,2), (3,4,5) and (6,null,null).
 */
internal fun BannerState.Content.toBannerContent(mapper: ProductMapper): BannerContent.Content =
    when (val banner = banner) {
        is Banner.SimpleBanner -> BannerContent.Content.SimpleBannerContent(
            banner.media, banner.title, banner.subtitle, banner.description, banner.id, banner.action,
        )

        is Banner.ProductsBanner -> {
            // Each product's quantity comes from the state's product with the same id, or 0 when
            // none matches.
            val models = banner.products.map { product ->
                mapper.toPresentationModel(product, false, products.firstOrNull { it.id == product.id }?.quantity ?: 0, false)
            }
            // chunked(3) never yields an empty chunk, so it[0] always exists. An empty product
            // list gives no rows and turns off the payment and fee section.
            BannerContent.Content.ProductsBannerContent(
                banner.media, banner.title, banner.subtitle, banner.description, banner.id,
                models.chunked(3).map { Triple(it[0], it.getOrNull(1), it.getOrNull(2)) },
                displayAddAllButton = false,
                displayPaymentMethodsAndFees = banner.products.isNotEmpty(),
            )
        }
    }

/**
 * The out-of-stock sheet the products banner shows; this view model keeps no add-all, so it stays
 * hidden.
 */
sealed interface BannerBottomSheetState {
    object Hidden : BannerBottomSheetState

    /**
     * Carries the products the sheet would list.
     */
    data class Products(val products: List<ProductInfo>) : BannerBottomSheetState
}
