/*
 * Builds a smaller compiled selection for a product, exposed as productSelections, following the
 * same pattern as ProductDetailSelections: nested lists first, then the fields that attach them,
 * then the root list. It leaves out images, description, warning, the food-detail information,
 * isBundle and bundleProducts, and selects information only for traits. Its brand, traits, money
 * and discount lists are separate instances built the same way as the detail ones. A change to one
 * object therefore does not carry over to the other.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.BrandType
import io.renvanor.graphql.type.DiscountInfo
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductInformation
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.SKUType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.URLType

object ProductSummarySelections {
    /**
     * __typename travels with the Brand fragment so the BrandSelections fields apply only when the
     * returned object's __typename is Brand.
     */
    val brandSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Brand",
            possibleTypes = listOf("Brand")
        ).selections(BrandSelections.selections).build())

    /**
     * Only traits is asked for under information here, typed [ProductTrait!]!: a required list of
     * required entries that may still be empty.
     */
    val traitsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "traits",
            type = ProductTrait.type.notNull().list().notNull()
        ).build())

    /**
     * The price subfields come from MoneySelections through a fragment on MonetaryAmount, gated by
     * the __typename requested beside it.
     */
    val monetaryAmountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "MonetaryAmount",
            possibleTypes = listOf("MonetaryAmount")
        ).selections(MoneySelections.selections).build()
    )

    val discountInfoSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "DiscountInfo",
            possibleTypes = listOf("DiscountInfo")
        ).selections(PriceSelections2.selections).build()
    )

    /**
     * These fields are declared after the lists they use because object properties initialize in
     * order. A field declared earlier would read a list before it is set.
     */
    private val __id = CompiledField.Builder(
        name = "id",
        type = IDType.type.notNull()
    ).build()

    private val __sku = CompiledField.Builder(
        name = "sku",
        type = SKUType.type.notNull()
    ).build()

    private val __thumbnails = CompiledField.Builder(
        name = "thumbnails",
        type = URLType.type.notNull().list().notNull()
    ).build()

    private val __brand = CompiledField.Builder(
        name = "brand",
        type = BrandType.type
    ).selections(brandSelections).build()

    private val __name = CompiledField.Builder(
        name = "name",
        type = StringType.type.notNull()
    ).build()

    private val __caption = CompiledField.Builder(
        name = "caption",
        type = StringType.type
    ).build()

    private val __badges = CompiledField.Builder(
        name = "badges",
        type = ProductBadge.type.notNull().list().notNull()
    ).build()

    private val __information = CompiledField.Builder(
        name = "information",
        type = ProductInformation.type
    ).selections(traitsSelections).build()

    /**
     * price is wrapped in notNull, so every product must carry it. Its fragment fields apply only
     * when __typename equals the MonetaryAmount condition string.
     */
    private val __price = CompiledField.Builder(
        name = "price",
        type = MonetaryAmountType.type.notNull()
    ).selections(monetaryAmountSelections).build()

    /**
     * discountInfo has no notNull, so it may be null. In that case there is no object for its
     * DiscountInfo fragment fields to be read from.
     */
    private val __discountInfo = CompiledField.Builder(
        name = "discountInfo",
        type = DiscountInfo.type
    ).selections(discountInfoSelections).build()

    private val __minQuantity = CompiledField.Builder(
        name = "minQuantity",
        type = NonNegativeInt.type.notNull()
    ).build()

    private val __maxQuantity = CompiledField.Builder(
        name = "maxQuantity",
        type = NonNegativeInt.type.notNull()
    ).build()

    private val __isOutOfStock = CompiledField.Builder(
        name = "isOutOfStock",
        type = BooleanType.type.notNull()
    ).build()

    private val __isLegalAge = CompiledField.Builder(
        name = "isLegalAge",
        type = BooleanType.type.notNull()
    ).build()

    private val __isExcludedFromPromotion = CompiledField.Builder(
        name = "isExcludedFromPromotion",
        type = BooleanType.type.notNull()
    ).build()

    private val __onHand = CompiledField.Builder(
        name = "onHand",
        type = IntType.type.notNull()
    ).build()

    /**
     * This list sets the order of the selected fields. thumbnails is the only image field here,
     * whereas the detail selection also asks for images.
     */
    val productSelections: List<CompiledSelection> = listOf(
        __id,
        __sku,
        __thumbnails,
        __brand,
        __name,
        __caption,
        __badges,
        __information,
        __price,
        __discountInfo,
        __minQuantity,
        __maxQuantity,
        __isOutOfStock,
        __isLegalAge,
        __isExcludedFromPromotion,
        __onHand
    )
}
