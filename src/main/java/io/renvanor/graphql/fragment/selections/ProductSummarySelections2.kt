/*
 * Builds the summary product selection set that is used when a product is nested inside a
 * sellable-product entry. It has the same field names as ProductSelections2.productFields except
 * brand, isBundle and bundleProducts, so a summary never goes further into bundle contents. The
 * helper lists hold the sub-selections for information, price and discountInfo, and reuse
 * MoneySelections and PriceSelections2 in the same way the full product set does.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import io.renvanor.graphql.type.BooleanType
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

object ProductSummarySelections2 {
    /**
     * The traits list must be present and may hold no null entries, though it may be empty. The
     * enclosing information field itself is nullable.
     */
    val traitFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("traits", CompiledNotNullType(CompiledListType(CompiledNotNullType(ProductTrait.type)))).build()
    )
    /**
     * This list is declared separately from the identical one in ProductSelections2, so a change
     * to one does not reach the other.
     */
    val monetaryAmountTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("MonetaryAmount", listOf("MonetaryAmount")).selections(MoneySelections.selections).build()
    )
    /**
     * Reads discount data through PriceSelections2's fields behind a DiscountInfo type condition,
     * with __typename selected so the condition can be checked.
     */
    val discountInfoTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("DiscountInfo", listOf("DiscountInfo")).selections(PriceSelections2.selections).build()
    )
    /**
     * Has fifteen fields. caption, information and discountInfo are the only nullable ones, so a
     * null value for any other field, such as onHand, breaks its non-null type. The field order
     * differs from productFields, but this order does not change which names are selected.
     */
    val productSummaryFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("id", CompiledNotNullType(IDType.type)).build(),
            CompiledField.Builder("sku", CompiledNotNullType(SKUType.type)).build(),
            CompiledField.Builder("thumbnails", CompiledNotNullType(CompiledListType(CompiledNotNullType(URLType.type)))).build(),
            CompiledField.Builder("name", CompiledNotNullType(StringType.type)).build(),
            CompiledField.Builder("caption", StringType.type).build(),
            CompiledField.Builder("badges", CompiledNotNullType(CompiledListType(CompiledNotNullType(ProductBadge.type)))).build(),
            CompiledField.Builder("information", ProductInformation.type).selections(traitFields).build(),
            CompiledField.Builder("price", CompiledNotNullType(MonetaryAmountType.type)).selections(monetaryAmountTypenameAndSelections).build(),
            CompiledField.Builder("discountInfo", DiscountInfo.type).selections(discountInfoTypenameAndSelections).build(),
            CompiledField.Builder("isExcludedFromPromotion", CompiledNotNullType(BooleanType.type)).build(),
            CompiledField.Builder("minQuantity", CompiledNotNullType(NonNegativeInt.type)).build(),
            CompiledField.Builder("maxQuantity", CompiledNotNullType(NonNegativeInt.type)).build(),
            CompiledField.Builder("onHand", CompiledNotNullType(IntType.type)).build(),
            CompiledField.Builder("isOutOfStock", CompiledNotNullType(BooleanType.type)).build(),
            CompiledField.Builder("isLegalAge", CompiledNotNullType(BooleanType.type)).build()
    )
}
