/*
 * Lays out one CategoryDetailsScreen per category in a horizontal pager whose page count is the
 * size of the category list. Each page gets its CategoryDetailsViewModel from the current
 * ViewModelStoreOwner under a key built from the category id. As a result, pages for different
 * categories keep separate view models, and a page shown again gets the same one back. The
 * navigation callbacks, click listener, click origin and selected-subcategory supplier reach every
 * page unchanged.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsScreen
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsViewModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Shows one category details page per category in a horizontal pager.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun CategoryPager(
    categories: ImmutableList<CategoryPreview>,
    pagerState: PagerState,
    categoryDetailsProductClickListener: ProductClickListener,
    clickOrigin: String,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    selectedSubCategoryId: () -> String?
) {
    // Read once, outside the page content, so every page builds its Hilt factory with the same
    // context.
    val context = LocalContext.current
    HorizontalPager(
        count = categories.size,
        state = pagerState
    ) { pageIndex ->
        val category = categories[pageIndex]
        // Read from the category taken by pageIndex, so the screen's id and name always match the
        // page being drawn.
        val categoryId = category.id
        val categoryName = category.name
        // Throws IllegalStateException with this message when no owner is provided.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Hilt factory is only available when hosted in a navigation back stack entry
        val factory = if (viewModelStoreOwner is NavBackStackEntry) {
            HiltViewModelFactory(context, viewModelStoreOwner)
        } else {
            // With a null factory, the viewModel call falls back to the owner's default factory.
            null
        }
        // For a category with id 42 the key is "category42". Two categories that share an id would
        // share one view model.
        val viewModel: CategoryDetailsViewModel = viewModel(key = "category${categories[pageIndex].id}", factory = factory)
        CategoryDetailsScreen(
            viewModel = viewModel,
            categoryDetailsProductClickListener = categoryDetailsProductClickListener,
            categoryId = categoryId,
            categoryName = categoryName,
            clickOrigin = clickOrigin,
            navigateToDeliveryFees = navigateToDeliveryFees,
            navigateToPaymentMethods = navigateToPaymentMethods,
            selectedSubCategoryId = selectedSubCategoryId
        )
    }
}
