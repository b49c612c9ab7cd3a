/*
 * Builds the full product selection set as Apollo compiled selections, which are used to read
 * product responses and cache records. productFields is the entry point. Its nested objects take
 * their sub-selections from the smaller lists above it, and those lists reuse BrandSelections,
 * MoneySelections and PriceSelections2. Bundle contents go through SellableProductSelections,
 * whose nested product details use ProductSummarySelections2. That set has no bundleProducts
 * field, so bundle contents are read only one level deep.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.BrandType
import io.renvanor.graphql.type.BundleProductType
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

object ProductSelections2 {
    /**
     * Pairs __typename with the Brand fragment so that the fragment's fields apply only when the
     * returned object's type is Brand.
     */
    val brandTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("Brand", listOf("Brand")).selections(BrandSelections.selections).build()
    )
    /**
     * Only traits is read from the information object. The list may be empty, but neither the list
     * nor any element may be null.
     */
    val traitFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("traits", CompiledNotNullType(CompiledListType(CompiledNotNullType(ProductTrait.type)))).build()
    )
    /**
     * The MonetaryAmount fragment's fields come from MoneySelections, shared with the other selections.
     */
    val monetaryAmountTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("MonetaryAmount", listOf("MonetaryAmount")).selections(MoneySelections.selections).build()
    )
    /**
     * DiscountInfo objects reuse PriceSelections2's fields rather than a list of their own.
     */
    val discountInfoTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("DiscountInfo", listOf("DiscountInfo")).selections(PriceSelections2.selections).build()
    )
    /**
     * Each bundle entry is read as a sellable product, so its productDetails field brings in the
     * storeId variable required by SellableProductSelections.
     */
    val bundleProductTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("BundleProduct", listOf("BundleProduct")).selections(SellableProductSelections.sellableProductFields).build()
    )
    /**
     * The non-null wrappers mark what a response must contain. brand, caption, information,
     * discountInfo and bundleProducts may be null, while thumbnails and badges must be lists with
     * no null elements. For example, bundleProducts may be null or a list of entries but may not
     * contain a null entry, and its sub-selection only matters when a list is returned.
     */
    val productFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("id", CompiledNotNullType(IDType.type)).build(),
            CompiledField.Builder("sku", CompiledNotNullType(SKUType.type)).build(),
            CompiledField.Builder("thumbnails", CompiledNotNullType(CompiledListType(CompiledNotNullType(URLType.type)))).build(),
            CompiledField.Builder("brand", BrandType.type).selections(brandTypenameAndSelections).build(),
            CompiledField.Builder("name", CompiledNotNullType(StringType.type)).build(),
            CompiledField.Builder("caption", StringType.type).build(),
            CompiledField.Builder("badges", CompiledNotNullType(CompiledListType(CompiledNotNullType(ProductBadge.type)))).build(),
            CompiledField.Builder("information", ProductInformation.type).selections(traitFields).build(),
            CompiledField.Builder("price", CompiledNotNullType(MonetaryAmountType.type)).selections(monetaryAmountTypenameAndSelections).build(),
            CompiledField.Builder("discountInfo", DiscountInfo.type).selections(discountInfoTypenameAndSelections).build(),
            CompiledField.Builder("minQuantity", CompiledNotNullType(NonNegativeInt.type)).build(),
            CompiledField.Builder("maxQuantity", CompiledNotNullType(NonNegativeInt.type)).build(),
            CompiledField.Builder("isOutOfStock", CompiledNotNullType(BooleanType.type)).build(),
            CompiledField.Builder("isLegalAge", CompiledNotNullType(BooleanType.type)).build(),
            CompiledField.Builder("isExcludedFromPromotion", CompiledNotNullType(BooleanType.type)).build(),
            CompiledField.Builder("onHand", CompiledNotNullType(IntType.type)).build(),
            CompiledField.Builder("isBundle", CompiledNotNullType(BooleanType.type)).build(),
            CompiledField.Builder("bundleProducts", CompiledListType(CompiledNotNullType(BundleProductType.type))).selections(bundleProductTypenameAndSelections).build()
    )
}
