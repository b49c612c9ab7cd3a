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
import io.renvanor.customer.common.ui.DialogAction
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.ProcessDialogState
import io.renvanor.customer.common.ui.showSnackbarHost
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.banners.components.BannerContent
import io.renvanor.customer.feature.banners.components.showEmptyContent
import io.renvanor.customer.feature.banners.components.showErrorContent
import io.renvanor.customer.feature.banners.components.showLoadingSkeleton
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
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarVisible = remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once while the screen stays in composition. Launch is sent before
    // collecting because collect suspends for the whole effect and nothing placed after it would
    // run.
    LaunchedEffect(Unit) {
        viewModel.processAction(BannerScreenAction.Launch(bannerId))
        viewModel.snackbarEvents.collect { event ->
            when (event) {
                is CustomerOrderData.LegalAgeConfirmation -> {
                    // Only MinQuantityAdded carries a value to show; any other snackbar type is
                    // shown by its class name.
                    val text =
                        when (val snackbarEvent = event.snackbarType) {
                            is SnackbarEvent.MinQuantityAdded -> {
                                snackbarEvent.minQuantity.toString()
                            }

                            else -> snackbarEvent::class.java.name
                        }
                    // showSnackbar suspends until the snackbar goes away, so later events wait in
                    // this collector.
                    snackbarHostState.showSnackbar(text)
                }

                CustomerOrderData.LegalAgeRejected -> navigateToDeliveryFees()

                CustomerOrderData.LegalAgeDismissed -> navigateToPaymentMethods()
                else -> Unit
            }
        }
    }
    val state by viewModel.state.collectAsState()
    val dialogStateWrapper by viewModel.dialogStateFlow.collectAsState()
    val banner by viewModel.banner.collectAsState()
    ProcessDialogState(dialogStateWrapper) { action ->
        when (action) {
            is DialogAction.ConfirmLegalAge -> {
                val validationData = action.cartValidationData
                // The dialog is hidden before the cart work is launched, so a second confirm
                // cannot come from the same dialog.
                viewModel.dialogState.value = DialogState.Hidden
                viewModel.legalAgeTracker.track()
                // A "multipleProducts" product takes the bulk path; any other type continues
                // adding just this validated product.
                if (validationData.product.type == "multipleProducts") {
                    // Launched in viewModelScope on the Default dispatcher, so the add continues
                    // even if this composable leaves composition.
                    viewModel.viewModelScope.launch(viewModel.dispatchers.Default) {
                        with(viewModel) {
                            processAddingMultipleProductsToCartAction()
                        }
                    }
                } else {
                    viewModel.viewModelScope.launch(viewModel.dispatchers.Default) {
                        with(viewModel) {
                            addToCartContinuation(validationData)
                        }
                    }
                }
            }

            is DialogAction.DismissLegalAge -> {
                viewModel.dialogState.value = DialogState.Hidden
            }
        }
    }
    snackbarHostState.showSnackbarHost(Modifier, false) {
        when (val content = state) {
            is BannerContent.LoadingBanner -> {
                Timber.d("BannerScreen: Loading")
                showLoadingSkeleton()
            }

            is BannerContent.ErrorBanner -> {
                Timber.d("BannerScreen: Network error")
                // Retry resends Launch with the same bannerId used on first entry.
                showEmptyContent { viewModel.processAction(BannerScreenAction.Launch(bannerId)) }
            }

            is BannerContent.EmptyBanner -> {
                Timber.d("BannerScreen: Generic error")
                showErrorContent { viewModel.processAction(BannerScreenAction.Launch(bannerId)) }
            }

            is BannerContent.Content -> {
                Timber.d("BannerScreen: Content")
                BannerContent(
                    banner = content,
                    categories = banner,
                    back = navigateBack,
                    navigateToHome = navigateToHome,
                    snackbarHostState = snackbarHostState,
                    processAction = { action ->
                        viewModel.processAction(action)
                    },
                    navigateToProduct = { id ->
                        navigateToProduct(id)
                        viewModel.processAction(
                            BannerScreenAction.ProductClicked(id, content.title, bannerId),
                        )
                    },
                )
            }

            else -> Unit
        }
    }
}
