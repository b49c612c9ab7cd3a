/*
 * Converts the pdpRecommendationsInStore response between JSON and the generated
 * PDPRecommendationsQuery.Data model, in both directions. The top adapter hands its one object to
 * RecommendationsDataAdapter. That adapter walks two arrays and passes each element to
 * ComplementaryItemAdapter or SimilarRecommendationItemAdapter, which delegate brand, information,
 * price and discountInfo to nested adapters; discountInfo then delegates originalPrice once more.
 * Every adapter reads and writes only the fields of an object its caller has already opened,
 * through obj() or explicit beginObject/endObject calls. The complementary and similar branches
 * are parallel copies over distinct generated types and share no mutable state.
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
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.PDPRecommendationsQuery
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter
import java.io.IOException

/**
 * Top-level adapter for the query's Data, which holds one required field. Its toJson and fromJson
 * run inside an object that the caller opens and closes, so neither method emits or consumes the
 * outer braces.
 */
object PdpRecommendationsInStoreAdapter: Adapter<PDPRecommendationsQuery.Data> {
  /**
   * The index of each name here is the value selectName returns and the when branch it selects, so
   * entries must not be reordered without renumbering the branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("pdpRecommendationsInStore")

  /**
   * Writes the single field and opens and closes the nested object around
   * RecommendationsDataAdapter.toJson, because that adapter emits only field name/value pairs and
   * not the braces.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      PDPRecommendationsQuery.Data) {
    writer.name("pdpRecommendationsInStore")
    writer.beginObject()
    RecommendationsDataAdapter.toJson(writer, customScalarAdapters,
        value.pdpRecommendationsInStore)
    writer.endObject()
  }

  /**
   * Loops over the fields of the current object. Index 0 decodes the nested object through obj(),
   * which supplies the beginObject/endObject the inner adapter omits, and any other selectName
   * result ends the loop. If the field never appeared, the !! in the constructor call throws a
   * NullPointerException instead of returning partial data.
   */
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PDPRecommendationsQuery.Data {
    var pdpRecommendationsInStore: PDPRecommendationsQuery.Data.PdpRecommendationsInStore? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the name appears twice, the later value replaces the earlier one, since the local is
        // simply reassigned.
        0 -> pdpRecommendationsInStore = RecommendationsDataAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return PDPRecommendationsQuery.Data(
      pdpRecommendationsInStore = pdpRecommendationsInStore!!
    )
  }

  /**
   * Maps the pdpRecommendationsInStore object: a required __typename plus two required arrays
   * whose elements go one by one to the complementary and similar item adapters.
   */
  object RecommendationsDataAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore> {
    /**
     * Positions 0 to 2 match the when branches in fromJson, and toJson writes the fields in this
     * same order.
     */
    val FIELD_NAMES: List<String> = listOf("__typename", "complementaryRecommendations",
        "similarRecommendations")

