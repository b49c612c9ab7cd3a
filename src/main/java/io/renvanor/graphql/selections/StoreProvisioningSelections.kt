/*
 * Describes the response of closestProvisioningStoreForUser as one tree of Apollo compiled
 * selections. The leaf lists, such as categories, banners and delivery offers, are declared first
 * and nested into storeFields, which the root field in turn wraps. Each property uses only lists
 * declared above it, because object properties initialize in textual order. Some nodes pair a
 * __typename field with a fragment limited to one type, so the shared fragment selections apply
 * only when the returned typename matches. The single argument is bound to an operation variable
 * rather than a literal.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.MoneySelections
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.fragment.selections.StoreLocationSelections
import io.renvanor.graphql.type.BannerMediaType
import io.renvanor.graphql.type.BannerType
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CategoryType
import io.renvanor.graphql.type.DeliveryOfferType
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.Duration2
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.ProductSection
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StoreDeliveryOffers
import io.renvanor.graphql.type.StoreType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.URLType

object StoreProvisioningSelections {
    /**
     * The shared money fragment fields apply only when __typename is MonetaryAmount, and
     * __typename is selected here so that the match can be made.
     */
    val monetaryAmountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MonetaryAmount",
            possibleTypes = listOf("MonetaryAmount"),
        )
            .selections(MoneySelections.selections)
            .build(),
    )

    /**
     * These are the fields of each delivery offer. Cost nests the money selection above, and every
     * field is non-null, so a response lacking a description or title does not fit this shape.
     */
    val monetaryAmountFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cost",
            type = MonetaryAmountType.type.notNull(),
        )
            .selections(monetaryAmountSelections)
            .build(),
        CompiledField.Builder(
            name = "description",
            type = StringType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "enabled",
            type = BooleanType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = StringType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = DeliveryType.type.notNull(),
        ).build(),
    )

    /**
     * formattedDeliveryTime is the only nullable field here. deliveryOffers reads as
     * [DeliveryOffer!]!, a list that is always present, and each of its elements carries the offer
     * fields above.
     */
    val deliveryInfoFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "charterEnabled",
            type = BooleanType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "formattedDeliveryTime",
            type = StringType.type,
        ).build(),
        CompiledField.Builder(
            name = "deliveryOffers",
            type = DeliveryOfferType.type.notNull().list().notNull(),
        )
            .selections(monetaryAmountFields)
            .build(),
    )

    /**
     * Each category yields its id, name and image URL, and all three are non-null.
     */
    val categoryFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IDType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = StringType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "imageUrl",
            type = URLType.type.notNull(),
        ).build(),
    )

    /**
     * Selects one non-null field, address, typed as URL; its only use is as the selection for
     * banner media.
     */
    val addressFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "address",
            type = URLType.type.notNull(),
        ).build(),
    )

    /**
     * A banner's media is an object type, so it takes its own nested selection (addressFields)
     * rather than being read as a scalar. The subtitle may be null.
     */
    val bannerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IDType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "media",
            type = BannerMediaType.type.notNull(),
        )
            .selections(addressFields)
            .build(),
        CompiledField.Builder(
            name = "title",
            type = StringType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "subtitle",
            type = StringType.type,
        ).build(),
    )

    /**
     * Each product in a section goes through the same typename check, so the product summary
     * fragment applies only to SellableProduct.
     */
    val sellableProductSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SellableProduct",
            possibleTypes = listOf("SellableProduct"),
        )
            .selections(ProductSummarySelections.productSelections)
            .build(),
    )

    /**
     * A section holds a non-null list of products, and each product is read through
     * sellableProductSelections.
     */
    val productSectionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IDType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = StringType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "products",
            type = SellableProductType.type.notNull().list().notNull(),
        )
            .selections(sellableProductSelections)
            .build(),
    )

    /**
     * Same shape as sellableProductSelections; it is applied to the personalProductRecommendations
     * list in storeFields.
     */
    val personalProductRecommendationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SellableProduct",
            possibleTypes = listOf("SellableProduct"),
        )
            .selections(ProductSummarySelections.productSelections)
            .build(),
    )

    /**
     * The Store fragment adds the shared location fields beside the fields listed here.
     * promiseTime (Duration2) is the only nullable one, and the four list fields all read as
     * non-null lists of non-null items, so an empty list is valid but a null one is not.
     */
    val storeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Store",
            possibleTypes = listOf("Store"),
        )
            .selections(StoreLocationSelections.storeFields)
            .build(),
        CompiledField.Builder(
            name = "promiseTime",
            type = Duration2.type,
        ).build(),
        CompiledField.Builder(
            name = "storeDeliveryOffers",
            type = StoreDeliveryOffers.type.notNull(),
        )
            .selections(deliveryInfoFields)
            .build(),
        CompiledField.Builder(
            name = "categories",
            type = CategoryType.type.notNull().list().notNull(),
        )
            .selections(categoryFields)
            .build(),
        CompiledField.Builder(
            name = "banners",
            type = BannerType.type.notNull().list().notNull(),
        )
            .selections(bannerFields)
            .build(),
        CompiledField.Builder(
            name = "productSections",
            type = ProductSection.type.notNull().list().notNull(),
        )
            .selections(productSectionFields)
            .build(),
        CompiledField.Builder(
            name = "personalProductRecommendations",
            type = SellableProductType.type.notNull().list().notNull(),
        )
            .selections(personalProductRecommendationFields)
            .build(),
    )

    /**
     * Root of the tree: a single non-null store, through which every nested list above is reached
     * via storeFields.
     */
    val closestProvisioningStoreFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "closestProvisioningStoreForUser",
            type = StoreType.type.notNull(),
        )
            .selections(storeFields)
            .arguments(
                buildList {
                    // geoLocation is bound to the operation variable of the same name, so the
                    // caller supplies the location on each execution.
                    add(
                        CompiledArgument.Builder(
                            name = "geoLocation",
                            value = CompiledVariable("geoLocation"),
                        )
                            .build(),
                    )
                },
            )
            .build(),
    )
}
