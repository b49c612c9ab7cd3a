/*
 * Holds composable lambdas stored as values: a down-chevron icon tinted with the theme's primary
 * color, and a private lambda that fills a ProductDetail.Information with fixed sample text and
 * renders it through ProductInformation.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.product.domain.model.ProductDetail
import io.renvanor.customer.uicore.theme.AppTheme

object ComponentLambdas {

    /**
     * Being a value, it can be handed to any parameter that takes composable content; the null
     * contentDescription leaves the icon unannounced by screen readers.
     */
    val chevronLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_standard_chevron_down),
            contentDescription = null,
            tint = AppTheme.colors.primary
        )
    }

    /**
     * Every nutrition figure is a preformatted string with its unit, so no number parsing or
     * formatting happens here.
     */
    private val productPreviewLambda: @Composable () -> Unit = {
        val information = ProductDetail.Information(
            productName = "Milk, chocolate",
            nutrition = ProductDetail.Nutrition(
                servingSizes = "50 g",
                kCal = "383 Kcal",
                kJ = "1537 KJ",
                fat = "35 g",
                protein = "6,1 g",
                sodium = "0,37 g",
                sugar = "19 g",
                carbs = "49 g"
            ),
            originDetail = "Origin Example",
            manufacturerDetails = "Some information",
            storageDetails = "Store in a fridge",
            additives = listOf("an additive", "another additive"),
            allergens = listOf("an allergen", "another allergen"),
            packetWeight = "100g"
        )
        ProductInformation(information = information)
    }
}
