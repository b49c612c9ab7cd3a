/*
 * Draws the home categories section: a header row, then the category previews laid out as rows of
 * three tiles. HomeCategoriesSection takes the expanded and see-all flags from
 * CategoriesSectionState and passes them down. CategoryRows splits the list into rows, and
 * CategoryGrid divides the available width among each row's tiles. A tile click passes the tile's
 * id and name back to the caller along with the whole category list. Each tile keeps its position
 * in the full list so its test tag can use that index.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.indexedTestTag
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.feature.home.presentation.homescreen.CategoriesSectionState
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.CategoryTile
import io.renvanor.customer.uicore.component.TextButton
import io.renvanor.customer.uicore.theme.bodyLarge
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun HomeCategoriesSection(
    categoriesSectionState: CategoriesSectionState,
    onCategoryClick: (categoryId: String, categoryName: String, categories: List<CategoryPreview>) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        CategoriesSectionHeader(
            isExpanded = categoriesSectionState.isExpanded,
            isSeeAllVisible = categoriesSectionState.isSeeAllVisible
        )

        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))

        CategoryRows(
            categories = categoriesSectionState.categories,
            isExpanded = categoriesSectionState.isExpanded,
            onCategoryClick = onCategoryClick
        )
    }
}

@Composable
private fun CategoriesSectionHeader(
    isExpanded: Boolean,
    isSeeAllVisible: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.home_categories_section_title),
            style = MaterialTheme.typography.bodyLarge
        )

        // The see-all button appears only when the section is collapsed and the state also allows
        // it.
        if (!isExpanded && isSeeAllVisible) {
            // The button's click does nothing.
            TextButton(
                text = stringResource(id = R.string.common_see_all),
                onClick = {},
                variant = ButtonVariant.VARIANT,
                modifier = Modifier.testTag(stringResource(id = R.string.test_tag_product_see_all_button)),
            )
        }
    }
}

@Composable
private fun CategoryRows(
    categories: List<CategoryPreview>,
    isExpanded: Boolean,
    onCategoryClick: (String, String, List<CategoryPreview>) -> Unit
) {
    // withIndex runs before chunked so each tile keeps its index in the full list; seven
    // categories become rows [0,1,2], [3,4,5] and [6].
    val rows = categories.withIndex().chunked(3)
    // Every row is composed whatever isExpanded says; the flag only changes where spacers go.
    rows.forEachIndexed { index, row ->
        CategoryGrid(
            categories = row,
            onCategoryClick = { categoryId, categoryName ->
                onCategoryClick(categoryId, categoryName, categories)
            }
        )
        // When expanded, every row except the last is followed by a spacer. When collapsed, every
        // row except row index 2 gets one. For example, five collapsed rows get spacers after rows
        // 0, 1, 3 and 4.
        if ((if (isExpanded) rows.lastIndex else 2) != index) {
            Spacer(
                modifier = Modifier
                    .height(LocalJungleDimensions.current.grid2)
            )
        }
    }
}

@Composable
fun CategoryGrid(
    categories: List<IndexedValue<CategoryPreview>>,
    onCategoryClick: (String, String) -> Unit
) {
    // BoxWithConstraints supplies maxWidth, so tile widths follow the space the parent actually
    // gives.
    BoxWithConstraints {
        // With a 360 dp width and an 8 dp spacing, each tile would be (360 − 16) / 3 ≈ 114.7 dp.
        val spacing = LocalJungleDimensions.current.grid2
        // Three tiles per row, separated by two spacers.
        val tileWidth = (maxWidth - spacing * 2) / 3

        Row(modifier = Modifier.fillMaxWidth()) {
            categories.forEachIndexed { positionInRow, indexedCategory ->
                val category = indexedCategory.value
                // Spacers go only between tiles. A short last row keeps one-third-width tiles and
                // leaves its right side empty.
                if (positionInRow > 0) {
                    Spacer(modifier = Modifier.width(spacing))
                }

                CategoryTile(
                    modifier = Modifier
                        .width(tileWidth)
                        .indexedTestTag(
                            index = indexedCategory.index,
                            name = stringResource(R.string.test_tag_product_category_tile)
                        ),
                    name = category.name,
                    imageUrl = category.imageUrl,
                    onClick = { onCategoryClick(category.id, category.name) }
                )
            }
        }
    }
}
