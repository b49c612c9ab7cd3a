/*
 * Converts the JSON response of GetProductsByIdsQuery into its nested Kotlin data classes, and
 * writes those classes back out as JSON. ProductsInStoreAdapter handles the top-level object and
 * hands each list element to ProductAdapter. ProductAdapter in turn delegates brand, traits,
 * price, discount and bundle lines to nested object adapters, down to a bundled product's own
 * price and original price. Each fromJson starts every field as null and loops, matching each
 * incoming name against that adapter's RESPONSE_NAMES and reading it with the matching scalar,
 * enum or object adapter. The constructor call at the end then asserts the required fields. Each
 * toJson writes the same names in RESPONSE_NAMES order and never writes the braces of its own
 * object; the caller supplies those.
 */
package io.renvanor.graphql.adapter

import androidx.compose.foundation.lazy.j0
import androidx.compose.ui.unit.b
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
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
import io.renvanor.graphql.GetProductsByIdsQuery
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * Top-level adapter for the query's data object, which has a single field: productsInStore, a list
 * of products parsed element by element through ProductAdapter.
 */
object ProductsInStoreAdapter : Adapter<GetProductsByIdsQuery.Data> {
  /**
   * Loops while selectName returns 0. If productsInStore never appears, the local stays null and
   * Data is built with a null list, so absence is not an error at this level. This differs from
   * the required fields inside each product, which fail on absence. A repeated name simply
   * overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetProductsByIdsQuery.Data {
    var _productsInStore: List<GetProductsByIdsQuery.Data.ProductsInStore>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The element adapter passed in is ProductAdapter wrapped in ObjectAdapter, which supplies
        // each element's braces. The cast is to a nullable list, so a null result reaches Data
        // unchanged.
        0 -> _productsInStore = j0.c(ObjectAdapter(ProductAdapter, false), reader,
            customScalarAdapters) as List<GetProductsByIdsQuery.Data.ProductsInStore>?
        else -> break
      }
    }
    // No !! here, because productsInStore is the one field in this file that is nullable at the
    // top level.
    return GetProductsByIdsQuery.Data(
      productsInStore = _productsInStore
    )
  }

  /**
   * Writes only the field name and its value. The braces around the data object are the caller's
   * job, and every toJson in this file follows that same contract.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetProductsByIdsQuery.Data
  ) {
    writer.name("productsInStore")
    // The list, possibly null, is written with the same ObjectAdapter(ProductAdapter) element
    // adapter that fromJson uses, so each product is emitted with its own braces.
    b.g(ObjectAdapter(ProductAdapter, false)).toJson(writer, customScalarAdapters,
        value.productsInStore)
  }

  /**
   * A name's position in this list is the index that selectName returns and that the when branch
   * expects. The order and the branch numbers must therefore change together.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "productsInStore",
  )

  /**
   * Parses one product object with nineteen fields. All are required except brand, caption,
   * information, discountInfo and bundleProducts, which the constructor accepts as null.
   */
  object ProductAdapter : Adapter<GetProductsByIdsQuery.Data.ProductsInStore> {
    // Dispatch goes by the index of the name, not by where the field sits in the JSON, so fields
    // may arrive in any order. For example, an object listing price before id still reaches case 9
    // first and case 1 second.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetProductsByIdsQuery.Data.ProductsInStore {
      var __typename: String? = null
      var id: String? = null
      var sku: Any? = null
      var thumbnails: ArrayList<Any>? = null
      var brand: GetProductsByIdsQuery.Data.ProductsInStore.Brand? = null
      var name: String? = null
      var caption: String? = null
      var badges: ArrayList<ProductBadge>? = null
      var information: GetProductsByIdsQuery.Data.ProductsInStore.Information? = null
      var price: GetProductsByIdsQuery.Data.ProductsInStore.Price? = null
      var discountInfo: GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo? = null
      var minQuantity: Int? = null
      var maxQuantity: Int? = null
      var isOutOfStock: Boolean? = null
      var isLegalAge: Boolean? = null
      var isExcludedFromPromotion: Boolean? = null
      var onHand: Int? = null
      var isBundle: Boolean? = null
      var bundleProducts: List<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct>? = null
      // The loop exits the first time selectName yields a value outside 0..18. Any field not read
      // by then keeps its initial null, and the checks in the constructor call decide whether that
      // is allowed.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
          // thumbnails is read by hand: beginArray, one AnyAdapter value per element while
          // hasNext, then endArray. The list is created only when the field is present, so an
          // absent field leaves it null and thumbnails!! below throws.
          3 -> {
            reader.beginArray()
            thumbnails = ArrayList()
            while (reader.hasNext()) {
              thumbnails.add(AnyAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          // brand may be JSON null. nullable() turns that into a null Brand instead of failing,
          // and ObjectAdapter handles the braces around BrandAdapter's fields.
          4 -> brand = ObjectAdapter(BrandAdapter, false).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // caption is read with NullableStringAdapter, so a JSON null yields a null caption. By
          // contrast, name uses StringAdapter and is asserted non-null later.
          6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Badges are read as raw strings and matched against ProductBadge one element at a time.
          // The list is created only when the field appears, so a missing badges field fails at
          // badges!! below.
          7 -> {
            reader.beginArray()
            badges = ArrayList()
            while (reader.hasNext()) {
              // nextString()!! throws if an element comes back null, so a single null entry inside
              // badges fails the whole product.
              val rawValue = reader.nextString()!!
              // Raw values without a matching constant fall back to UNKNOWN__
              badges.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                  ?: ProductBadge.UNKNOWN__)
            }
            reader.endArray()
          }
          // information may be null. When present, ProductTraitsAdapter reads its fields and
          // ObjectAdapter supplies the enclosing braces.
          8 -> information = ObjectAdapter(ProductTraitsAdapter, false).nullable().fromJson(
              reader, customScalarAdapters)
          // price is read without nullable(), unlike brand and information, so it is handled as a
          // required object and is also asserted by price!! below.
          9 -> price = ObjectAdapter(PriceAdapter, false).fromJson(reader, customScalarAdapters)
          // discountInfo is optional. A JSON null gives a null discountInfo, and the constructor
          // accepts that without an assertion.
          10 -> discountInfo = ObjectAdapter(DiscountInfoAdapter, false).nullable()
              .fromJson(reader, customScalarAdapters)
          // The NonNegativeInt adapter is looked up in customScalarAdapters at call time. How the
          // JSON value becomes an Int, and any range check, therefore depends on what the caller
          // registered for that scalar.
          11 -> minQuantity =
              customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).fromJson(reader,
              customScalarAdapters)
          12 -> maxQuantity =
              customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).fromJson(reader,
              customScalarAdapters)
          13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // onHand uses the plain IntAdapter, so unlike minQuantity and maxQuantity it involves no
          // custom-scalar lookup.
          16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
          17 -> isBundle = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Optional list: the cast allows null, and the constructor takes bundleProducts without
          // !!. Each element is parsed by CartLineAdapter inside ObjectAdapter.
          18 -> bundleProducts = j0.c(ObjectAdapter(CartLineAdapter, false), reader,
              customScalarAdapters) as List<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct>?
          else -> break
        }
      }
      // Each !! turns a missing required field into a NullPointerException at this point, after
      // the whole object has already been consumed. For example, a product without onHand is read
      // to its end and only then fails here.
      return GetProductsByIdsQuery.Data.ProductsInStore(
        __typename = __typename!!,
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
        onHand = onHand!!,
        isBundle = isBundle!!,
        bundleProducts = bundleProducts
      )
    }

    // Writes the fields in RESPONSE_NAMES order. Nullable nested objects go through
    // ObjectAdapter(...).nullable(), which writes either null or the braced object. The required
    // price is braced here by hand.
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetProductsByIdsQuery.Data.ProductsInStore
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sku")
      AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
      // Thumbnails are written inside an explicit array, one element at a time in list order,
      // mirroring the hand-written array read in fromJson.
      writer.name("thumbnails")
      writer.beginArray()
      value.thumbnails.forEach { NullableAnyAdapter.toJson(writer, customScalarAdapters, it) }
      writer.endArray()
      writer.name("brand")
      ObjectAdapter(BrandAdapter, false).nullable().toJson(writer, customScalarAdapters,
          value.brand)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("badges")
      writer.beginArray()
      // Each badge is written as its rawValue string, which reverses the rawValue lookup done in
      // fromJson.
      value.badges.forEach { writer.value(it.rawValue) }
      writer.endArray()
      writer.name("information")
      ObjectAdapter(ProductTraitsAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.information)
      writer.name("price")
      // The beginObject and endObject calls are needed because PriceAdapter.toJson writes only the
      // inner names and values. Without them, price's fields would land directly inside the
      // product object.
      writer.beginObject()
      PriceAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.endObject()
      writer.name("discountInfo")
      ObjectAdapter(DiscountInfoAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.discountInfo)
      writer.name("minQuantity")
      // The registered NonNegativeInt adapter is also used for writing, so the same registration
      // governs both directions for minQuantity and maxQuantity.
      customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).toJson(writer,
          customScalarAdapters, value.minQuantity)
      writer.name("maxQuantity")
      customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).toJson(writer,
          customScalarAdapters, value.maxQuantity)
      writer.name("isOutOfStock")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
      writer.name("isLegalAge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
      writer.name("isExcludedFromPromotion")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.isExcludedFromPromotion)
      writer.name("onHand")
      IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
      writer.name("isBundle")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBundle)
      writer.name("bundleProducts")
      // The bundleProducts value may be null. Each line is written with CartLineAdapter wrapped in
      // ObjectAdapter, matching the element adapter used when reading.
      b.g(ObjectAdapter(CartLineAdapter, false)).toJson(writer, customScalarAdapters,
          value.bundleProducts)
    }

    // Nineteen names, indices 0 to 18, in the same order as the branches of fromJson. For example,
    // bundleProducts comes last at index 18, and inserting a name before it would shift every
    // later branch.
    val RESPONSE_NAMES: List<String> = listOf(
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
      "isBundle",
      "bundleProducts",
    )

    // Reads a brand object with three required strings. brand itself may be null at the product
    // level, but once the object is present, all three fields must be too, or the !! checks in
    // fromJson throw.
    object BrandAdapter : Adapter<GetProductsByIdsQuery.Data.ProductsInStore.Brand> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetProductsByIdsQuery.Data.ProductsInStore.Brand {
        var __typename: String? = null
        var id: String? = null
        var name: String? = null
        // A name outside 0..2 ends the loop, and any of the three fields not yet seen then fails
        // its !! check.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return GetProductsByIdsQuery.Data.ProductsInStore.Brand(
          __typename = __typename!!,
          id = id!!,
          name = name!!
        )
      }

      // Writes the three names and values only. The braces come from
      // ObjectAdapter(BrandAdapter).nullable() in ProductAdapter.toJson.
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetProductsByIdsQuery.Data.ProductsInStore.Brand
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
      }

      val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "name",
      )
    }

    // Reads a product's information object, whose only field is traits, a list of ProductTrait
    // values.
    object ProductTraitsAdapter : Adapter<GetProductsByIdsQuery.Data.ProductsInStore.Information> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetProductsByIdsQuery.Data.ProductsInStore.Information {
        var traits: ArrayList<ProductTrait>? = null
        // Unlike the other loops here, this one runs only while the next name is traits (index 0).
        // A repeated traits name starts a fresh list, so the last occurrence wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
          reader.beginArray()
          traits = ArrayList()
          while (reader.hasNext()) {
            // nextString()!! throws on a null element, and any raw value without a matching
            // ProductTrait constant becomes ProductTrait.UNKNOWN__.
            val rawValue = reader.nextString()!!
            traits.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                ?: ProductTrait.UNKNOWN__)
          }
          reader.endArray()
        }
        // traits!! throws when the object held no traits field; an empty {} given for information
        // is one such case.
        return GetProductsByIdsQuery.Data.ProductsInStore.Information(
          traits = traits!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetProductsByIdsQuery.Data.ProductsInStore.Information
      ) {
        writer.name("traits")
        // The traits list is written through ModeEnumAdapter.list() in a single call rather than
        // by an element loop.
        ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
      }

      val RESPONSE_NAMES: List<String> = listOf(
        "traits",
      )
    }

    // Reads a price object with six required fields. value goes through the LongType custom
    // scalar, and unsafeValue goes through DoubleAdapter.
    object PriceAdapter : Adapter<GetProductsByIdsQuery.Data.ProductsInStore.Price> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetProductsByIdsQuery.Data.ProductsInStore.Price {
        var __typename: String? = null
        var currencyCode: Any? = null
        var precision: Int? = null
        var value: Long? = null
        var unsafeValue: Double? = null
        var formatted: String? = null
        while (true) {
          // As in the other loops, an index outside 0..5 ends reading, and the !! checks below
          // then reject any of the six fields not yet seen.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
            // The adapter for value is looked up in customScalarAdapters by LongType.type, so the
            // JSON form it accepts is set by whatever the caller registered.
            3 -> value =
                customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).fromJson(reader,
                customScalarAdapters)
            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // All six fields are asserted, so a price missing even formatted fails here after the
        // object has been consumed.
        return GetProductsByIdsQuery.Data.ProductsInStore.Price(
          __typename = __typename!!,
          currencyCode = currencyCode!!,
          precision = precision!!,
          value = value!!,
          unsafeValue = unsafeValue!!,
          formatted = formatted!!
        )
      }

      /**
       * Writes fields only. Both callers, ProductAdapter.toJson and its bundle counterpart's
       * sibling adapters, wrap this in beginObject and endObject.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetProductsByIdsQuery.Data.ProductsInStore.Price
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("currencyCode")
        AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("precision")
        IntAdapter.toJson(writer, customScalarAdapters, value.precision)
        writer.name("value")
        // The value field is written back through the same registered LongType adapter used to
        // read it.
        customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).toJson(writer,
            customScalarAdapters, value.value)
        writer.name("unsafeValue")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
      }

      val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "currencyCode",
        "precision",
        "value",
        "unsafeValue",
        "formatted",
      )
    }

    // Reads a discount object: __typename, a required originalPrice object and a required discount
    // string.
    object DiscountInfoAdapter : Adapter<GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo {
        var __typename: String? = null
        var originalPrice: GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo.OriginalPrice? =
            null
        var discount: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // originalPrice is read without nullable(), so it is a required nested object, and
            // originalPrice!! below asserts it.
            1 -> originalPrice = ObjectAdapter(OriginalPriceAdapter, false).fromJson(reader,
                customScalarAdapters)
            2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // All three fields are required. Missing any of them throws here, even though discountInfo
        // as a whole is optional for the product.
        return GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo(
          __typename = __typename!!,
          originalPrice = originalPrice!!,
          discount = discount!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("originalPrice")
        // Braces are written here because OriginalPriceAdapter.toJson emits only the inner fields.
        // Leaving them out would merge the original price's fields into the discount object.
        writer.beginObject()
        OriginalPriceAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
        writer.endObject()
        writer.name("discount")
        StringAdapter.toJson(writer, customScalarAdapters, value.discount)
      }

      val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "originalPrice",
        "discount",
      )

      /**
       * Same six fields, adapters and order as PriceAdapter, but it builds
       * DiscountInfo.OriginalPrice, so a change to one price layout has to be copied by hand to
       * keep them alike.
       */
      object OriginalPriceAdapter :
          Adapter<GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo.OriginalPrice> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo.OriginalPrice {
          var __typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // As with the product price, the scalar adapter for value comes from the caller's
              // LongType registration.
              3 -> value =
                  customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).fromJson(reader,
                  customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Every field is asserted, so an original price lacking any of the six fails after being
          // fully read.
          return GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo.OriginalPrice(
            __typename = __typename!!,
            currencyCode = currencyCode!!,
            precision = precision!!,
            value = value!!,
            unsafeValue = unsafeValue!!,
            formatted = formatted!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: GetProductsByIdsQuery.Data.ProductsInStore.DiscountInfo.OriginalPrice
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)
          writer.name("value")
          customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).toJson(writer,
              customScalarAdapters, value.value)
          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "currencyCode",
          "precision",
          "value",
          "unsafeValue",
          "formatted",
        )
      }
    }

    // Reads one bundle line: __typename, id, an Int quantity and a required productDetails object
    // describing the bundled product.
    object CartLineAdapter : Adapter<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct {
        var __typename: String? = null
        var id: String? = null
        var quantity: Int? = null
        var productDetails: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails? =
            null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            // quantity uses the plain IntAdapter, not the NonNegativeInt scalar used for the
            // product's min and max quantities.
            2 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
            // productDetails is read without nullable(), so a line must carry a product object,
            // which productDetails!! below asserts.
            3 -> productDetails = ObjectAdapter(ProductDetailsAdapter, false).fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        return GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct(
          __typename = __typename!!,
          id = id!!,
          quantity = quantity!!,
          productDetails = productDetails!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("quantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("productDetails")
        // Braces are written by hand around ProductDetailsAdapter.toJson, which writes only the
        // inner fields.
        writer.beginObject()
        ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.productDetails)
        writer.endObject()
      }

      val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "quantity",
        "productDetails",
      )

      /**
       * Parses the product inside a bundle line with sixteen fields: the top-level product's
       * fields minus brand, isBundle and bundleProducts, in a different order. Its indices
       * therefore do not line up with ProductAdapter's; for example, isExcludedFromPromotion is 10
       * here but 15 there.
       */
      object ProductDetailsAdapter :
          Adapter<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails {
          var __typename: String? = null
          var id: String? = null
          var sku: Any? = null
          var thumbnails: ArrayList<Any>? = null
          var name: String? = null
          var caption: String? = null
          var badges: ArrayList<ProductBadge>? = null
          var information:
              GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Information? =
              null
          var price: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Price? =
              null
          var discountInfo:
              GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo? =
              null
          var isExcludedFromPromotion: Boolean? = null
          var minQuantity: Int? = null
          var maxQuantity: Int? = null
          var onHand: Int? = null
          var isOutOfStock: Boolean? = null
          var isLegalAge: Boolean? = null
          // Indices follow this adapter's own RESPONSE_NAMES. For example, name is index 4 here
          // but 5 in ProductAdapter, because brand is not in this list.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
              // Thumbnails are read by hand, element by element, as in ProductAdapter. An absent
              // field leaves the list null, and thumbnails!! then fails.
              3 -> {
                reader.beginArray()
                thumbnails = ArrayList()
                while (reader.hasNext()) {
                  thumbnails.add(AnyAdapter.fromJson(reader, customScalarAdapters))
                }
                reader.endArray()
              }
              4 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> {
                reader.beginArray()
                badges = ArrayList()
                while (reader.hasNext()) {
                  // A null badge element throws here. Unmatched raw values fall back to
                  // ProductBadge.UNKNOWN__, exactly as for top-level products.
                  val rawValue = reader.nextString()!!
                  badges.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                      ?: ProductBadge.UNKNOWN__)
                }
                reader.endArray()
              }
              // information and discountInfo may be null, while price is read as required; this
              // follows the same nullability as the top-level product.
              7 -> information = ObjectAdapter(DetailsTraitsAdapter, false).nullable().fromJson(
                  reader, customScalarAdapters)
              8 -> price = ObjectAdapter(DetailsPriceAdapter, false).fromJson(reader,
                  customScalarAdapters)
              9 -> discountInfo = ObjectAdapter(DetailsDiscountInfoAdapter, false).nullable()
                  .fromJson(reader, customScalarAdapters)
              10 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader,
                  customScalarAdapters)
              // minQuantity and maxQuantity again depend on the caller's registered NonNegativeInt
              // adapter.
              11 -> minQuantity =
                  customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).fromJson(reader,
                  customScalarAdapters)
              12 -> maxQuantity =
                  customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).fromJson(reader,
                  customScalarAdapters)
              13 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
              14 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
              15 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // caption, information and discountInfo are the only fields passed without !!. Any other
          // missing field throws after the object has been fully read.
          return GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails(
            __typename = __typename!!,
            id = id!!,
            sku = sku!!,
            thumbnails = thumbnails!!,
            name = name!!,
            caption = caption,
            badges = badges!!,
            information = information,
            price = price!!,
            discountInfo = discountInfo,
            isExcludedFromPromotion = isExcludedFromPromotion!!,
            minQuantity = minQuantity!!,
            maxQuantity = maxQuantity!!,
            onHand = onHand!!,
            isOutOfStock = isOutOfStock!!,
            isLegalAge = isLegalAge!!
          )
        }

        // Writes the sixteen fields in RESPONSE_NAMES order, so a round trip keeps the order in
        // which fromJson indexes them.
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("sku")
          AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
          writer.name("thumbnails")
          writer.beginArray()
          value.thumbnails.forEach { NullableAnyAdapter.toJson(writer, customScalarAdapters, it) }
          writer.endArray()
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("caption")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
          writer.name("badges")
          writer.beginArray()
          value.badges.forEach { writer.value(it.rawValue) }
          writer.endArray()
          writer.name("information")
          ObjectAdapter(DetailsTraitsAdapter, false).nullable().toJson(writer,
              customScalarAdapters, value.information)
          writer.name("price")
          // Braces are needed because DetailsPriceAdapter.toJson writes only the price's inner
          // fields.
          writer.beginObject()
          DetailsPriceAdapter.toJson(writer, customScalarAdapters, value.price)
          writer.endObject()
          writer.name("discountInfo")
          ObjectAdapter(DetailsDiscountInfoAdapter, false).nullable().toJson(writer,
              customScalarAdapters, value.discountInfo)
          writer.name("isExcludedFromPromotion")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)
          writer.name("minQuantity")
          customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).toJson(writer,
              customScalarAdapters, value.minQuantity)
          writer.name("maxQuantity")
          customScalarAdapters.responseAdapterFor<kotlin.Int>(NonNegativeInt.type).toJson(writer,
              customScalarAdapters, value.maxQuantity)
          writer.name("onHand")
          IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
          writer.name("isOutOfStock")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
          writer.name("isLegalAge")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
        }

        // Sixteen names, indices 0 to 15, matching the branches in fromJson above. The list must
        // stay in step with those branch numbers.
        val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id",
          "sku",
          "thumbnails",
          "name",
          "caption",
          "badges",
          "information",
          "price",
          "discountInfo",
          "isExcludedFromPromotion",
          "minQuantity",
          "maxQuantity",
          "onHand",
          "isOutOfStock",
          "isLegalAge",
        )

        // Same logic as ProductTraitsAdapter, but it builds the bundled product's Information
        // class, so both need the same changes.
        object DetailsTraitsAdapter :
            Adapter<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Information> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Information {
            var traits: ArrayList<ProductTrait>? = null
            // Reads only while the next name is traits. A repeated traits field replaces the
            // earlier list, and an absent one fails at traits!!.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
              reader.beginArray()
              traits = ArrayList()
              while (reader.hasNext()) {
                val rawValue = reader.nextString()!!
                traits.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                    ?: ProductTrait.UNKNOWN__)
              }
              reader.endArray()
            }
            return GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Information(
              traits = traits!!
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Information
          ) {
            writer.name("traits")
            // The traits list is written through ModeEnumAdapter.list() in one call, as for
            // top-level products.
            ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
          }

          val RESPONSE_NAMES: List<String> = listOf(
            "traits",
          )
        }

        // Price adapter for the bundled product. It has the same six fields and scalar adapters as
        // PriceAdapter but returns the ProductDetails.Price class.
        object DetailsPriceAdapter :
            Adapter<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Price> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Price {
            var __typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                // value is read through the LongType adapter registered in customScalarAdapters.
                3 -> value =
                    customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).fromJson(reader,
                    customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All six fields are asserted non-null after the loop ends.
            return GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Price(
              __typename = __typename!!,
              currencyCode = currencyCode!!,
              precision = precision!!,
              value = value!!,
              unsafeValue = unsafeValue!!,
              formatted = formatted!!
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.Price
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).toJson(writer,
                customScalarAdapters, value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
          }

          val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "currencyCode",
            "precision",
            "value",
            "unsafeValue",
            "formatted",
          )
        }

        // Discount adapter for the bundled product. It has the same three required fields as
        // DiscountInfoAdapter but returns the ProductDetails.DiscountInfo class.
        object DetailsDiscountInfoAdapter :
            Adapter<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo {
            var __typename: String? = null
            var originalPrice:
                GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice? =
                null
            var discount: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The original price is a required nested object with no nullable() wrapper, and
                // it is checked by originalPrice!! below.
                1 -> originalPrice = ObjectAdapter(DetailsOriginalPriceAdapter, false).fromJson(
                    reader, customScalarAdapters)
                2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo(
              __typename = __typename!!,
              originalPrice = originalPrice!!,
              discount = discount!!
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("originalPrice")
            // Braces are written by hand because DetailsOriginalPriceAdapter.toJson writes only
            // the inner fields.
            writer.beginObject()
            DetailsOriginalPriceAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
            writer.endObject()
            writer.name("discount")
            StringAdapter.toJson(writer, customScalarAdapters, value.discount)
          }

          val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "originalPrice",
            "discount",
          )

          /**
           * Deepest adapter in the tree: the original price inside a bundled product's discount.
           * It has the same six required fields and scalar adapters as the other price adapters
           * here.
           */
          object DetailsOriginalPriceAdapter :
              Adapter<GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice {
              var __typename: String? = null
              var currencyCode: Any? = null
              var precision: Int? = null
              var value: Long? = null
              var unsafeValue: Double? = null
              var formatted: String? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  // As at every other price level, the LongType adapter comes from the caller's
                  // customScalarAdapters.
                  3 -> value =
                      customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).fromJson(reader,
                      customScalarAdapters)
                  4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // All six fields are asserted, so a missing one fails here after this innermost
              // object has been consumed.
              return GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice(
                __typename = __typename!!,
                currencyCode = currencyCode!!,
                precision = precision!!,
                value = value!!,
                unsafeValue = unsafeValue!!,
                formatted = formatted!!
              )
            }

            override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: GetProductsByIdsQuery.Data.ProductsInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
              writer.name("precision")
              IntAdapter.toJson(writer, customScalarAdapters, value.precision)
              writer.name("value")
              // value is written back through the same registered LongType adapter used to read
              // it.
              customScalarAdapters.responseAdapterFor<kotlin.Long>(LongType.type).toJson(writer,
                  customScalarAdapters, value.value)
              writer.name("unsafeValue")
              DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
              writer.name("formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }

            val RESPONSE_NAMES: List<String> = listOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            )
          }
        }
      }
    }
  }
}
