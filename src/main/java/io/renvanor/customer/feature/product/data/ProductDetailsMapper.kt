/*
 * Turns the GraphQL product-details response into a domain ProductDetails object. It builds one
 * Product from productInStore and maps each entry of the two recommendation lists.
 * ProductDetailsRepositoryImpl hands this singleton to the Apollo client as its mapper. A null
 * response, or one without productInStore, throws IllegalArgumentException instead of giving a
 * partial result. The nested information and nutrition blocks are rebuilt field by field, and some
 * of their text is trimmed.
 */
package io.renvanor.customer.feature.product.data

import androidx.compose.ui.text.input.C
import com.google.android.gms.common.wrappers.W
import com.google.android.gms.common.wrappers.s0
import com.google.android.gms.common.wrappers.t0
import com.google.android.gms.common.wrappers.u0
import com.google.android.gms.common.wrappers.v0
import com.google.android.gms.common.wrappers.w0
import io.renvanor.customer.feature.product.domain.ProductDetails
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.graphql.ProductDetailsQuery

/**
 * Because the object implements Function1, it can be called as ProductDetailsMapper(data) and
 * passed wherever a (ProductDetailsQuery.Data?) -> ProductDetails function is expected.
 */
internal object ProductDetailsMapper : Function1<ProductDetailsQuery.Data?, ProductDetails> {

    /**
     * The parameter is nullable only to fit the Function1 signature. After the check below, data
     * is smart-cast to non-null for the rest of the body.
     */
    override fun invoke(data: ProductDetailsQuery.Data?): ProductDetails {
        // Fails fast with IllegalArgumentException when the response has no data.
        requireNotNull(data)
        // The product argument is evaluated first, so a missing productInStore throws before
        // either recommendation list is mapped. The sku, images and thumbnails values are cast to
        // String, and a non-String value throws ClassCastException. Every badge gets the product's
        // discount, or null, and mapNotNull drops any badge for which t0 returns null. Labels fall
        // back to an empty list when information or traits are absent. For example, isBundle true
        // with bundleProducts null gives isBundle false.
        return ProductDetails(
            product = requireNotNull(
                value = data.productInStore?.let { product ->
                    Product(
                        id = product.id,
                        sku = product.sku as String,
                        brand = product.brand?.u0(),
                        name = product.name,
                        caption = product.caption,
                        price = product.price.C(),
                        images = product.images.map { image -> image as String },
                        thumbnails = product.thumbnails.map { thumbnail -> thumbnail as String },
                        badges = product.badges.mapNotNull { raw ->
                            raw.t0(
                                product.discountInfo?.discount,
                            )
                        },
                        labels = product.information?.traits?.W() ?: emptyList(),
                        discountInfo = product.discountInfo?.w0(),
                        maxQuantity = product.maxQuantity,
                        minQuantity = product.minQuantity,
                        warning = product.warning,
                        description = product.description,
                        information = product.information?.let { info ->
                            Product.Information(
                                ingredients = info.ingredients?.trim(),
                                nutrition = info.nutrition?.let { nutrition ->
                                    Product.Nutrition(
                                        nutrition.carbohydrates,
                                        nutrition.energyInKCal,
                                        nutrition.energyInKJ,
                                        nutrition.fat,
                                        nutrition.protein,
                                        nutrition.salt,
                                        nutrition.saturatedFat,
                                        nutrition.sugar,
                                    )
                                },
                                productOrigin = info.productOrigin?.trim(),
                                supplierInformation = info.supplierInformation,
                                productStorage = info.productStorage?.trim(),
                                additives = info.additives,
                                allergens = info.allergens,
                                referenceAmount = info.referenceAmount,
                            )
                        },
                        isLegalAge = product.isLegalAge,
                        isOutOfStock = product.isOutOfStock,
                        isExcludedFromPromotion = product.isExcludedFromPromotion,
                        onHand = product.onHand,
                        isBundle = product.isBundle && product.bundleProducts?.isNotEmpty() == true,
                        // An empty bundle list is mapped to null, not to an empty list
                        bundleProducts = if (!product.bundleProducts.isNullOrEmpty()) {
                            // Reached only for a non-empty list. isBundle also needs
                            // isBundle, so a product with isBundle false and two bundle entries
                            // keeps both entries, yet isBundle is false.
                            product.bundleProducts?.map { bundle -> bundle.v0() }
                        } else {
                            // With isBundle true and zero bundle entries, isBundle ends false and
                            // this branch leaves bundleProducts null, so the product looks like no
                            // bundle at all.
                            null
                        },
                    )
                },
            ),
            complementaryRecommendations = data.pdpRecommendationsInStore
                .complementaryRecommendations
                .map { product -> product.s0() },
            similarRecommendations = data.pdpRecommendationsInStore
                .similarRecommendations
                .map { product -> product.s0() },
        )
    }
}
