/*
 * Converts the favourites screen query result between JSON and FavoritesScreenQuery.Data, with one
 * nested adapter object for each level of the response. The outer adapter passes the optional
 * product list to ProductAdapter, which hands brand, information, price and discount to its own
 * nested adapters, and the discount adapter hands its original price on again. Each fromJson
 * collects fields into local nullables in whatever order the reader yields them and builds the
 * model only after the loop ends, while each toJson writes fields in a fixed order. Custom scalars
 * such as NonNegativeInt and LongType are converted by whatever adapters the CustomScalarAdapters
 * passed through every call supply.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.FavoritesScreenQuery
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * Top-level adapter that reads and writes only the favoriteProductsInStore field; nothing here
 * opens or closes the enclosing JSON object, so the caller must do that.
 */
object FavoriteProductsAdapter : Adapter<FavoritesScreenQuery.Data> {
  /**
   * The position of a name in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  val responseNames = listOf("favoriteProductsInStore")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritesScreenQuery.Data) {
    writer.name("favoriteProductsInStore")
    // nullable() lets the whole list be JSON null, but list() of obj() expects every element to be
    // a product object.
    ProductAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.favoriteProductsInStore)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesScreenQuery.Data {
    // Stays null when the key never appears, which is accepted because the field is nullable; a
    // repeated key overwrites the earlier value.
    var favoriteProductsInStore: List<FavoritesScreenQuery.Data.FavoriteProductsInStore>? = null
    // The else branch is the only exit, so reading stops once selectName yields an index outside
    // responseNames.
    while(true) {
      when (reader.selectName(responseNames)) {
        0 -> favoriteProductsInStore = ProductAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the product fields below, no !! guards this value, so Data is built with a null list
    // when the key is absent.
    return FavoritesScreenQuery.Data(
      favoriteProductsInStore = favoriteProductsInStore
    )
  }

  /**
   * Reads and writes one product's fields; obj() around it supplies the object braces, since
   * neither method here calls beginObject or endObject.
   */
  object ProductAdapter : Adapter<FavoritesScreenQuery.Data.FavoriteProductsInStore> {
    /**
     * Seventeen names, indices 0 to 16, match the branches in fromJson one for one; inserting a
     * name here shifts every later index and must be mirrored there.
     */
    val responseNames = listOf("__typename", "id", "sku", "thumbnails", "brand", "name", "caption", "badges", "information", "price", "discountInfo", "minQuantity", "maxQuantity", "isOutOfStock", "isLegalAge", "isExcludedFromPromotion", "onHand")

