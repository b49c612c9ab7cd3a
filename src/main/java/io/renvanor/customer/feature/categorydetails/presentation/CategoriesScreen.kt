/*
 * Shows a category browsing screen. CategoriesScreen asks the view model to refresh, collects its
 * state flow, and shows a loader, an error dialog with retry, or the content. CategoriesContent
 * shares one PagerState between a scrollable tab row and CategoryPager, so tapping a tab and
 * swiping pages keep the same index. A tab tap first sends a CategoryClicked action to the view
 * model, then animates the pager. The back arrow tries navigateBack and goes home when that
 * returns false.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.ErrorDialog
import io.renvanor.customer.common.ui.SnackbarHost
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.feature.categorydetails.presentation.components.CategoryPager
import io.renvanor.customer.feature.home.presentation.models.HomeUiState
import androidx.compose.material.Divider
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Used both as the height of the top row and as the width of the back button box, so the button
 * area is square.
 */
val SectionHeight = 56.dp

@Composable
internal fun CategoriesScreen(
    viewModel: CategoriesViewModel,
    selectedCategoryId: String,
    selectedSubCategoryId: () -> String?,
    navigateToProductDetails: (productId: String, categoryId: String) -> Unit,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    clickOrigin: String,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
) {
    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.process(CategoriesViewModel.Action.Refresh) }

    // Keyed on the view model, so the retry lambda keeps the same instance across recompositions
    // and is rebuilt only if a different view model is passed.
    val onRetry = remember(viewModel) { { viewModel.process(CategoriesViewModel.Action.Retry) } }

    // Every new value emitted by the state flow recomposes the branch below.
    val state by viewModel.stateFlow.collectAsState()

    TestTagContainer(
        tagName = stringResource(R.string.test_tag_category_screen),
        isLoggingEnabled = viewModel.testTagsLoggingEnabled
    ) {
        // Empty is drawn as a centered loader. Every Error state shows the dialog as UnknownError,
        // whatever its details, with retry wired to the Retry action.
        when (val uiState = state) {
            is HomeUiState.Content -> CategoriesContent(
                state = uiState,
                clickOrigin = clickOrigin,
                selectedCategoryId = selectedCategoryId,
                selectedSubCategoryId = selectedSubCategoryId,
                navigateToProductDetails = navigateToProductDetails,
                navigateBack = navigateBack,
                navigateToHome = navigateToHome,
                processAction = viewModel::process,
                navigateToDeliveryFees = navigateToDeliveryFees,
                navigateToPaymentMethods = navigateToPaymentMethods
            )
            is HomeUiState.Error -> ErrorDialog(error = ErrorType.UnknownError, errorButtonClick = onRetry)
            is HomeUiState.Empty -> Box(
                modifier = Modifier.fillMaxSize()
            ) {
                TintedLoadingIndicator(
                    modifier = Modifier
                        .size(LocalJungleDimensions.current.loaderSize)
                        .align(Alignment.Center),
                    color = MaterialTheme.colors.primary
                )
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CategoriesContent(
    state: HomeUiState.Content,
    clickOrigin: String,
    selectedCategoryId: String,
    selectedSubCategoryId: () -> String?,
    navigateToProductDetails: (productId: String, categoryId: String) -> Unit,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    processAction: (CategoriesViewModel.Action) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit
) {
    // The pager's initial page is the index of selectedCategoryId in state.categories. For
    // example, an id at position 2 opens page 2. indexOfFirst returns -1 for a missing id, and
    // coerceIn raises that to 0. The initial page is read only when the pager state is first
    // created, so later changes to selectedCategoryId do not move the pager.
    val snackbarHostState = remember { SnackbarHostState() }
    // Falls back to the first page when the selected category is not in the list
    val pagerState: PagerState = rememberPagerState(
        initialPage = state.categories
            .indexOfFirst { category -> category.id == selectedCategoryId }
            .coerceIn(0..Int.MAX_VALUE)
    )

    // The snackbar host wraps the whole column and paints the background behind it.
    SnackbarHost(
        snackbarHostState,
        Modifier.background(AppTheme.colors.background, RectangleShape)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Drawn in the background color, so it adds a line of spacing without a visible rule.
            Divider(color = AppTheme.colors.background)

            // Fixed height, so the back button box and the tab row line up with SectionHeight.
            Row(modifier = Modifier.height(SectionHeight)) {
                BottomActions(
                    navigateBack = navigateBack,
                    navigateToHome = navigateToHome
                )

                // Children of a Box draw in order, so the strip declared after the tab row is
                // painted over its start edge.
                Box(
                    modifier = Modifier.background(AppTheme.colors.background, RectangleShape)
                ) {
                    // The selected tab follows pagerState.currentPage, so swiping the pager also
                    // moves the selection. pagerTabIndicatorOffset slides the indicator with the
                    // scroll offset during a swipe. The empty divider removes the default line
                    // under the tabs.
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .wrapContentSize(),
                        edgePadding = LocalJungleDimensions.current.edgePadding,
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
                        },
                        divider = {}
                    ) {
                        // The Tab composables are emitted straight into the row's content, one per
                        // category, in list order.
                        CategoryTabs(
                            categories = state.categories,
                            pagerState = pagerState,
                            onAction = processAction
                        )
                    }

                    // Translucent strip over the start edge of the scrollable tabs
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .width(8.dp)
                            .fillMaxHeight()
                            .background(AppTheme.colors.background.copy(alpha = 0.6f))
                    )
                }
            }

            // This gets the same list and pager state as the tabs, so page i shows categories[i].
            // The adapter passes product clicks to navigateToProductDetails.
            CategoryPager(
                categories = state.categories,
                pagerState = pagerState,
                categoryDetailsProductClickListener = CollectionProductClickAdapter(navigateToProductDetails),
                clickOrigin = clickOrigin,
                navigateToDeliveryFees = navigateToDeliveryFees,
                navigateToPaymentMethods = navigateToPaymentMethods,
                selectedSubCategoryId = selectedSubCategoryId,
            )
        }
    }
}

/**
 * The back arrow uses navigateBack's Boolean result to decide whether to fall back to the home
 * screen.
 */
@Composable
private fun BottomActions(
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(SectionHeight)
            .fillMaxHeight()
            .background(AppTheme.colors.background)
    ) {
        IconButton(
            onClick = {
                if (!navigateBack()) {
                    navigateToHome()
                }
            },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .background(Color.Transparent)
        ) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        }
    }
}

/**
 * Each category becomes a Tab whose index matches its pager page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun CategoryTabs(
    categories: ImmutableList<CategoryPreview>,
    pagerState: PagerState,
    onAction: (CategoriesViewModel.Action) -> Unit,
) {
    // The scope is tied to this composable, so a running tab animation is cancelled if the tabs
    // leave composition.
    val coroutineScope = rememberCoroutineScope()

    // Selected and unselected text are both black, so the indicator alone marks the current tab.
    // On click, the view model gets the category id, its name and the whole list before the pager
    // animates to that index.
    categories.forEachIndexed { index, category ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = {
                onAction(CategoriesViewModel.Action.CategoryClicked(category.id, category.name, categories))
                coroutineScope.launch { pagerState.animateScrollToPage(index) }
            },
            modifier = Modifier.fillMaxWidth(),
            text = { Text(text = category.name) },
            selectedContentColor = Color.Black,
            unselectedContentColor = Color.Black
        )
    }
}
