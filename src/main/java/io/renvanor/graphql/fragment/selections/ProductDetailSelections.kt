/*
 * Builds the full compiled GraphQL selection tree for one product, exposed as productSelections.
 * Nested lists such as brandSelections, monetaryAmountSelections and discountInfoSelections are
 * built first. They are then attached to object-typed fields through selections(...), so the tree
 * grows from the leaves up to the root list. Each polymorphic child pairs a __typename field with
 * a fragment whose only possible type equals its type condition, so the fragment's subfields apply
 * only when the returned __typename names that type. Everything is built once when the object
 * initializes and held in vals that are never reassigned.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.BrandType
import io.renvanor.graphql.type.BundleProductType
import io.renvanor.graphql.type.DiscountInfo
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.Nutrition
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductInformation
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.SKUType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.URLType

object ProductDetailSelections {
    /**
     * Subfields of the brand field. __typename is requested beside the fragment so the response
     * carries the concrete type name that the condition is tested against. Because possibleTypes
     * holds only Brand, the BrandSelections fields apply only when __typename is Brand.
     */
    val brandSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "Brand",
            possibleTypes = listOf("Brand")
        ).selections(BrandSelections.selections).build()
    )

    /**
     * Subfields for the first information selection. The type reads inside out as
     * [ProductTrait!]!: notNull on the element, list() around it, then notNull on the list. The
     * list and each entry are therefore required, though the list may be empty.
     */
    val traitsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "traits",
            type = ProductTrait.type.notNull().list().notNull()
        ).build())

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

    /**
     * Uses the same __typename-plus-fragment pattern as brandSelections, here gating the
     * PriceSelections2 fields on a DiscountInfo object.
     */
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
     * No nutrition value is wrapped in notNull, so any single nutrient may come back as null
     * without affecting the others.
     */
    val nutritionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name= "carbohydrates",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "energyInKCal",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "energyInKJ",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "fat",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "protein",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "salt",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "saturatedFat",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "sugar",
            type = StringType.type
        ).build(),
    )

    /**
     * Food-specific subfields of information. nutrition nests the list above. additives and
     * allergens are typed [String!]!, so each may be empty but neither may be null, and neither
     * may hold a null entry.
     */
    val foodDetailSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ingredients",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "nutrition",
            type = Nutrition.type
        ).selections(nutritionSelections).build(),

        CompiledField.Builder(
            name = "productOrigin",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "supplierInformation",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "productStorage",
            type = StringType.type
        ).build(),

        CompiledField.Builder(
            name = "additives",
            type = StringType.type.notNull().list().notNull()
        ).build(),

        CompiledField.Builder(
            name = "allergens",
            type = StringType.type.notNull().list().notNull()
        ).build(),

        CompiledField.Builder(
            name = "referenceAmount",
            type = StringType.type
        ).build()
    )

    /**
     * Applies SellableProductSelections.sellableProductFields to each bundle entry whose
     * __typename is BundleProduct.
     */
    val bundleProductSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "BundleProduct",
            possibleTypes = listOf("BundleProduct")
        ).selections(SellableProductSelections.sellableProductFields).build()
    )

    /**
     * The leaf fields are declared after the selection lists because object properties initialize
     * from top to bottom. A field whose selections(...) argument pointed to a list declared below
     * it would read that list before it is assigned.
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

    private val __images = CompiledField.Builder(
        name = "images",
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

    /**
     * __information__1 and __information both select information with no alias. The query
     * therefore has one information key, and GraphQL merges their subfields: traits from this one
     * and the food-detail fields from the other land in the same object.
     */
    private val __information__1 = CompiledField.Builder(
        name = "information",
        type = ProductInformation.type
    ).selections(traitsSelections).build()

    /**
     * price is required, and its subfields come through the MonetaryAmount fragment in
     * monetaryAmountSelections.
     */
    private val __price = CompiledField.Builder(
        name = "price",
        type = MonetaryAmountType.type.notNull()
    ).selections(monetaryAmountSelections).build()

    private val __description = CompiledField.Builder(
        name = "description",
        type = StringType.type
    ).build()

    private val __discountInfo = CompiledField.Builder(
        name = "discountInfo",
        type = DiscountInfo.type
    ).selections(discountInfoSelections).build()

    /**
     * minQuantity and maxQuantity are NonNegativeInt wrapped in notNull, so both must be present
     * in every product response.
     */
    private val __minQuantity = CompiledField.Builder(
        name = "minQuantity",
        type = NonNegativeInt.type.notNull()
    ).build()

    private val __maxQuantity = CompiledField.Builder(
        name = "maxQuantity",
        type = NonNegativeInt.type.notNull()
    ).build()

    private val __warning = CompiledField.Builder(
        name = "warning",
        type = StringType.type
    ).build()

    private val __information = CompiledField.Builder(
        name = "information",
        type = ProductInformation.type
    ).selections(foodDetailSelections).build()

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

    private val __isBundle = CompiledField.Builder(
        name = "isBundle",
        type = BooleanType.type.notNull()
    ).build()

    /**
     * The type reads as [BundleProduct!]: each entry is required, but the list has no outer
     * notNull. The whole list may be null, while no single entry may be.
     */
    private val __bundleProducts = CompiledField.Builder(
        name = "bundleProducts",
        type = BundleProductType.type.notNull().list()
    ).selections(bundleProductSelections).build()

    /**
     * The order of this list, not of the declarations above, sets the order of the fields in the
     * selection. Here images comes before thumbnails, even though the declarations put thumbnails
     * first. Both information entries are kept so that their subfields merge under one key.
     */
    val productSelections: List<CompiledSelection> = listOf(
        __id,
        __sku,
        __images,
        __thumbnails,
        __brand,
        __name,
        __caption,
        __badges,
        __information__1,
        __price,
        __description,
        __discountInfo,
        __minQuantity,
        __maxQuantity,
        __warning,
        __information,
        __isOutOfStock,
        __isLegalAge,
        __isExcludedFromPromotion,
        __onHand,
        __isBundle,
        __bundleProducts
    )
}