    /**
     * Writes all seventeen fields in responseNames order; optional fields go through nullable() or
     * NullableStringAdapter, so they are written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritesScreenQuery.Data.FavoriteProductsInStore) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sku")
      AnyAdapter.toJson(writer, customScalarAdapters, value.sku)

      writer.name("thumbnails")
      AnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)

      writer.name("brand")
      Brand2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)

      writer.name("badges")
      // Badges are written as their raw enum values
      writer.beginArray()
      // An empty badges list still produces an empty array, so the badges key is always present in
      // the output.
      for (badge in value.badges) {
        // A badge that fell back to UNKNOWN__ on read is written back as UNKNOWN__'s raw value, so
        // the server's original string is not reproduced.
        writer.value(badge.rawValue)
      }
      writer.endArray()

      writer.name("information")
      InformationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.information)

      writer.name("price")
      PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)

      writer.name("discountInfo")
      DiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.discountInfo)

      writer.name("minQuantity")
      customScalarAdapters.responseAdapterFor<kotlin.Int>(
        NonNegativeInt.type
      ).toJson(writer, customScalarAdapters, value.minQuantity)

      writer.name("maxQuantity")
      customScalarAdapters.responseAdapterFor<kotlin.Int>(
        NonNegativeInt.type
      ).toJson(writer, customScalarAdapters, value.maxQuantity)

      writer.name("isOutOfStock")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)

      writer.name("isLegalAge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)

      writer.name("isExcludedFromPromotion")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)

      writer.name("onHand")
      IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
    }

    /**
     * Every field starts as null so that a missing key is still null after the loop; the !! in the
     * constructor call then throws for any required field the response omitted.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesScreenQuery.Data.FavoriteProductsInStore {
      var typename: String? = null
      var id: String? = null
      var sku: kotlin.Any? = null
      var thumbnails: List<kotlin.Any>? = null
      var brand: FavoritesScreenQuery.Data.FavoriteProductsInStore.Brand? = null
      var name: String? = null
      var caption: String? = null
      var badges: List<ProductBadge>? = null
      var information: FavoritesScreenQuery.Data.FavoriteProductsInStore.Information? = null
      var price: FavoritesScreenQuery.Data.FavoriteProductsInStore.Price? = null
      var discountInfo: FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo? = null
      var minQuantity: kotlin.Int? = null
      var maxQuantity: kotlin.Int? = null
      var isOutOfStock: kotlin.Boolean? = null
      var isLegalAge: kotlin.Boolean? = null
      var isExcludedFromPromotion: kotlin.Boolean? = null
      var onHand: kotlin.Int? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> thumbnails = AnyAdapter.list().fromJson(reader, customScalarAdapters)
          // A JSON null gives a null brand, while a present object goes through Brand2Adapter,
          // which requires all of its fields.
          4 -> brand = Brand2Adapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> {
            reader.beginArray()
            val list = ArrayList<ProductBadge>()
            // The list is assigned before its elements are read and filled in place; a second
            // badges key would replace it with a fresh list.
            badges = list
            while (reader.hasNext()) {
              // If nextString returns null for an element, the !! throws here instead of mapping
              // it to UNKNOWN__. Each element is then matched by a linear scan of
              // ProductBadge.values(), which builds a new array per element; an unmatched string
              // such as "X" is compared against every constant before becoming UNKNOWN__.
              val rawValue = reader.nextString()!!
              // Unrecognised raw values fall back to UNKNOWN__
              list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
            }
            reader.endArray()
          }
          8 -> information = InformationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
          10 -> discountInfo = DiscountInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The NonNegativeInt adapter is looked up from the registry on each read, and its result
          // is stored as returned; this code applies no range check of its own to minQuantity or
          // maxQuantity.
          11 -> minQuantity = customScalarAdapters.responseAdapterFor<kotlin.Int>(
              NonNegativeInt.type
            ).fromJson(reader, customScalarAdapters)
          12 -> maxQuantity = customScalarAdapters.responseAdapterFor<kotlin.Int>(
              NonNegativeInt.type
            ).fromJson(reader, customScalarAdapters)
          13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // brand, caption, information and discountInfo pass through as read, possibly null; every
      // other field uses !!, so one missing required key makes this product fail, and with it the
      // whole list in the outer adapter.
      return FavoritesScreenQuery.Data.FavoriteProductsInStore(
        __typename = typename!!,
        id = id!!,
        sku = sku!!,
        thumbnails = thumbnails!!,
        brand = brand,
        name = name!!,
        caption = caption,
        badges = badges!!,
        information = information,
        price = price!!,
        discountInfo = discountInfo,
        minQuantity = minQuantity!!,
        maxQuantity = maxQuantity!!,
        isOutOfStock = isOutOfStock!!,
        isLegalAge = isLegalAge!!,
        isExcludedFromPromotion = isExcludedFromPromotion!!,
        onHand = onHand!!
      )
    }

    /**
     * Brand requires all three fields. A brand object missing any of them throws, even though
     * brand itself is optional.
     */
    object Brand2Adapter : Adapter<FavoritesScreenQuery.Data.FavoriteProductsInStore.Brand> {
      /**
       * Positions 0, 1 and 2 select __typename, id and name in fromJson below.
       */
      val responseNames = listOf("__typename", "id", "name")

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritesScreenQuery.Data.FavoriteProductsInStore.Brand) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
      }

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesScreenQuery.Data.FavoriteProductsInStore.Brand {
        var typename: String? = null
        var id: String? = null
        var name: String? = null
        while(true) {
          when (reader.selectName(responseNames)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return FavoritesScreenQuery.Data.FavoriteProductsInStore.Brand(
          __typename = typename!!,
          id = id!!,
          name = name!!
        )
      }
    }

    object InformationAdapter : Adapter<FavoritesScreenQuery.Data.FavoriteProductsInStore.Information> {
      val responseNames = listOf("traits")

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritesScreenQuery.Data.FavoriteProductsInStore.Information) {
        writer.name("traits")
        // Written through list() with no nullable() wrapper, matching the !! on read that requires
        // traits to be present.
        ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
      }

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesScreenQuery.Data.FavoriteProductsInStore.Information {
        var traits: List<ProductTrait>? = null
        while(true) {
          when (reader.selectName(responseNames)) {
            // Traits are read here as raw strings, while toJson writes them through
            // ModeEnumAdapter. A value not found in ProductTrait becomes UNKNOWN__.
            0 -> {
              reader.beginArray()
              val list = ArrayList<ProductTrait>()
              // An empty traits array yields an empty list, which passes the !! check below; only
              // a missing traits key throws.
              traits = list
              while (reader.hasNext()) {
                val rawValue = reader.nextString()!!
                // Unrecognised raw values fall back to UNKNOWN__
                list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
              }
              reader.endArray()
            }
            else -> break
          }
        }
        return FavoritesScreenQuery.Data.FavoriteProductsInStore.Information(
          traits = traits!!
        )
      }
    }

