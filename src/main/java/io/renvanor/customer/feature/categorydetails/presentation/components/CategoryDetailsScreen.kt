package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction
import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import io.renvanor.customer.uicore.component.LabelButton
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList

/**
 * Composable function that displays a list of subcategories and products for a given category.
 *
 * @param subCategoriesSliderTitles A list of subcategory titles, represented as an immutable list in a lambda function.
 * @param categoryItems A list of items that displays the content of the current subcategory, represented as an immutable list in a lambda function.
 * @param displayPaymentMethodsAndFees An indicator whether to display payment methods and fees.
 * @param onFeesClick A callback function that is called if the display fees menu should be opened
 * @param onPaymentMethodsClick A callback function that is called if the payment methods menu should be opened
 * @param processAction A callback function that is called when the user interacts with the screen.
 * @param categoryDetailsProductClickListener A listener for clicks on products.
 * @param modifier The modifier for the products grid.
 * @param snackbarHostState An object that controls the visibility of a `Snackbar`.
 * @param lazyGridState An object that controls the grid of items to display.
 * @param lazyRowState An object that controls the row of subcategory titles.
 */
@Composable
internal fun CategoryDetailsContent(
    subCategoriesSliderTitles: () -> ImmutableList<SubCategorySliderTitle>,
    categoryItems: () -> ImmutableList<CategoryListItem>,
    displayPaymentMethodsAndFees: () -> Boolean,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    processAction: (CategoryDetailsAction) -> Unit,
    categoryDetailsProductClickListener: ProductClickListener,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    lazyGridState: LazyGridState,
    lazyRowState: LazyListState,
) {
    // The caller's modifier goes to the products grid, not to this Column.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.surface),
    ) {
        // Categories slider
        Surface(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxWidth(),
            elevation = LocalJungleDimensions.current.elevation1,
        ) {
            // A new ActionListener is created on each recomposition. It only forwards to
            // processAction.
            SubCategorySlider(
                lazyRowState = lazyRowState,
                subCategoriesSliderTitles = subCategoriesSliderTitles(),
                listener = ActionListener(onAction = processAction),
            )
        }

        // Products grid
        ProductGrid(
            modifier = modifier,
            lazyGridState = lazyGridState,
            uiItems = categoryItems(),
            showFees = displayPaymentMethodsAndFees(),
            onFeesClick = onFeesClick,
            onPaymentMethodsClick = onPaymentMethodsClick,
            categoryDetailsProductClickListener = categoryDetailsProductClickListener,
            processAction = processAction,
            snackbarHostState = snackbarHostState,
        )
    }
}

/**
 * Tab selection is reported by list position, not by any id on the title.
 */
@Composable
internal fun SubCategorySlider(
    lazyRowState: LazyListState,
    subCategoriesSliderTitles: ImmutableList<SubCategorySliderTitle>,
    listener: CategoryTabListener,
) {
    LazyRow(
        modifier = Modifier.padding(LocalJungleDimensions.current.grid1),
        state = lazyRowState,
    ) {
        // Items are keyed by index, so keys are unique but follow position. If the titles are
        // reordered, each slot keeps its old key.
        itemsIndexed(
            items = subCategoriesSliderTitles,
            key = { index, _ -> index }
        ) { index, title ->
            LabelButton(
                label = title.title,
                enabled = title.isSelected,
                clickListener = ItemClickAction(listener, index),
            )
        }
    }
}