    /**
     * Each array element is wrapped in beginObject/endObject here because the item adapters write
     * bare fields. An empty list still produces an empty JSON array, never an omitted field.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        PDPRecommendationsQuery.Data.PdpRecommendationsInStore) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("complementaryRecommendations")
      writer.beginArray()
      value.complementaryRecommendations.forEach {
        writer.beginObject()
        ComplementaryItemAdapter.toJson(writer, customScalarAdapters, it)
        writer.endObject()
      }
      writer.endArray()
      writer.name("similarRecommendations")
      writer.beginArray()
      value.similarRecommendations.forEach {
        writer.beginObject()
        SimilarRecommendationItemAdapter.toJson(writer, customScalarAdapters, it)
        writer.endObject()
      }
      writer.endArray()
    }

    /**
     * Fields may arrive in any order. Each is stored in a nullable local and checked only once the
     * loop ends. Example: input with similarRecommendations first, then __typename, then
     * complementaryRecommendations yields indexes 2, 0, 1 and the same object as the listed order.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PDPRecommendationsQuery.Data.PdpRecommendationsInStore {
      var typename: String? = null
      var complementaryRecommendations:
          List<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation>? = null
      var similarRecommendations:
          List<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation>? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            // The obj() wrapper is created once per array, before the loop, and reused for every
            // element; it opens and closes each element object around
            // ComplementaryItemAdapter.fromJson.
            val itemAdapter = ComplementaryItemAdapter.obj()
            reader.beginArray()
            val list =
                ArrayList<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation>()
            // An empty array exits this loop at once and gives an empty but non-null list, so the
            // !! check below passes; only a missing array fails it.
            while (reader.hasNext()) {
              list.add(itemAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            complementaryRecommendations = list
          }
          2 -> {
            // Same element handling as the complementary branch, but through
            // SimilarRecommendationItemAdapter and into a list of SimilarRecommendation.
            val itemAdapter = SimilarRecommendationItemAdapter.obj()
            reader.beginArray()
            val list =
                ArrayList<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation>()
            while (reader.hasNext()) {
              list.add(itemAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            similarRecommendations = list
          }
          else -> break
        }
      }
      // Every field here is required. Any one absent from the input makes its !! throw
      // NullPointerException, so the whole decode fails instead of yielding a partial object.
      return PDPRecommendationsQuery.Data.PdpRecommendationsInStore(
        __typename = typename!!,
        complementaryRecommendations = complementaryRecommendations!!,
        similarRecommendations = similarRecommendations!!
      )
    }

    /**
     * Maps one complementary recommendation, a flat product record of seventeen fields. Four of
     * them (brand, caption, information and discountInfo) may be null; the other thirteen are
     * required and are checked with !! only after the whole object has been read.
     */
    object ComplementaryItemAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation> {
      /**
       * The position of each name is its branch number in fromJson; for example, price is 9 and
       * onHand is 16. Adding a field means appending a name and a matching branch. toJson writes
       * the fields in this same order.
       */
      val FIELD_NAMES: List<String> = listOf("__typename", "id", "sku", "thumbnails",
          "brand", "name", "caption", "badges", "information", "price", "discountInfo",
          "minQuantity", "maxQuantity", "isOutOfStock", "isLegalAge", "isExcludedFromPromotion",
          "onHand")

