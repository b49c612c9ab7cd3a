/*
 * Defines a GraphQL query that sends one geographic location to the server and receives a single
 * store record with its delivery offers, categories, banners, product sections and product
 * recommendations. The query object holds the geoLocation variable. serializeVariables writes that
 * variable into the request, document supplies the query text, and adapter turns the response JSON
 * into the nested Data classes. Data mirrors the selection set: each nested class stands for one
 * selected object, and classes that carry a fragment's fields implement that fragment's interface.
 * The document text, the variable name, the adapter, rootField's selections and these classes
 * describe the same shape, so a change to one needs matching changes to the others.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ClosestProvisioningStoreAdapter2
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.StoreProvisioningSelections
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.LatLngAdapter

/**
 * Because this is a data class, two queries built from equal geoLocation values are equal and have
 * the same hash code.
 */
data class HomeStoreForLoggedInUserQuery(
  val geoLocation: GeoLocationInput
) : Query<HomeStoreForLoggedInUserQuery.Data> {
  /**
   * Returns a fixed identifier for this operation's text. It needs to change whenever the document
   * string changes.
   */
  override fun id(): String = "2be83ddfa09b9922e8bb6c3e77e5e8c9756352a4b314e4dc5202ebb61b7b2d92"

  /**
   * Must match the operation name written after "query" in the document string.
   */
  override fun name(): String = "HomeStoreForLoggedInUserQuery"

  /**
   * The query text plus every fragment it spreads, sent as one string. The backslash in front of
   * each dollar sign stops Kotlin from treating geoLocation as a string template, so the literal
   * variable reference reaches the server. Each fragment spread is preceded by __typename.
   */
  override fun document(): String =
      "query HomeStoreForLoggedInUserQuery(\$geoLocation: GeoLocationInput!) { closestProvisioningStoreForUser(geoLocation: \$geoLocation) { __typename ...StoreFragment promiseTime storeDeliveryOffers { charterEnabled formattedDeliveryTime deliveryOffers { cost { __typename ...MonetaryAmountFragment } description enabled title type } } categories { id name imageUrl } banners { id media { address } title subtitle } productSections { id name products { __typename ...ProductListFragment } } personalProductRecommendations { __typename ...ProductListFragment } } }  fragment StoreFragment on Store { id name currencyCode countryIso location { latitude longitude } openHours { closeTime dayOfWeek openTime } timeZone closed { status until } countryIso }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment BrandFragment on Brand { id name }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

  /**
   * Writes the variables object for the request. The key "geoLocation" must match the variable
   * declared in the document, or the server will not receive the required variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name must be written before its value, because JsonWriter pairs a value with the name
    // written just before it.
    writer.name("geoLocation")
    LatLngAdapter.obj().toJson(writer, customScalarAdapters, geoLocation)
  }

  /**
   * The returned adapter reads the response JSON into Data. obj() wraps it so that it reads a
   * whole JSON object.
   */
  override fun adapter(): Adapter<Data> = ClosestProvisioningStoreAdapter2.obj()

  /**
   * Describes the response as a tree of compiled fields under a root named "data" of the Query
   * type. The selections come from StoreProvisioningSelections, not from the document string, so
   * both need to stay in step.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = QueryType.type
      )
          .selections(selections = StoreProvisioningSelections.closestProvisioningStoreFields)
          .build()


  /**
   * Holds the single root field. Because it is non-null here, a response without it cannot be
   * turned into this class.
   */
  data class Data(
    val closestProvisioningStoreForUser: ClosestProvisioningStoreForUser
  ) : Query.Data {
    // The fields from id through closed repeat the fields of StoreFragment. promiseTime and the
    // fields after it are selected directly on the store. Fields typed kotlin.Any leave their
    // runtime type open to whatever the adapter produces. Nullable types such as openHours, closed
    // and promiseTime are the ones the response may omit or set to null.
    data class ClosestProvisioningStoreForUser(
      val __typename: String,
      val id: String,
      val name: String,
      val currencyCode: kotlin.Any,
      val countryIso: String,
      val location: Location,
      val openHours: List<OpenHour>?,
      val timeZone: kotlin.Any,
      val closed: Closed?,
      val promiseTime: kotlin.Any?,
      val storeDeliveryOffers: StoreDeliveryOffers,
      val categories: List<Category>,
      val banners: List<Banner>,
      val productSections: List<ProductSection>,
      val personalProductRecommendations: List<PersonalProductRecommendation>
    ) {
      data class Location(
        val latitude: Double,
        val longitude: Double
      )

      data class OpenHour(
        val closeTime: String,
        val dayOfWeek: kotlin.Int,
        val openTime: String
      )

      /**
       * status is always present; until may be null even when a status is given.
       */
      data class Closed(
        val status: StoreClosedStatus,
        val until: String?
      )

      /**
       * Non-null, so each store response must include this object. deliveryOffers may be empty but
       * never null.
       */
      data class StoreDeliveryOffers(
        val charterEnabled: kotlin.Boolean,
        val formattedDeliveryTime: String?,
        val deliveryOffers: List<DeliveryOffer>
      ) {
        data class DeliveryOffer(
          val cost: Cost,
          val description: String,
          val enabled: kotlin.Boolean,
          val title: String,
          val type: DeliveryType
        ) {
          /**
           * Carries the MonetaryAmountFragment fields, which is why it implements ValueSource. The
           * amount comes both as value with precision, and as unsafeValue, a Double.
           */
          data class Cost(
            val __typename: String,
            override val currencyCode: kotlin.Any,
            override val precision: kotlin.Int,
            override val value: kotlin.Long,
            override val unsafeValue: kotlin.Double,
            override val formatted: String
          ) : ValueSource
        }
      }

      data class Category(
        val id: String,
        val name: String,
        val imageUrl: kotlin.Any
      )

      /**
       * media is required, but its address is typed kotlin.Any, so callers have to check its type
       * before using it as a specific type.
       */
      data class Banner(
        val id: String,
        val media: Media,
        val title: String,
        val subtitle: String?
      ) {
        data class Media(
          val address: kotlin.Any
        )
      }

      /**
       * Products in a section share their shape with PersonalProductRecommendation, because both
       * spread ProductListFragment.
       */
      data class ProductSection(
        val id: kotlin.String,
        val name: kotlin.String,
        val products: List<Product>
      ) {
        /**
         * Implements Catalog so code written against the fragment interface can read it. Its
         * nested Brand, Information, Price and DiscountInfo are distinct classes from the
         * same-named ones under PersonalProductRecommendation, so values cannot be assigned
         * between the two lists without conversion.
         */
        data class Product(
          val __typename: kotlin.String,
          override val id: kotlin.String,
          override val sku: kotlin.Any,
          override val thumbnails: List<kotlin.Any>,
          override val brand: Brand?,
          override val name: kotlin.String,
          override val caption: kotlin.String?,
          override val badges: List<io.renvanor.graphql.type.ProductBadge>,
          override val information: Information?,
          override val price: Price,
          override val discountInfo: DiscountInfo?,
          override val minQuantity: kotlin.Int,
          override val maxQuantity: kotlin.Int,
          override val isOutOfStock: kotlin.Boolean,
          override val isLegalAge: kotlin.Boolean,
          override val isExcludedFromPromotion: kotlin.Boolean,
          override val onHand: kotlin.Int
        ) : Catalog {
          /**
           * Holds BrandFragment's id and name. It implements Named for the fragment and
           * Catalog.CatalogId for the product interface.
           */
          data class Brand(
            val __typename: kotlin.String,
            override val id: kotlin.String,
            override val name: kotlin.String
          ) : Named, Catalog.CatalogId

          data class Information(
            override val traits: List<io.renvanor.graphql.type.ProductTrait>
          ) : Catalog.CatalogMedia

          data class Price(
            val __typename: kotlin.String,
            override val currencyCode: kotlin.Any,
            override val precision: kotlin.Int,
            override val value: kotlin.Long,
            override val unsafeValue: kotlin.Double,
            override val formatted: String
          ) : ValueSource, Catalog.CatalogValue

          /**
           * Holds DiscountInfoFragment's fields. discount is a String and is not derived from
           * originalPrice here.
           */
          data class DiscountInfo(
            val __typename: kotlin.String,
            override val originalPrice: OriginalPrice,
            override val discount: kotlin.String
          ) : Labeled, Catalog.CatalogSection {
            /**
             * Repeats the MonetaryAmountFragment fields, as Price does, but it is a separate class
             * with separate interfaces.
             */
            data class OriginalPrice(
              val __typename: kotlin.String,
              override val currencyCode: kotlin.Any,
              override val precision: kotlin.Int,
              override val value: kotlin.Long,
              override val unsafeValue: kotlin.Double,
              override val formatted: String
            ) : ValueSource, Labeled.LabeledValue
          }
        }
      }

      /**
       * Has the same fields and nested types as ProductSection.Product, because both come from
       * ProductListFragment. A change to that fragment has to be made in both places.
       */
      data class PersonalProductRecommendation(
        val __typename: kotlin.String,
        override val id: kotlin.String,
        override val sku: kotlin.Any,
        override val thumbnails: List<kotlin.Any>,
        override val brand: Brand?,
        override val name: kotlin.String,
        override val caption: kotlin.String?,
        override val badges: List<io.renvanor.graphql.type.ProductBadge>,
        override val information: Information?,
        override val price: Price,
        override val discountInfo: DiscountInfo?,
        override val minQuantity: kotlin.Int,
        override val maxQuantity: kotlin.Int,
        override val isOutOfStock: kotlin.Boolean,
        override val isLegalAge: kotlin.Boolean,
        override val isExcludedFromPromotion: kotlin.Boolean,
        override val onHand: kotlin.Int
      ) : Catalog {
        data class Brand(
          val __typename: kotlin.String,
          override val id: kotlin.String,
          override val name: kotlin.String
        ) : Named, Catalog.CatalogId

        data class Information(
          override val traits: List<io.renvanor.graphql.type.ProductTrait>
        ) : Catalog.CatalogMedia

        data class Price(
          val __typename: kotlin.String,
          override val currencyCode: kotlin.Any,
          override val precision: kotlin.Int,
          override val value: kotlin.Long,
          override val unsafeValue: kotlin.Double,
          override val formatted: String
        ) : ValueSource, Catalog.CatalogValue

        /**
         * Like the DiscountInfo of ProductSection.Product, discountInfo may be null on the
         * product, but once present it always has an originalPrice and a discount.
         */
        data class DiscountInfo(
          val __typename: kotlin.String,
          override val originalPrice: OriginalPrice,
          override val discount: kotlin.String
        ) : Labeled, Catalog.CatalogSection {
          data class OriginalPrice(
            val __typename: kotlin.String,
            override val currencyCode: kotlin.Any,
            override val precision: kotlin.Int,
            override val value: kotlin.Long,
            override val unsafeValue: kotlin.Double,
            override val formatted: String
          ) : ValueSource, Labeled.LabeledValue
        }
      }
    }
  }
}
