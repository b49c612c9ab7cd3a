/*
 * Describes the closestProvisioningStore field, which takes the geoLocation variable and returns a
 * non-null Store. The store is read as __typename, the Store fragment from
 * StoreLocationSelections, and further fields whose nested selections are built bottom-up: money
 * amounts inside delivery offers inside storeDeliveryOffers, banner media inside banners, and
 * products inside productSections. Each list is declared before the first list that reads it,
 * because object vals initialize top to bottom and a forward reference would see null.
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

object StorefrontSelections {

    /**
     * Read as __typename plus the MonetaryAmount fragment from MoneySelections, and used for the
     * cost of each delivery offer.
     */
    val monetaryAmountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "MonetaryAmount", listOf("MonetaryAmount")
        ).selections(MoneySelections.selections).build()
    )

    /**
     * Selects the fields of each DeliveryOffer in deliveryOptionsFields: cost, read through
     * monetaryAmountSelections, plus the non-null description, enabled flag, title and
     * DeliveryType.
     */
    val monetaryAmountFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("cost", MonetaryAmountType.type.notNull())
            .selections(monetaryAmountSelections).build(),
        CompiledField.Builder("description", StringType.type.notNull()).build(),
        CompiledField.Builder("enabled", BooleanType.type.notNull()).build(),
        CompiledField.Builder("title", StringType.type.notNull()).build(),
        CompiledField.Builder("type", DeliveryType.type.notNull()).build()
    )

    /**
     * Selected under storeDeliveryOffers. formattedDeliveryTime is the only nullable field here,
     * while deliveryOffers is a non-null list of non-null offers.
     */
    val deliveryOptionsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("charterEnabled", BooleanType.type.notNull()).build(),
        CompiledField.Builder("formattedDeliveryTime", StringType.type).build(),
        CompiledField.Builder(
            "deliveryOffers", DeliveryOfferType.type.notNull().list().notNull()
        ).selections(monetaryAmountFields).build()
    )

    /**
     * Fields of each category in the store's categories list; all three are non-null.
     */
    val categoryFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IDType.type.notNull()).build(),
        CompiledField.Builder("name", StringType.type.notNull()).build(),
        CompiledField.Builder("imageUrl", URLType.type.notNull()).build()
    )

    /**
     * The single field selected inside a banner's media, typed as a non-null URL.
     */
    val addressFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("address", URLType.type.notNull()).build()
    )

    /**
     * Each banner's fields; subtitle is the only one that may be null.
     */
    val bannerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IDType.type.notNull()).build(),
        CompiledField.Builder("media", BannerMediaType.type.notNull())
            .selections(addressFields).build(),
        CompiledField.Builder("title", StringType.type.notNull()).build(),
        CompiledField.Builder("subtitle", StringType.type).build()
    )

    /**
     * The product read inside each product section: __typename plus the SellableProduct fragment
     * from ProductSummarySelections.
     */
    val sellableProductSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "SellableProduct", listOf("SellableProduct")
        ).selections(ProductSummarySelections.productSelections).build()
    )

    /**
     * Each product section carries a non-null id and name and a non-null list of non-null
     * products.
     */
    val productSectionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IDType.type.notNull()).build(),
        CompiledField.Builder("name", StringType.type.notNull()).build(),
        CompiledField.Builder("products", SellableProductType.type.notNull().list().notNull())
            .selections(sellableProductSelections).build()
    )

    /**
     * Holds the same selections as sellableProductSelections but is a separate list, used only for
     * personalProductRecommendations.
     */
    val personalRecommendationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder("SellableProduct", listOf("SellableProduct"))
            .selections(ProductSummarySelections.productSelections).build()
    )

    /**
     * The store's fields: the Store fragment applies when __typename is Store, and promiseTime may
     * be null. Every list below is [T!]!, so an empty store section arrives as an empty list,
     * never as null.
     */
    val storeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Store", listOf("Store")
        ).selections(StoreLocationSelections.storeFields).build(),
        CompiledField.Builder("promiseTime", Duration2.type).build(),
        CompiledField.Builder(
            "storeDeliveryOffers", StoreDeliveryOffers.type.notNull()
        ).selections(deliveryOptionsFields).build(),
        CompiledField.Builder("categories", CategoryType.type.notNull().list().notNull())
            .selections(categoryFields).build(),
        CompiledField.Builder("banners", BannerType.type.notNull().list().notNull())
            .selections(bannerFields).build(),
        CompiledField.Builder("productSections", ProductSection.type.notNull().list().notNull())
            .selections(productSectionFields).build(),
        CompiledField.Builder(
            "personalProductRecommendations", SellableProductType.type.notNull().list().notNull()
        ).selections(personalRecommendationSelections).build()
    )

    /**
     * The top-level field of this tree. It reads storeSelections, so it must stay last in the
     * object.
     */
    val closestStoreSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "closestProvisioningStore", StoreType.type.notNull()
        ).arguments(
            listOf(CompiledArgument("geoLocation", CompiledVariable("geoLocation")))
        ).selections(storeSelections).build()
    )
}