      /**
       * Writes all seventeen fields in list order, the null-capable ones included, so a null
       * brand, caption, information or discountInfo is emitted as an explicit JSON null instead of
       * being skipped.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sku")
        // sku goes through AnyAdapter, so its runtime type decides the JSON produced and no scalar
        // conversion is applied.
        AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
        writer.name("thumbnails")
        writer.beginArray()
        // Elements are written with NullableAnyAdapter here, while fromJson reads them with
        // AnyAdapter into a List<Any>.
        value.thumbnails.forEach {
          NullableAnyAdapter.toJson(writer, customScalarAdapters, it)
        }
        writer.endArray()
        writer.name("brand")
        ComplementaryItemBrandAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.brand)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("badges")
        writer.beginArray()
        // Each badge is written as its rawValue string. An entry decoded as UNKNOWN__ is written
        // with UNKNOWN__'s own rawValue, because the unmatched input string is not kept anywhere.
        value.badges.forEach {
          writer.value(it.rawValue)
        }
        writer.endArray()
        writer.name("information")
        ComplementaryItemTraitsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.information)
        writer.name("price")
        // price is the only required nested object, so it is written directly between explicit
        // braces instead of through obj().nullable().
        writer.beginObject()
        ComplementaryItemPriceAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.endObject()
        writer.name("discountInfo")
        ComplementaryItemDiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.discountInfo)
        writer.name("minQuantity")
        // minQuantity and maxQuantity use whatever adapter customScalarAdapters has registered for
        // NonNegativeInt, looked up again on each call, with the value typed here as Int.
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer,
            customScalarAdapters, value.minQuantity)
        writer.name("maxQuantity")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer,
            customScalarAdapters, value.maxQuantity)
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
       * Reads one item's fields in whatever order they arrive, holding each in a nullable local
       * until the loop ends, then builds the item. An optional field that never appears stays
       * null, which gives the same result as an explicit JSON null.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation {
        var typename: String? = null
        var id: String? = null
        var sku: Any? = null
        var thumbnails: List<Any>? = null
        var brand:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand?
            = null
        var name: String? = null
        var caption: String? = null
        var badges: List<ProductBadge>? = null
        var information:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information?
            = null
        var price:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price?
            = null
        var discountInfo:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo?
            = null
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var isOutOfStock: Boolean? = null
        var isLegalAge: Boolean? = null
        var isExcludedFromPromotion: Boolean? = null
        var onHand: Int? = null
        while(true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            // sku is decoded by AnyAdapter into a generic value, so its shape is not checked here;
            // only its presence is, by the !! in the constructor call.
            2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
            // Each element is decoded with AnyAdapter and appended in order. An empty array yields
            // an empty list, which still satisfies the required check.
            3 -> {
              reader.beginArray()
              val list = ArrayList<Any>()
              while (reader.hasNext()) {
                list.add(AnyAdapter.fromJson(reader, customScalarAdapters))
              }
              reader.endArray()
              thumbnails = list
            }
            4 -> brand = ComplementaryItemBrandAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
            5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // The lookup scans ProductBadge.values() for each element and takes the first equal
            // rawValue. Example: two strings where only the first matches a badge give a two-entry
            // list of that badge followed by UNKNOWN__.
            7 -> {
              reader.beginArray()
              val list = ArrayList<ProductBadge>()
              while (reader.hasNext()) {
                val rawValue = reader.nextString()!!
                // Raw values without a matching badge map to UNKNOWN__
                list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                    ?: ProductBadge.UNKNOWN__)
              }
              reader.endArray()
              badges = list
            }
            // information is optional: nullable() turns a JSON null into null, and otherwise obj()
            // opens and closes the object around ComplementaryItemTraitsAdapter.
            8 -> information = ComplementaryItemTraitsAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
            // price uses obj() without nullable(), matching its required status; if price never
            // appears, the !! below throws.
            9 -> price = ComplementaryItemPriceAdapter.obj().fromJson(reader, customScalarAdapters)
            10 -> discountInfo = ComplementaryItemDiscountInfoAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
            // Both quantity bounds are decoded by the NonNegativeInt adapter registered in
            // customScalarAdapters. Nothing here compares minQuantity with maxQuantity.
            11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                .fromJson(reader, customScalarAdapters)
            12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                .fromJson(reader, customScalarAdapters)
            13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
            14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
            15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
            16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Construction happens only after the loop, and a failing !! throws a NullPointerException
        // that names no field, so finding a missing key means comparing the input keys against
        // FIELD_NAMES.
        return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation(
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
       * Maps the optional brand object of three required strings. A brand that is present but
       * lacks any of them fails the !! checks, while a null brand never reaches this adapter
       * because nullable() handles it first.
       */
      object ComplementaryItemBrandAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand> {
        val FIELD_NAMES: List<String> = listOf("__typename", "id", "name")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand)
            {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand
            {
          var typename: String? = null
          var id: String? = null
          var name: String? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand(
            __typename = typename!!,
            id = id!!,
            name = name!!
          )
        }
      }

