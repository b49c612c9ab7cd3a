/*
 * Converts ImpulseQuery's data between JSON and Kotlin objects. The top-level adapter reads the
 * optional impulseProductRecommendationsInStore array and hands each element to ProductAdapter.
 * ProductAdapter in turn delegates brand, information, price and discountInfo to nested adapters,
 * with OriginalPriceAdapter nested under DiscountInfoAdapter. Each fromJson collects fields in any
 * order into nullable locals, then builds its result, asserting required fields with !!; each
 * toJson writes its fields in RESPONSE_NAMES order. The nested adapters write only name/value
 * pairs, so the caller supplies the object braces through ObjectAdapter or explicit
 * beginObject/endObject calls.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import io.renvanor.graphql.ImpulseQuery
import io.renvanor.graphql.ImpulseQuery.Data.ImpulseProductRecommendationsInStore
import io.renvanor.graphql.ImpulseQuery.Data.ImpulseProductRecommendationsInStore.Brand
import io.renvanor.graphql.ImpulseQuery.Data.ImpulseProductRecommendationsInStore.DiscountInfo
import io.renvanor.graphql.ImpulseQuery.Data.ImpulseProductRecommendationsInStore.DiscountInfo.OriginalPrice
import io.renvanor.graphql.ImpulseQuery.Data.ImpulseProductRecommendationsInStore.Information
import io.renvanor.graphql.ImpulseQuery.Data.ImpulseProductRecommendationsInStore.Price
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

public object ImpulseProductRecommendationsAdapter : Adapter<ImpulseQuery.Data> {
  /**
   * A name's position in this list is the case number it gets in fromJson's when, so reordering
   * entries without renumbering the cases would assign values to the wrong fields; the same rule
   * holds for every RESPONSE_NAMES list below.
   */
  public val RESPONSE_NAMES: List<String> = listOf("impulseProductRecommendationsInStore")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpulseQuery.Data {
    var impulseProductRecommendationsInStore: List<ImpulseProductRecommendationsInStore>? = null
    // The loop reads fields until selectName returns an index with no case here. Because no !!
    // follows, a response lacking the field builds Data with a null list, the same result as an
    // explicit JSON null.
    while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Each element is wrapped by ObjectAdapter, which consumes the product's braces around
        // ProductAdapter's field reads; list() walks the array and nullable() passes a JSON null
        // through as null.
        0 -> impulseProductRecommendationsInStore = ObjectAdapter(ProductAdapter, false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ImpulseQuery.Data(
      impulseProductRecommendationsInStore = impulseProductRecommendationsInStore
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ImpulseQuery.Data) {
    // Uses the same adapter chain as fromJson, so a written value reads back to an equal
    // structure; a null list is written as JSON null.
    writer.name("impulseProductRecommendationsInStore")
    ObjectAdapter(ProductAdapter, false).list().nullable().toJson(writer, customScalarAdapters,
        value.impulseProductRecommendationsInStore)
  }

  /**
   * Reads and writes one recommended product. It expects the reader or writer to be already inside
   * the product's object, since the braces come from the ObjectAdapter wrapping it.
   */
  public object ProductAdapter : Adapter<ImpulseProductRecommendationsInStore> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "sku",
      "thumbnails",
      "brand",
      "name",
      "caption",
      "badges",
      "information",
      "price",
      "discountInfo",
      "minQuantity",
      "maxQuantity",
      "isOutOfStock",
      "isLegalAge",
      "isExcludedFromPromotion",
      "onHand",
    )

    /**
     * Each local stays null until its field is seen. For example, with {"name":"Tea","id":"7",...}
     * selectName returns 5 and then 1, so name is filled before id; field order in the JSON does
     * not matter, and a name seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpulseProductRecommendationsInStore {
      var typename: String? = null
      var id: String? = null
      var sku: Any? = null
      var thumbnails: List<Any?>? = null
      var brand: Brand? = null
      var name: String? = null
      var caption: String? = null
      var badges: List<ProductBadge>? = null
      var information: Information? = null
      var price: Price? = null
      var discountInfo: DiscountInfo? = null
      var minQuantity: Int? = null
      var maxQuantity: Int? = null
      var isOutOfStock: Boolean? = null
      var isLegalAge: Boolean? = null
      var isExcludedFromPromotion: Boolean? = null
      var onHand: Int? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Elements are read one by one with AnyAdapter into a fresh list. An empty array gives
          // an empty list, which still passes the !! check in the constructor call.
          3 -> {
            reader.beginArray()
            val list = ArrayList<Any>()
            while (reader.hasNext()) {
              list.add(AnyAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            thumbnails = list
          }
          4 -> brand = ObjectAdapter(BrandAdapter, false).nullable().fromJson(reader, customScalarAdapters)
          5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The !! turns a null result from nextString into a NullPointerException. Each string is
          // compared against every ProductBadge rawValue in turn. Only the matched constant is
          // stored, so a badge read as UNKNOWN__ is later written back as UNKNOWN__'s rawValue,
          // not as the text that was read.
          7 -> {
            reader.beginArray()
            val list = ArrayList<ProductBadge>()
            while (reader.hasNext()) {
              val rawValue = reader.nextString()!!
              // Raw values without a matching constant map to UNKNOWN__
              list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
            }
            reader.endArray()
            badges = list
          }
          8 -> information = ObjectAdapter(TraitsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
          // price has no nullable() wrapper and gets !! below, so it must be a JSON object; of the
          // nested objects, only brand, information and discountInfo may be null.
          9 -> price = ObjectAdapter(PriceAdapter, false).fromJson(reader, customScalarAdapters)
          10 -> discountInfo = ObjectAdapter(DiscountInfoAdapter, false).nullable().fromJson(reader, customScalarAdapters)
          // minQuantity and maxQuantity are decoded by whatever adapter customScalarAdapters holds
          // for the NonNegativeInt scalar, typed as Int. toJson looks up the same adapter, so both
          // directions use one conversion.
          11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader,
              customScalarAdapters)
          12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader,
              customScalarAdapters)
          13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field missing from the JSON leaves its local null, and its !! then throws
      // NullPointerException, so parsing fails rather than producing a partial product. Only
      // brand, caption, information and discountInfo may stay null.
      return ImpulseProductRecommendationsInStore(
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
     * Writes all seventeen names every time. Optional fields that are null are written as explicit
     * JSON nulls rather than omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: ImpulseProductRecommendationsInStore) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sku")
      AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("thumbnails")
      writer.beginArray()
      // Each thumbnail goes through NullableAnyAdapter, so a null entry is written as JSON null.
      for (thumbnail in value.thumbnails) {
        NullableAnyAdapter.toJson(writer, customScalarAdapters, thumbnail)
      }
      writer.endArray()
      writer.name("brand")
      ObjectAdapter(BrandAdapter, false).nullable().toJson(writer, customScalarAdapters, value.brand)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("badges")
      writer.beginArray()
      for (badge in value.badges) {
        writer.value(badge.rawValue)
      }
      writer.endArray()
      writer.name("information")
      ObjectAdapter(TraitsAdapter, false).nullable().toJson(writer, customScalarAdapters, value.information)
      writer.name("price")
      // PriceAdapter.toJson writes only the field pairs, so these explicit calls supply the braces
      // that ObjectAdapter consumes when reading. Without them, price's fields would land directly
      // in the product object.
      writer.beginObject()
      PriceAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.endObject()
      writer.name("discountInfo")
      ObjectAdapter(DiscountInfoAdapter, false).nullable().toJson(writer, customScalarAdapters, value.discountInfo)
      writer.name("minQuantity")
      customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters,
          value.minQuantity)
      writer.name("maxQuantity")
      customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters,
          value.maxQuantity)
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
     * Reads and writes a brand's three required strings. The locals in fromJson are declared in a
     * different order from RESPONSE_NAMES; this has no effect, because each case assigns by name.
     */
    public object BrandAdapter : Adapter<Brand> {
      public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "name",
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Brand {
        var name: String? = null
        var typename: String? = null
        var id: String? = null
        while (true) {
          when(reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return Brand(
          __typename = typename!!,
          id = id!!,
          name = name!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Brand) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
      }
    }

    /**
     * information's only field is the required traits array. Each string maps to the first
     * ProductTrait whose rawValue equals it, and the original text is not kept.
     */
    public object TraitsAdapter : Adapter<Information> {
      public val RESPONSE_NAMES: List<String> = listOf("traits")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Information {
        var traits: List<ProductTrait>? = null
        while (true) {
          when(reader.selectName(RESPONSE_NAMES)) {
            0 -> {
              reader.beginArray()
              val list = ArrayList<ProductTrait>()
              while (reader.hasNext()) {
                val rawValue = reader.nextString()!!
                // Raw values without a matching constant map to UNKNOWN__
                list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
              }
              reader.endArray()
              traits = list
            }
            else -> break
          }
        }
        return Information(
          traits = traits!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Information) {
        writer.name("traits")
        ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
      }
    }

    /**
     * All six price fields are required. value is decoded by the adapter customScalarAdapters
     * supplies for LongType.type, unsafeValue by DoubleAdapter, and currencyCode by AnyAdapter as
     * an untyped value; toJson uses the same adapter for each field.
     */
    public object PriceAdapter : Adapter<Price> {
      public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "currencyCode",
        "precision",
        "value",
        "unsafeValue",
        "formatted",
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price {
        var typename: String? = null
        var currencyCode: Any? = null
        var precision: Int? = null
        var value: Long? = null
        var unsafeValue: Double? = null
        var formatted: String? = null
        while (true) {
          when(reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // If any of the six fields is missing, its !! throws, so fromJson returns only complete
        // prices.
        return Price(
          __typename = typename!!,
          currencyCode = currencyCode!!,
          precision = precision!!,
          value = value!!,
          unsafeValue = unsafeValue!!,
          formatted = formatted!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Price) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("currencyCode")
        AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("precision")
        IntAdapter.toJson(writer, customScalarAdapters, value.precision)
        writer.name("value")
        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
        writer.name("unsafeValue")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
      }
    }

    /**
     * A product's discountInfo may be null, but an object that is present needs all three fields,
     * each asserted with !!.
     */
    public object DiscountInfoAdapter : Adapter<DiscountInfo> {
      public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "originalPrice",
        "discount",
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountInfo {
        var typename: String? = null
        var originalPrice: OriginalPrice? = null
        var discount: String? = null
        while (true) {
          when(reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // originalPrice is wrapped in ObjectAdapter without nullable(), so it must be a JSON
            // object.
            1 -> originalPrice = ObjectAdapter(OriginalPriceAdapter, false).fromJson(reader,
                customScalarAdapters)
            2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return DiscountInfo(
          __typename = typename!!,
          originalPrice = originalPrice!!,
          discount = discount!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DiscountInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("originalPrice")
        // OriginalPriceAdapter.toJson writes only field pairs, so the braces are written
        // explicitly, as for price in ProductAdapter.toJson.
        writer.beginObject()
        OriginalPriceAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
        writer.endObject()
        writer.name("discount")
        StringAdapter.toJson(writer, customScalarAdapters, value.discount)
      }

      /**
       * Its names and case numbers match PriceAdapter's one for one, and it builds OriginalPrice
       * instead of Price.
       */
      public object OriginalPriceAdapter : Adapter<OriginalPrice> {
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "currencyCode",
          "precision",
          "value",
          "unsafeValue",
          "formatted",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OriginalPrice {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return OriginalPrice(
            __typename = typename!!,
            currencyCode = currencyCode!!,
            precision = precision!!,
            value = value!!,
            unsafeValue = unsafeValue!!,
            formatted = formatted!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            `value`: OriginalPrice) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)
          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }
      }
    }
  }
}
