/*
 * Renders a collapsible product-information panel in Jetpack Compose. ProductInformation checks
 * whether any field has something to show and holds the expanded flag and chevron animation. Once
 * the panel is expanded, it passes the fields to ProductDetailsSections. That function lays out
 * allergens and additives with LabeledList, text fields with LabeledText, and nutrition values
 * with NutritionTable, which stacks one NutritionRow per value. ExpandableHeader draws the title
 * and a chevron that rotates from a rotation lambda its caller supplies, and every tap target
 * there calls the same toggle.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.Box
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.uicore.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.IntrinsicSize
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.common.testTags.defaultTag
import io.renvanor.customer.uicore.theme.bodyLarge
import io.renvanor.customer.uicore.theme.bodyMedium
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

/**
 * Draws a header row with two column titles, then one NutritionRow per non-blank value in a fixed
 * order: kcal, kJ, fat, saturated fat, carbohydrates, sugar, protein, salt. referenceAmount is
 * appended directly to the second column title with no separator. For example, passing "100 g"
 * puts that text right after the title string, and the empty default leaves the title unchanged.
 */
@Composable
fun NutritionTable(
    carbohydrates: String? = null,
    energyInKCal: String? = null,
    energyInKJ: String? = null,
    fat: String? = null,
    protein: String? = null,
    salt: String? = null,
    saturatedFat: String? = null,
    sugar: String? = null,
    referenceAmount: String = "",
    modifier: Modifier = Modifier,
) {
    TestTagContainer(
        stringResource(R.string.test_tag_product_nutrition_table),
    ) {
        // The caller's modifier comes first, and then the tag read from defaultTag.current inside
        // the TestTagContainer block is attached to the whole table column.
        Column(modifier = modifier.testTag(defaultTag.current.value)) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.divider,
            )
            // Sizing the height to IntrinsicSize.Min gives the row a definite height equal to its
            // taller text. The 1 dp vertical divider's fillMaxHeight then spans exactly that
            // height instead of stretching to the available space.
            Row(
                modifier =
                    Modifier.height(IntrinsicSize.Min)
                        .padding(horizontal = LocalSpacing.current.large),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 0.5f weights split the row width evenly between the two columns.
                // NutritionRow uses the same weights and padding, so its cells line up under these
                // titles.
                Text(
                    text = stringResource(R.string.product_information_nutrition_column1_title),
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.weight(0.5f).padding(vertical = LocalSpacing.current.medium),
                )
                Divider(
                    modifier = Modifier.fillMaxHeight().width(1.dp),
                    color = AppTheme.colors.divider,
                )
                Text(
                    text = stringResource(R.string.product_information_nutrition_column2_title) + referenceAmount,
                    style = MaterialTheme.typography.subtitle2,
                    modifier =
                        Modifier
                            .weight(0.5f)
                            .padding(start = LocalSpacing.current.large)
                            .padding(vertical = LocalSpacing.current.medium),
                )
            }
            // Blank strings are skipped here just like nulls. If every value is blank, only the
            // header and the two full-width dividers are drawn.
            Column {
                if (!energyInKCal.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_energy_in_kcal),
                        energyInKCal,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_energy_in_kcal)),
                    )
                }
                if (!energyInKJ.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_energy_in_kj),
                        energyInKJ,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_energy_in_kj)),
                    )
                }
                if (!fat.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_fat),
                        fat,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_fat)),
                    )
                }
                if (!saturatedFat.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_saturated_fat),
                        saturatedFat,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_saturated_fat)),
                    )
                }
                if (!carbohydrates.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_carbohydrates),
                        carbohydrates,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_carbohydrates)),
                    )
                }
                if (!sugar.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_sugar),
                        sugar,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_sugar)),
                    )
                }
                if (!protein.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_protein),
                        protein,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_protein)),
                    )
                }
                if (!salt.isNullOrBlank()) {
                    NutritionRow(
                        stringResource(R.string.product_information_salt),
                        salt,
                        modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_salt)),
                    )
                }
            }

            // Each NutritionRow draws a divider above itself, so this bottom divider closes off
            // the last row, or the header if no row was drawn.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.divider,
            )
        }
    }
}

/**
 * Emits a divider and a row as siblings with no container of its own, so both land directly in the
 * caller's Column. The modifier, and with it the test tag, applies only to the row, not to the
 * divider above it.
 */
@Composable
fun NutritionRow(
    name: String,
    value: String,
    modifier: Modifier,
) {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.divider,
    )
    // Uses the same intrinsic-height trick as the table header, so the vertical divider matches
    // the taller of the name and value texts.
    Row(
        modifier =
            modifier.height(IntrinsicSize.Min)
                .padding(horizontal = LocalSpacing.current.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = name,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(0.5f).padding(vertical = LocalSpacing.current.medium),
            color = AppTheme.colors.onSurface,
        )
        Divider(
            modifier = Modifier.fillMaxHeight().width(1.dp),
            color = AppTheme.colors.divider,
        )
        Text(
            text = value,
            color = AppTheme.colors.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            modifier =
                Modifier
                    .weight(0.5f)
                    .padding(start = LocalSpacing.current.large)
                    .padding(vertical = LocalSpacing.current.medium),
        )
    }
}