      /**
       * Maps information, whose one field traits is a list of ProductTrait. Writing goes through
       * ModeEnumAdapter.list(), while reading decodes each string inline against
       * ProductTrait.values(), so the two directions run different code and a change to trait
       * encoding must be made in both.
       */
      object ComplementaryItemTraitsAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information> {
        val FIELD_NAMES: List<String> = listOf("traits")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information)
            {
          writer.name("traits")
          ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
        }

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information
            {
          var traits: List<ProductTrait>? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              // An empty traits array yields an empty list, which passes the required check; a
              // missing traits field does not.
              0 -> {
                reader.beginArray()
                val list = ArrayList<ProductTrait>()
                while (reader.hasNext()) {
                  val rawValue = reader.nextString()!!
                  // Raw values without a matching trait map to UNKNOWN__
                  list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                      ?: ProductTrait.UNKNOWN__)
                }
                reader.endArray()
                traits = list
              }
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information(
            traits = traits!!
          )
        }
      }

      /**
       * Maps a price object of six required fields. The amount appears twice: as value, through
       * the LongType scalar adapter, and as unsafeValue, through DoubleAdapter. Neither is derived
       * from the other here.
       */
      object ComplementaryItemPriceAdapter:
          Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price> {
        /**
         * Index order matches the branches in fromJson and the write order in toJson.
         */
        val FIELD_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
            "value", "unsafeValue", "formatted")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price)
            {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("currencyCode")
          // currencyCode is written generically through AnyAdapter, so its runtime type decides
          // the JSON produced.
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)
          writer.name("value")
          // The adapter for value is fetched from customScalarAdapters by LongType.type on every
          // call, so the registration there controls how the long amount is encoded.
          customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer,
              customScalarAdapters, value.value)
          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the six fields in any order and requires all of them. precision and unsafeValue
         * use the built-in Int and Double adapters, and value uses the registered LongType
         * adapter.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price
            {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                  .fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price(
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
       * Maps the optional discountInfo object: a required __typename, a required originalPrice
       * delegated to the nested money adapter, and a required discount string.
       */
      object ComplementaryItemDiscountInfoAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo> {
        val FIELD_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo)
            {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("originalPrice")
          // originalPrice is required, so it is framed with explicit braces instead of
          // obj().nullable().
          writer.beginObject()
          ComplementaryItemDiscountMoneyAdapter.toJson(writer, customScalarAdapters,
              value.originalPrice)
          writer.endObject()
          writer.name("discount")
          StringAdapter.toJson(writer, customScalarAdapters, value.discount)
        }

        /**
         * Example: keys arriving as discount, __typename, originalPrice select branches 2, 0, 1
         * and build the same object as the listed order.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo
            {
          var typename: String? = null
          var originalPrice:
              PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice?
              = null
          var discount: String? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // obj() opens and closes the originalPrice object around
              // ComplementaryItemDiscountMoneyAdapter.fromJson, which reads only the fields.
              1 -> originalPrice = ComplementaryItemDiscountMoneyAdapter.obj().fromJson(reader,
                  customScalarAdapters)
              2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo(
            __typename = typename!!,
            originalPrice = originalPrice!!,
            discount = discount!!
          )
        }

        /**
         * Reads and writes the originalPrice money object with the same six fields and adapters as
         * ComplementaryItemPriceAdapter, but for a separate generated type, so an edit to one is
         * not picked up by the other.
         */
        object ComplementaryItemDiscountMoneyAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice> {
          val FIELD_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
              "value", "unsafeValue", "formatted")

          @Throws(IOException::class)
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              `value`:
              PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice)
              {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer,
                customScalarAdapters, value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
          }

          /**
           * All six fields are required. If the input repeats a key, the last occurrence wins,
           * because each branch just reassigns its local.
           */
          @Throws(IOException::class)
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice
              {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null
            while(true) {
              when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                    .fromJson(reader, customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice(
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

    /**
     * Maps one similar recommendation. Its field list, nullability and per-field adapters match
     * ComplementaryItemAdapter field for field, but it builds SimilarRecommendation and uses its
     * own nested adapters.
     */
    object SimilarRecommendationItemAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation> {
      /**
       * Same seventeen names and positions as the complementary list; the when branches in
       * fromJson rely on these indexes, with price at 9 and onHand at 16.
       */
      val FIELD_NAMES: List<String> = listOf("__typename", "id", "sku", "thumbnails",
          "brand", "name", "caption", "badges", "information", "price", "discountInfo", "minQuantity",
          "maxQuantity", "isOutOfStock", "isLegalAge", "isExcludedFromPromotion", "onHand")

      /**
       * Writes the fields in list order. Optional brand, caption, information and discountInfo are
       * emitted as JSON null when absent, and price is framed with explicit braces.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sku")
        AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
        writer.name("thumbnails")
        writer.beginArray()
        // Elements are written with NullableAnyAdapter, while fromJson reads them back with
        // AnyAdapter into a List<Any>.
        value.thumbnails.forEach {
          NullableAnyAdapter.toJson(writer, customScalarAdapters, it)
        }
        writer.endArray()
        writer.name("brand")
        SimilarItemBrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("badges")
        writer.beginArray()
        // Badges are written by rawValue; an UNKNOWN__ entry carries no trace of the string it was
        // decoded from.
        value.badges.forEach {
          writer.value(it.rawValue)
        }
        writer.endArray()
        writer.name("information")
        // nullable() writes a JSON null for missing information and otherwise frames the object
        // around SimilarItemTraitsAdapter.
        SimilarItemTraitsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.information)
        writer.name("price")
        writer.beginObject()
        SimilarItemPriceAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.endObject()
        writer.name("discountInfo")
        SimilarItemDiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.discountInfo)
        writer.name("minQuantity")
        // Quantity bounds are written through the NonNegativeInt adapter registered in
        // customScalarAdapters and looked up per call.
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer,
            customScalarAdapters, value.minQuantity)
        writer.name("maxQuantity")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer,
            customScalarAdapters, value.maxQuantity)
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
       * Collects the fields in any order into nullable locals, then constructs the item. Optional
       * fields left unset stay null, and required ones are checked by !! only at the end.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation {
        var typename: String? = null
        var id: String? = null
        var sku: Any? = null
        var thumbnails: List<Any>? = null
        var brand:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand? =
            null
        var name: String? = null
        var caption: String? = null
        var badges: List<ProductBadge>? = null
        var information:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information?
            = null
        var price:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price? =
            null
        var discountInfo:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo?
            = null
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var isOutOfStock: Boolean? = null
        var isLegalAge: Boolean? = null
        var isExcludedFromPromotion: Boolean? = null
        var onHand: Int? = null
        while(true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
            // An empty thumbnails array gives an empty, still valid list; each element is decoded
            // by AnyAdapter.
            3 -> {
              reader.beginArray()
              val list = ArrayList<Any>()
              while (reader.hasNext()) {
                list.add(AnyAdapter.fromJson(reader, customScalarAdapters))
              }
              reader.endArray()
              thumbnails = list
            }
            4 -> brand = SimilarItemBrandAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
            5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Each string is matched against ProductBadge.values() in declaration order and the
            // first equal rawValue wins. An empty array gives an empty list, which still passes
            // the required check.
            7 -> {
              reader.beginArray()
              val list = ArrayList<ProductBadge>()
              while (reader.hasNext()) {
                val rawValue = reader.nextString()!!
                // Raw values without a matching badge map to UNKNOWN__
                list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                    ?: ProductBadge.UNKNOWN__)
              }
              reader.endArray()
              badges = list
            }
            8 -> information = SimilarItemTraitsAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
            // price is read through obj() without nullable(), so it is handled only as an object;
            // if it never appears, the !! below throws.
            9 -> price = SimilarItemPriceAdapter.obj().fromJson(reader, customScalarAdapters)
            10 -> discountInfo = SimilarItemDiscountInfoAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
            // The NonNegativeInt adapter comes from customScalarAdapters; no ordering between
            // minQuantity and maxQuantity is enforced here.
            11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                .fromJson(reader, customScalarAdapters)
            12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                .fromJson(reader, customScalarAdapters)
            13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
            14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
            15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
            16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Thirteen required fields pass through !!, and a NullPointerException from any of them
        // aborts the whole item and, through the callers, the whole response.
        return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation(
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
       * Maps the similar item's optional brand; present brands need all three strings, while a
       * null brand is handled by nullable() before this adapter runs.
       */
      object SimilarItemBrandAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand> {
        val FIELD_NAMES: List<String> = listOf("__typename", "id", "name")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand {
          var typename: String? = null
          var id: String? = null
          var name: String? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand(
            __typename = typename!!,
            id = id!!,
            name = name!!
          )
        }
      }

      /**
       * Maps the similar item's information. As in the complementary branch, writing uses
       * ModeEnumAdapter.list() while reading decodes traits inline, so the two directions must be
       * kept in step by hand.
       */
      object SimilarItemTraitsAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information> {
        val FIELD_NAMES: List<String> = listOf("traits")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information)
            {
          writer.name("traits")
          ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
        }

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information
            {
          var traits: List<ProductTrait>? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              // Unrecognized trait strings become UNKNOWN__ in place, so list length and order
              // always match the input array.
              0 -> {
                reader.beginArray()
                val list = ArrayList<ProductTrait>()
                while (reader.hasNext()) {
                  val rawValue = reader.nextString()!!
                  // Raw values without a matching trait map to UNKNOWN__
                  list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                      ?: ProductTrait.UNKNOWN__)
                }
                reader.endArray()
                traits = list
              }
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information(
            traits = traits!!
          )
        }
      }

      /**
       * Maps the similar item's price: six required fields, with the amount carried both as a
       * LongType scalar in value and as a Double in unsafeValue.
       */
      object SimilarItemPriceAdapter:
          Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price> {
        val FIELD_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
            "value", "unsafeValue", "formatted")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)
          writer.name("value")
          // The LongType adapter is looked up in customScalarAdapters on each call; its
          // registration controls the encoding of value.
          customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer,
              customScalarAdapters, value.value)
          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the six price fields in any order; all are required, so an absent key fails at its
         * !!.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                  .fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price(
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
       * Maps the similar item's optional discountInfo, whose three fields are all required once
       * the object is present.
       */
      object SimilarItemDiscountInfoAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo> {
        val FIELD_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo)
            {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("originalPrice")
          // originalPrice is required, so it is written between explicit braces instead of through
          // obj().nullable().
          writer.beginObject()
          SimilarItemDiscountMoneyAdapter.toJson(writer, customScalarAdapters,
              value.originalPrice)
          writer.endObject()
          writer.name("discount")
          StringAdapter.toJson(writer, customScalarAdapters, value.discount)
        }

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo
            {
          var typename: String? = null
          var originalPrice:
              PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice?
              = null
          var discount: String? = null
          while(true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // obj() frames the originalPrice object around
              // SimilarItemDiscountMoneyAdapter.fromJson, which reads only its fields.
              1 -> originalPrice = SimilarItemDiscountMoneyAdapter.obj().fromJson(reader,
                  customScalarAdapters)
              2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo(
            __typename = typename!!,
            originalPrice = originalPrice!!,
            discount = discount!!
          )
        }

        /**
         * Handles the similar item's originalPrice with the same six fields as
         * SimilarItemPriceAdapter but for its own generated type, so the two must be edited
         * separately.
         */
        object SimilarItemDiscountMoneyAdapter: Adapter<PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice> {
          val FIELD_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
              "value", "unsafeValue", "formatted")

          @Throws(IOException::class)
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              `value`:
              PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice)
              {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer,
                customScalarAdapters, value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
          }

          /**
           * All six fields are required. Keys may come in any order, and a repeated key keeps its
           * last value.
           */
          @Throws(IOException::class)
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice
              {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null
            while(true) {
              when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                    .fromJson(reader, customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return PDPRecommendationsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice(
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
}
