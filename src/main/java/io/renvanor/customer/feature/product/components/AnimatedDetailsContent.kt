/*
 * Builds the content lambda for an animated-visibility block that renders product detail sections
 * from a Product.Information value.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.product.domain.model.Product
import kotlinx.collections.immutable.toImmutableList

/**
 * Returns a lambda rather than composing directly, so it can be passed where content with an
 * AnimatedVisibilityScope receiver is expected. Each argument is read from the Product.Information
 * field beside it. Additives and allergens become immutable lists only when they are non-null.
 * Every nutrition-based argument is null when nutrition is null.
 */
internal fun animatedDetailsContent(
    details: Product.Information,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    ProductDetailsSections(
        headline = details.ingredients,
        subHeadline = details.productOrigin,
        brand = details.supplierInformation,
        productOrigin = details.productStorage,
        ingredients = details.additives?.toImmutableList(),
        allergens = details.allergens?.toImmutableList(),
        productStorage = details.referenceAmount,
        productWeight = details.nutrition?.carbohydrates,
        productVolume = details.nutrition?.energyInKCal,
        productNutritionNote = details.nutrition?.energyInKJ,
        productDetailsNote = details.nutrition?.fat,
        warning = details.nutrition?.protein,
        productUsage = details.nutrition?.salt,
        category = details.nutrition?.saturatedFat,
        productTagline = details.nutrition?.sugar,
    )
}