/**
 * Renders nothing when information is null or when no section has content. Otherwise it shows a
 * header that toggles the detail sections, which start collapsed.
 */
@Composable
fun ProductInformation(
    modifier: Modifier = Modifier,
    information: Product.Information?,
) {
    if (information != null) {
        // Only shown when at least one section has something to display
        val nutrition = information.nutrition
        // Nutrition values count as content whenever they are non-null, even if blank. Text fields
        // must be non-blank and lists non-empty. ProductDetailsSections applies the same non-null
        // rule when deciding whether to draw the table.
        val hasContent =
            !information.ingredients.isNullOrBlank() ||
                (
                    nutrition != null &&
                        (
                            nutrition.carbohydrates != null ||
                                nutrition.energyInKCal != null ||
                                nutrition.energyInKJ != null ||
                                nutrition.fat != null ||
                                nutrition.protein != null ||
                                nutrition.salt != null ||
                                nutrition.saturatedFat != null ||
                                nutrition.sugar != null
                        )
                ) ||
                !information.productOrigin.isNullOrBlank() ||
                !information.supplierInformation.isNullOrBlank() ||
                !information.productStorage.isNullOrBlank() ||
                !information.additives.isNullOrEmpty() ||
                !information.allergens.isNullOrEmpty()

        if (hasContent) {
            // The flag lives in remember, so it resets to collapsed whenever this part leaves and
            // re-enters composition.
            val isExpanded = remember { mutableStateOf(false) }
            // Animates between 0 and 180 degrees over 300 ms each time the flag flips. Only the
            // graphicsLayer block in ExpandableHeader reads the value, through the lambda passed
            // below.
            val rotation by animateFloatAsState(
                targetValue = if (isExpanded.value) 180f else 0f,
                animationSpec = tween(durationMillis = 300),
            )
            // The key is the State object itself, which stays the same across recompositions. That
            // keeps one lambda instance, which the Box and the header both receive.
            val onToggle = remember(isExpanded) {
                {
                    isExpanded.value = !isExpanded.value
                }
            }

            TestTagContainer(stringResource(R.string.test_tag_product_information)) {
                // The Box's clickable covers the header and the expanded sections, so tapping
                // anywhere in the panel toggles it. Taps on the header row or the icon button go
                // to those inner clickables instead, so one tap flips the flag once.
                Box(
                    modifier
                        .padding(top = LocalSpacing.current.extraLarge)
                        .testTag(defaultTag.current.value)
                        .clickable(onClick = onToggle),
                ) {
                    Column {
                        ExpandableHeader(
                            rotation = { rotation },
                            onClick = onToggle,
                        )
                        // Sections are composed only while expanded. The content appears and
                        // disappears at once, and only the chevron animates.
                        if (isExpanded.value) {
                            ProductDetailsSections(
                                ingredients = information.ingredients,
                                origin = information.productOrigin,
                                supplier = information.supplierInformation,
                                storage = information.productStorage,
                                additives = information.additives?.toImmutableList(),
                                allergens = information.allergens?.toImmutableList(),
                                nutritionReferenceAmount = information.referenceAmount,
                                nutritionCarbohydrates = nutrition?.carbohydrates,
                                nutritionEnergyInKCal = nutrition?.energyInKCal,
                                nutritionEnergyInKJ = nutrition?.energyInKJ,
                                nutritionFat = nutrition?.fat,
                                nutritionProtein = nutrition?.protein,
                                nutritionSalt = nutrition?.salt,
                                nutritionSaturatedFat = nutrition?.saturatedFat,
                                nutritionSugar = nutrition?.sugar,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a subtitle2 title above a description in the caller's style, with large horizontal and
 * bottom padding. The bottom padding spaces consecutive sections apart.
 */
@Composable
fun LabeledText(
    title: String,
    description: String,
    modifier: Modifier,
    bodyTextStyle: TextStyle,
) {
    Column(
        modifier =
            modifier
                .padding(horizontal = LocalSpacing.current.large)
                .padding(bottom = LocalSpacing.current.large),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = LocalSpacing.current.small),
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            text = description,
            color = AppTheme.colors.onSurface,
            style = bodyTextStyle,
        )
    }
}

/**
 * Shows a subtitle2 title followed by one bodyMedium Text per entry, in list order. An empty list
 * would show only the title, but the callers in ProductDetailsSections skip empty lists.
 */
@Composable
fun LabeledList(
    title: String,
    list: List<String>,
    modifier: Modifier,
) {
    Column(
        modifier =
            modifier
                .padding(bottom = LocalSpacing.current.large)
                .padding(horizontal = LocalSpacing.current.large),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = LocalSpacing.current.small),
            style = MaterialTheme.typography.subtitle2,
        )
        list.forEach {
            Text(it, color = AppTheme.colors.onSurface, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Lays out sections top to bottom: a medium spacer, then allergens, additives, ingredients, the
 * nutrition table, origin, supplier and storage. Each section appears only when its value is
 * present. Ingredients uses bodyMedium; origin, supplier and storage use bodyLarge.
 */
@Composable
fun ProductDetailsSections(
    // Information
    ingredients: String?,
    origin: String?,
    supplier: String?,
    storage: String?,
    // Allergens and Additives
    additives: ImmutableList<String>?,
    allergens: ImmutableList<String>?,
    // Nutrition
    nutritionReferenceAmount: String?,
    nutritionCarbohydrates: String?,
    nutritionEnergyInKCal: String?,
    nutritionEnergyInKJ: String?,
    nutritionFat: String?,
    nutritionProtein: String?,
    nutritionSalt: String?,
    nutritionSaturatedFat: String?,
    nutritionSugar: String?,
) {
    Column {
        Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
        if (!allergens.isNullOrEmpty()) {
            LabeledList(
                title = stringResource(R.string.product_information_allergens_title),
                list = allergens,
                modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_allergens)),
            )
        }
        if (!additives.isNullOrEmpty()) {
            LabeledList(
                title = stringResource(R.string.product_information_additives_title),
                list = additives,
                modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_additives)),
            )
        }
        if (!ingredients.isNullOrBlank()) {
            LabeledText(
                title = stringResource(R.string.product_information_ingredients_title),
                modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_ingredients)),
                description = ingredients,
                bodyTextStyle = MaterialTheme.typography.bodyMedium,
            )
        }

        // The same non-null test as in ProductInformation. When all eight values are null, the
        // whole table, headers included, is left out.
        val hasNutritionInformation =
            nutritionCarbohydrates != null ||
                nutritionEnergyInKCal != null ||
                nutritionEnergyInKJ != null ||
                nutritionFat != null ||
                nutritionProtein != null ||
                nutritionSalt != null ||
                nutritionSaturatedFat != null ||
                nutritionSugar != null

        if (hasNutritionInformation) {
            NutritionTable(
                carbohydrates = nutritionCarbohydrates,
                energyInKCal = nutritionEnergyInKCal,
                energyInKJ = nutritionEnergyInKJ,
                fat = nutritionFat,
                protein = nutritionProtein,
                salt = nutritionSalt,
                saturatedFat = nutritionSaturatedFat,
                sugar = nutritionSugar,
                referenceAmount = nutritionReferenceAmount ?: "",
            )

            // This large spacer follows the table only, separating its closing divider from the
            // origin, supplier and storage texts below.
            Spacer(modifier = Modifier.height(LocalSpacing.current.large))
        }

        if (!origin.isNullOrBlank()) {
            LabeledText(
                title = stringResource(R.string.product_information_origin_title),
                modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_origin)),
                description = origin,
                bodyTextStyle = MaterialTheme.typography.bodyLarge,
            )
        }

        if (!supplier.isNullOrBlank()) {
            LabeledText(
                title = stringResource(R.string.product_information_supplier_title),
                modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_supplier)),
                description = supplier,
                bodyTextStyle = MaterialTheme.typography.bodyLarge,
            )
        }

        if (!storage.isNullOrBlank()) {
            LabeledText(
                title = stringResource(R.string.product_information_storage_title),
                modifier = Modifier.withTestTag(stringResource(R.string.test_tag_product_storage)),
                description = storage,
                bodyTextStyle = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Takes rotation as a lambda so the angle is read inside graphicsLayer. Each animation frame then
 * updates the layer without recomposing this row. Tapping the row or the icon button calls
 * onClick.
 */
@Composable
fun ExpandableHeader(
    rotation: () -> Float,
    onClick: () -> Unit,
) {
    // mergeDescendants joins the title and the icon button into one accessibility node, which
    // carries the click label set on the clickable below.
    Row(
        modifier =
            Modifier
                .semantics(mergeDescendants = true) {}
                .clickable(
                    onClickLabel = stringResource(R.string.product_read_product_information_click_description),
                    onClick = onClick,
                )
                .padding(start = LocalSpacing.current.large, end = LocalSpacing.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is the only weighted child, so weight(6f) gives the title all the width left over
        // after the icon button. A long title stays on one line and ends in an ellipsis.
        Text(
            text = stringResource(R.string.product_information_title),
            modifier = Modifier.weight(6f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1,
        )

        // Rotating in graphicsLayer turns only the drawn chevron and leaves the button's layout
        // bounds unchanged. At 180 degrees the downward chevron points up.
        IconButton(
            onClick = onClick,
            // Rotates the chevron together with the expand animation
            modifier = Modifier.graphicsLayer { rotationZ = rotation() },
        ) {
            // The icon has no description of its own, since the merged row already announces the
            // click label. The tint is white whatever the theme colours are.
            Icon(
                painterResource(id = R.drawable.chevron_down),
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}
