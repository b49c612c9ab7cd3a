/*
 * Renders the category details screen from a view model's state and connects its one-off effects
 * to navigation and scrolling. On first composition it sends a Launch action, then keeps
 * collecting snackbar messages into a shared SnackbarHostState. A grid state and a list state,
 * both obtained for the category id, are shared between the scroll effects and the content. View
 * model effects scroll them, and grid index changes caused by a user drag go back to the view
 * model as OnScroll actions. The UI state selects a loading header, an error dialog with retry, or
 * the content inside a snackbar host.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import io.renvanor.customer.common.ui.ErrorDialog
import io.renvanor.customer.common.ui.RenvanorDialogHandler
import io.renvanor.customer.common.ui.SnackbarHost
import io.renvanor.customer.common.ui.rememberLazyGridStateForKey
import io.renvanor.customer.common.ui.rememberLazyListStateForKey
import io.renvanor.customer.feature.categorydetails.presentation.components.ProductClickListener
import io.renvanor.customer.feature.categorydetails.presentation.components.TopSection
import io.renvanor.customer.uicore.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.collectLatest

@Composable
@Suppress("CyclomaticComplexMethod")
internal fun CategoryDetailsScreen(
    viewModel: CategoryDetailsViewModel,
    categoryDetailsProductClickListener: ProductClickListener,
    categoryId: String,
    categoryName: String,
    clickOrigin: String,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    selectedSubCategoryId: () -> String?,
) {
    val uiState by viewModel.uiState.collectAsState()
    val dialogState by viewModel.dialogState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed only on the view model, so the same lambda is reused across recompositions and sends
    // Refresh with the id and name captured when it was created.
    val onRetry = remember(viewModel) {
        {
            viewModel.processAction(
                CategoryDetailsAction.Refresh(
                    categoryId = categoryId,
                    categoryName = categoryName
                )
            )
        }
    }

    // Launch must be sent before the collect below, because collect suspends for as long as the
    // effect stays in composition.
    LaunchedEffect(Unit) {
        viewModel.processAction(
            CategoryDetailsAction.Launch(
                categoryId = categoryId,
                categoryName = categoryName,
                clickOrigin = clickOrigin,
                selectedSubCategoryId = selectedSubCategoryId()
            )
        )
        viewModel.snackbarMessageQueue.collect(SnackbarMessageCollector(snackbarHostState))
    }

    val gridState = rememberLazyGridStateForKey(categoryId)
    val listState = rememberLazyListStateForKey(categoryId)

    // Restarts with fresh collectors whenever either state object changes; collectLatest cancels a
    // scroll still running when the next effect arrives.
    LaunchedEffect(gridState, listState) {
        viewModel.selectionActions.collectLatest { event ->
            when (event) {
                CategoryDetailsEffect.ShowFeesBottomSheet -> navigateToDeliveryFees()
                CategoryDetailsEffect.ShowPaymentMethodsBottomSheet -> navigateToPaymentMethods()
                is CategoryDetailsEffect.ScrollToSubCategoryContentItem -> {
                    if (event.shouldAnimate) {
                        // animateScrollToItem suspends until it finishes, so the list row only
                        // starts moving after the grid animation ends.
                        gridState.animateScrollToItem(event.contentItemPosition)
                        listState.animateScrollToItem(event.subcategoryPosition)
                    } else {
                        gridState.scrollToItem(event.contentItemPosition)
                        listState.scrollToItem(event.subcategoryPosition)
                    }
                }
                is CategoryDetailsEffect.ScrollToSubCategoryItem -> listState.animateScrollToItem(event.subcategoryPosition)
            }
        }
    }

    // Set while the user drags the grid, so only user scrolling reports the visible index
    val isScrolling = remember { mutableStateOf(false) }

    // snapshotFlow emits only when the first visible index changes. The flag keeps the effect's
    // own scrolls from being echoed back, so a drag from index 3 to 5 reports OnScroll(4) and then
    // OnScroll(5).
    LaunchedEffect(gridState) {
        snapshotFlow {
            gridState.firstVisibleItemIndex
        }.collect { index ->
            if (isScrolling.value) {
                viewModel.processAction(CategoryDetailsAction.OnScroll(index))
            }
        }
    }

    // The flag is cleared only once scrolling stops, so index changes during the fling after a
    // drag are still reported.
    LaunchedEffect(gridState) {
        snapshotFlow {
            gridState.isScrollInProgress
        }.collect { isScrollInProgress ->
            if (!isScrollInProgress) {
                isScrolling.value = false
            }
        }
    }

    LaunchedEffect(gridState) {
        gridState.interactionSource.interactions.collectLatest {
            // The start of a drag marks the current scroll as user driven.
            if (it is DragInteraction.Start) {
                isScrolling.value = true
            }
        }
    }

    RenvanorDialogHandler(
        dialogState,
        viewModel::processDialogAction
    )

    // The delegated uiState is copied into a local so the branches can smart cast it.
    when (val currentUiState = uiState) {
        is CategoryDetailsState.Loading -> TopSection()
        is CategoryDetailsState.Error -> ErrorDialog(
            currentUiState.errorType,
            onRetry
        )
        is CategoryDetailsState.Content -> CategoryDetailsContent(
            subCategorySliderTitles = {
                currentUiState.subCategoriesSliderTitles
            },
            categoryItems = {
                currentUiState.categoryItems
            },
            displayPaymentMethodsAndFees = {
                currentUiState.displayPaymentMethodsAndFees
            },
            gridState = gridState,
            listState = listState,
            snackbarHostState = snackbarHostState,
            productClickListener = categoryDetailsProductClickListener,
            onFeesClick = navigateToDeliveryFees,
            onPaymentMethodsClick = navigateToPaymentMethods,
            onAction = viewModel::processAction,
        )
    }
}

/**
 * Adds a snackbar host with the theme background around the component content of the same name.
 */
@Composable
internal fun CategoryDetailsContent(
    subCategorySliderTitles: () -> ImmutableList<SubCategorySliderTitle>,
    categoryItems: () -> ImmutableList<CategoryListItem>,
    displayPaymentMethodsAndFees: () -> Boolean,
    gridState: LazyGridState,
    listState: LazyListState,
    snackbarHostState: SnackbarHostState,
    productClickListener: ProductClickListener,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onAction: (CategoryDetailsAction) -> Unit,
) {
    SnackbarHost(
        snackbarHostState = snackbarHostState,
        modifier = Modifier
            .background(
                color = AppTheme.colors.background,
                shape = RectangleShape
            )
    ) {
        // Fully qualified because this function has the same name and would otherwise call itself;
        // listState is passed as the row state.
        io.renvanor.customer.feature.categorydetails.presentation.components.CategoryDetailsContent(
            subCategorySliderTitles,
            categoryItems,
            displayPaymentMethodsAndFees,
            onFeesClick,
            onPaymentMethodsClick,
            onAction,
            productClickListener,
            snackbarHostState = snackbarHostState,
            lazyGridState = gridState,
            lazyRowState = listState,
        )
    }
}
