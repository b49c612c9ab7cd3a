/*
 * Shows the product details page. It gets the view model from Hilt and renders its ui state
 * through ProductDetailsScreenContent, wrapped in a snackbar host and a test tag container. On
 * entry it sends a Launch action, then collects one-off events with EventCollector. Content
 * actions go straight to processAction, and retry sends Retry.
 */
package io.renvanor.customer.feature.product

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.SnackbarHost

@Composable
fun ProductDetailsScreen(
    viewModel: ProductDetailsViewModel = hiltViewModel(),
    productId: String,
    launchSource: String,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    navigateToProductDetails: (String, String) -> Unit,
    navigateToSeeAllSimilarRecommendations: (String) -> Unit,
    navigateToSeeAllComplementaryRecommendations: (String) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    isCompact: Boolean,
    showRecommendations: Boolean = true,
) {

    // remember keeps a single SnackbarHostState across recompositions. EventCollector,
    // SnackbarHost and the content all share this instance, so event snackbars appear in this
    // host.
    val snackbarHostState = remember { SnackbarHostState() }

    // The screen recomposes whenever the view model's uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, the effect runs once when the screen enters composition and is cancelled when
    // it leaves. A later change to productId or launchSource does not relaunch it.
    LaunchedEffect(Unit) {

        // This call happens before events.collect starts. Whether an event emitted before
        // collection begins is seen depends on how the events flow buffers.
        viewModel.processAction(
            ProductDetailsAction.Launch(
                productId = productId,
                source = launchSource
            )
        )

        // collect suspends for the life of the effect, so any code placed after it in this block
        // would not run.
        viewModel.events.collect(EventCollector(
            snackbarHostState = snackbarHostState,
            navigateToDeliveryFees = navigateToDeliveryFees,
            navigateToPaymentMethods = navigateToPaymentMethods
        ))

    }

    // Test tag logging is switched on or off by a flag read from the view model.
    TestTagContainer(
        stringResource(R.string.test_tag_product_details),
        isLoggingEnabled = viewModel.testTagsLoggingEnabled
    ) {

        SnackbarHost(snackbarHostState = snackbarHostState) {

            // Retry gets its own lambda, while every other content action goes through the
            // processAction reference.
            ProductDetailsScreenContent(
                snackbarHostState = snackbarHostState,
                uiState = uiState,
                processAction = viewModel::processAction,
                navigateBack = navigateBack,
                navigateToHome = navigateToHome,
                onRetry = { viewModel.processAction(ProductDetailsAction.Retry) },
                navigateToSeeAllSimilarRecommendations = navigateToSeeAllSimilarRecommendations,
                navigateToSeeAllComplementaryRecommendations = navigateToSeeAllComplementaryRecommendations,
                navigateToProductDetails = navigateToProductDetails,
                navigateToDeliveryFees = navigateToDeliveryFees,
                navigateToPaymentMethods = navigateToPaymentMethods,
                isCompact = isCompact,
                showRecommendations = showRecommendations,
            )
        }

    }


}