    object PriceAdapter : Adapter<FavoritesScreenQuery.Data.FavoriteProductsInStore.Price> {
      /**
       * Six names, indices 0 to 5, matching the branches in fromJson; OriginalPriceAdapter keeps
       * an identical list.
       */
      val responseNames = listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritesScreenQuery.Data.FavoriteProductsInStore.Price) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("currencyCode")
        // currencyCode goes through AnyAdapter, so its Kotlin type is whatever that adapter
        // produces for the JSON value, for example a String for a JSON string.
        AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

        writer.name("precision")
        IntAdapter.toJson(writer, customScalarAdapters, value.precision)

        writer.name("value")
        // value is converted by the LongType custom scalar adapter while unsafeValue goes through
        // DoubleAdapter; this adapter writes both as given and does not check them against each
        // other or against precision.
        customScalarAdapters.responseAdapterFor<kotlin.Long>(
          LongType.type
        ).toJson(writer, customScalarAdapters, value.value)

        writer.name("unsafeValue")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
      }

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesScreenQuery.Data.FavoriteProductsInStore.Price {
        var typename: String? = null
        var currencyCode: kotlin.Any? = null
        var precision: kotlin.Int? = null
        var value: kotlin.Long? = null
        var unsafeValue: kotlin.Double? = null
        var formatted: String? = null
        while(true) {
          when (reader.selectName(responseNames)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
            // The LongType adapter is resolved from the registry on every read, and the Long it
            // returns is stored unchanged.
            3 -> value = customScalarAdapters.responseAdapterFor<kotlin.Long>(
                LongType.type
              ).fromJson(reader, customScalarAdapters)
            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // All six price fields are required; a price object missing any one of them throws on the
        // matching !!, and price itself is also required on the product.
        return FavoritesScreenQuery.Data.FavoriteProductsInStore.Price(
          __typename = typename!!,
          currencyCode = currencyCode!!,
          precision = precision!!,
          value = value!!,
          unsafeValue = unsafeValue!!,
          formatted = formatted!!
        )
      }
    }

    /**
     * Optional on the product, but once a discountInfo object is present it needs __typename,
     * originalPrice and discount.
     */
    object DiscountInfoAdapter : Adapter<FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo> {
      val responseNames = listOf("__typename", "originalPrice", "discount")

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("originalPrice")
        // originalPrice is written with obj() and no nullable(), so it is always written as an
        // object.
        OriginalPriceAdapter.obj().toJson(writer, customScalarAdapters, value.originalPrice)

        writer.name("discount")
        StringAdapter.toJson(writer, customScalarAdapters, value.discount)
      }

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo {
        var typename: String? = null
        var originalPrice: FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo.OriginalPrice? = null
        var discount: String? = null
        while(true) {
          when (reader.selectName(responseNames)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(false) reads the nested object straight from the stream without first buffering
            // it into a map.
            1 -> originalPrice = OriginalPriceAdapter.obj(false).fromJson(reader, customScalarAdapters)
            2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo(
          __typename = typename!!,
          originalPrice = originalPrice!!,
          discount = discount!!
        )
      }

      /**
       * Mirrors PriceAdapter field for field but produces the separate DiscountInfo.OriginalPrice
       * type, so a change to one adapter does not carry over to the other.
       */
      object OriginalPriceAdapter : Adapter<FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo.OriginalPrice> {
        val responseNames = listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo.OriginalPrice) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<kotlin.Long>(
            LongType.type
          ).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Requires all six fields exactly as PriceAdapter does; the enclosing DiscountInfoAdapter
         * then throws on its own !! if the originalPrice key was absent altogether.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo.OriginalPrice {
          var typename: String? = null
          var currencyCode: kotlin.Any? = null
          var precision: kotlin.Int? = null
          var value: kotlin.Long? = null
          var unsafeValue: kotlin.Double? = null
          var formatted: String? = null
          while(true) {
            when (reader.selectName(responseNames)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = customScalarAdapters.responseAdapterFor<kotlin.Long>(
                  LongType.type
                ).fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return FavoritesScreenQuery.Data.FavoriteProductsInStore.DiscountInfo.OriginalPrice(
            __typename = typename!!,
            currencyCode = currencyCode!!,
            precision = precision!!,
            value = value!!,
            unsafeValue = unsafeValue!!,
            formatted = formatted!!
          )
        }
      }
    }
  }
}
