/*
 * Converts the JSON data of ProductDetailsQuery to and from its Kotlin model.
 * ProductInStoreAdapter handles the two top-level keys, passing the product object to
 * ProductAdapter and the recommendations object to RecommendationsAdapter, and each of those
 * passes its nested objects to the adapters declared inside it. Every adapter reads by looping on
 * selectName over its RESPONSE_NAMES, keeping each recognised value in a nullable local and
 * building the model only when the object's keys run out, so a missing required key fails at a !!.
 * Writing goes the other way: every name is emitted in list order, and null values are written
 * explicitly. The adapters keep no mutable state; braces come from the obj() wrapper at each call
 * site, and customScalarAdapters supplies the NonNegativeInt and LongType adapters.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.ProductDetailsQuery
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import java.io.IOException

/**
 * Maps the data object of ProductDetailsQuery: the nullable productInStore and the required
 * pdpRecommendationsInStore. Like its neighbours it reads and writes the fields of an object its
 * caller opens (the query wraps it in ObjectAdapter).
 */
object ProductInStoreAdapter: Adapter<ProductDetailsQuery.Data> {
  /**
   * A name's position in this list is its branch number in fromJson: selectName yields 0 for
   * productInStore and 1 for pdpRecommendationsInStore. If names are reordered or inserted, the
   * when branches must be renumbered to match.
   */
  val RESPONSE_NAMES: List<String> = listOf("productInStore", "pdpRecommendationsInStore")

  /**
   * Writes only the two name/value pairs. The enclosing braces come from whatever wraps this
   * adapter, so calling it on a writer that has not begun an object produces invalid JSON.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      ProductDetailsQuery.Data) {
    writer.name("productInStore")
    // nullable() sits outside obj(), so a null productInStore is written as an explicit JSON null
    // before any object would be opened. A non-null product is written between the braces that
    // obj() adds.
    ProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.productInStore)
    writer.name("pdpRecommendationsInStore")
    // There is no nullable() here because the model field is non-null, so recommendations are
    // always written as an object.
    RecommendationsAdapter.obj().toJson(writer, customScalarAdapters, value.pdpRecommendationsInStore)
  }

  /**
   * Keys may arrive in any order. selectName matches each key against RESPONSE_NAMES, skips keys
   * not in the list, and returns -1 once the object has no more keys, which reaches the else
   * branch and ends the loop.
   */
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductDetailsQuery.Data {
    // Both locals start as null so that the constructor call can tell whether a key was seen. For
    // productInStore, null is also a legal final value, so an absent key and an explicit JSON null
    // end up the same.
    var productInStore: ProductDetailsQuery.Data.ProductInStore? = null
    var pdpRecommendationsInStore: ProductDetailsQuery.Data.PdpRecommendationsInStore? = null
    // The loop runs once per recognised key. If a key appears twice, the later value overwrites
    // the earlier one; for example, two productInStore entries leave only the second.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> productInStore = ProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> pdpRecommendationsInStore = RecommendationsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // pdpRecommendationsInStore!! throws NullPointerException when that key never appeared, so
    // such a response fails here instead of yielding a partial Data. A missing productInStore
    // simply stays null.
    return ProductDetailsQuery.Data(
      productInStore = productInStore,
      pdpRecommendationsInStore = pdpRecommendationsInStore!!
    )
  }

  /**
   * Reads and writes the product of ProductDetailsFragment inside an object its caller opens.
   * brand, caption, information, description, discountInfo, warning and bundleProducts may be
   * null; every other field is required.
   */
  object ProductAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore> {
    /**
     * There are twenty-two names, and index i is branch i in fromJson; for example, badges is 8
     * and bundleProducts is 21. toJson writes the names in this same order, so the list, the
     * branches and the writes have to move together.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "images", "thumbnails",
        "brand", "name", "caption", "badges", "information", "price", "description", "discountInfo",
        "minQuantity", "maxQuantity", "warning", "isOutOfStock", "isLegalAge",
        "isExcludedFromPromotion", "onHand", "isBundle", "bundleProducts")

    /**
     * Emits every field, including null ones, as a name followed by one value. Each writer.name
     * call must be followed by exactly one value, which is why the badges array is opened and
     * closed inline between its name and the next name.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ProductDetailsQuery.Data.ProductInStore) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sku")
      // AnyAdapter writes sku according to the runtime type of the value the model holds, with no
      // schema-specific conversion.
      AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("images")
      // list() makes images a required array. NullableAnyAdapter lets individual elements be null,
      // so null entries keep their position when written.
      NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.images)
      writer.name("thumbnails")
      NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)
      writer.name("brand")
      // BrandAdapter here resolves to ProductAdapter.BrandAdapter, the nearest object of that name
      // in scope. The recommendation adapters each resolve to their own BrandAdapter with their
      // own model type.
      BrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("badges")
      // Badges are written by hand rather than through a list adapter, with each enum entry
      // emitted as its rawValue. An entry read as UNKNOWN__ no longer holds the string it came
      // from, so writing it back emits UNKNOWN__'s own rawValue.
      writer.beginArray()
      value.badges.forEach { writer.value(it.rawValue) }
      writer.endArray()
      writer.name("information")
      // information is optional. When present, its nested nutrition object is written by
      // InformationAdapter.NutritionAdapter.
      InformationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.information)
      writer.name("price")
      // price is required and has no nullable() wrapper, so the model's Price is always written as
      // an object.
      PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("discountInfo")
      DiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.discountInfo)
      writer.name("minQuantity")
      // minQuantity and maxQuantity are written by whatever adapter customScalarAdapters holds for
      // NonNegativeInt, looked up on every call. The encoding of these two fields is therefore
      // decided by the caller's registry, not here.
      customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.minQuantity)
      writer.name("maxQuantity")
      customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.maxQuantity)
      writer.name("warning")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.warning)
      writer.name("isOutOfStock")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
      writer.name("isLegalAge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
      writer.name("isExcludedFromPromotion")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)
      writer.name("onHand")
      // onHand uses the built-in IntAdapter rather than the NonNegativeInt scalar, so no registry
      // lookup happens for it.
      IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
      writer.name("isBundle")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBundle)
      writer.name("bundleProducts")
      // The order of the wrappers matters: obj() per element, list() around those, and nullable()
      // outermost. The whole list may be null, but a present list must hold only objects.
      BundleProductAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.bundleProducts)
    }

    /**
     * Collects each field into a nullable local as its key arrives, then builds the model after
     * the object ends. Required fields are therefore checked only at construction, after the whole
     * object has been consumed.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductDetailsQuery.Data.ProductInStore {
      // This local is named typename rather than __typename, and the constructor call maps it back
      // to the __typename parameter.
      var typename: String? = null
      var id: String? = null
      var sku: Any? = null
      var images: List<Any?>? = null
      var thumbnails: List<Any?>? = null
      var brand: ProductDetailsQuery.Data.ProductInStore.Brand? = null
      var name: String? = null
      var caption: String? = null
      var badges: List<ProductBadge>? = null
      var information: ProductDetailsQuery.Data.ProductInStore.Information? = null
      var price: ProductDetailsQuery.Data.ProductInStore.Price? = null
      var description: String? = null
      var discountInfo: ProductDetailsQuery.Data.ProductInStore.DiscountInfo? = null
      var minQuantity: Int? = null
      var maxQuantity: Int? = null
      var warning: String? = null
      var isOutOfStock: Boolean? = null
      var isLegalAge: Boolean? = null
      var isExcludedFromPromotion: Boolean? = null
      var onHand: Int? = null
      var isBundle: Boolean? = null
      var bundleProducts: List<ProductDetailsQuery.Data.ProductInStore.BundleProduct>? = null
      // RESPONSE_NAMES order fixes only the branch numbers. Input keys can come in any sequence,
      // and keys outside the list are skipped.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
          // list() expects an array here. NullableAnyAdapter keeps null elements inside it, while
          // a missing key leaves images null until the !! below.
          3 -> images = NullableAnyAdapter.list().fromJson(reader, customScalarAdapters)
          4 -> thumbnails = NullableAnyAdapter.list().fromJson(reader, customScalarAdapters)
          // nullable() checks for a JSON null before obj() opens the object, so "brand": null
          // yields a null brand instead of an error.
          5 -> brand = BrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Badges are decoded inline, one string per element, and the result has exactly as many
          // entries as the array. For example, three strings where only the first two match give a
          // three-element list ending in UNKNOWN__.
          8 -> {
            reader.beginArray()
            val list = ArrayList<ProductBadge>()
            while (reader.hasNext()) {
              // The !! means every element must come back as a string. A null element fails at
              // this line instead of being mapped to UNKNOWN__.
              val rawValue = reader.nextString()!!
              // Raw values without a matching entry map to UNKNOWN__
              list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
            }
            // endArray must close the beginArray above before the next selectName call; otherwise
            // the reader would still be positioned inside the array.
            reader.endArray()
            // An empty array gives an empty list, which passes the badges!! check. Only a missing
            // badges key fails.
            badges = list
          }
          9 -> information = InformationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
          11 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> discountInfo = DiscountInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The NonNegativeInt adapter is fetched from customScalarAdapters on each read, and its
          // result is typed as Int. Whatever adapter the registry holds for that scalar decides
          // how the JSON value becomes the quantity.
          13 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
          14 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
          15 -> warning = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
          20 -> isBundle = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null gives a null bundleProducts, which the constructor accepts. An absent key
          // gives the same null, so the two cases cannot be told apart after reading.
          21 -> bundleProducts = BundleProductAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its key was absent. brand, caption, information,
      // description, discountInfo, warning and bundleProducts pass through as null. For example, a
      // product object lacking price fails here even if every other field was read.
      return ProductDetailsQuery.Data.ProductInStore(
        __typename = typename!!,
        id = id!!,
        sku = sku!!,
        images = images!!,
        thumbnails = thumbnails!!,
        brand = brand,
        name = name!!,
        caption = caption,
        badges = badges!!,
        information = information,
        price = price!!,
        description = description,
        discountInfo = discountInfo,
        minQuantity = minQuantity!!,
        maxQuantity = maxQuantity!!,
        warning = warning,
        isOutOfStock = isOutOfStock!!,
        isLegalAge = isLegalAge!!,
        isExcludedFromPromotion = isExcludedFromPromotion!!,
        onHand = onHand!!,
        isBundle = isBundle!!,
        bundleProducts = bundleProducts
      )
    }

    /**
     * Brand fields inside an object its caller opens; all three are required.
     */
    object BrandAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.Brand> {
      /**
       * Three names, matched to branches 0 to 2 in fromJson.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

      /**
       * Writes the three strings in list order. The braces and the null case are handled by the
       * obj().nullable() chain where this adapter is used.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          ProductDetailsQuery.Data.ProductInStore.Brand) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
      }

      /**
       * Keys other than the three are skipped by selectName, so extra brand fields in a response
       * do not affect the result.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductDetailsQuery.Data.ProductInStore.Brand {
        var typename: String? = null
        var id: String? = null
        var name: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // If any of the three keys is missing, its !! throws, so a brand is either complete or the
        // whole read fails.
        return ProductDetailsQuery.Data.ProductInStore.Brand(
          __typename = typename!!,
          id = id!!,
          name = name!!
        )
      }
    }

    /**
     * The product's merged information block: traits plus the detail texts. traits, additives and
     * allergens are required lists; the rest may be null.
     */
    object InformationAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.Information> {
      /**
       * Nine names. traits at index 0 is decoded inline, additives at 6 and allergens at 7 are
       * required string lists, and the rest are optional.
       */
      val RESPONSE_NAMES: List<String> = listOf("traits", "ingredients", "nutrition",
          "productOrigin", "supplierInformation", "productStorage", "additives", "allergens",
          "referenceAmount")

      /**
       * traits is written as raw strings, the same way badges are. Absent text fields are written
       * as explicit nulls, so the output always carries all nine keys.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          ProductDetailsQuery.Data.ProductInStore.Information) {
        writer.name("traits")
        writer.beginArray()
        value.traits.forEach { writer.value(it.rawValue) }
        writer.endArray()
        writer.name("ingredients")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ingredients)
        writer.name("nutrition")
        // NutritionAdapter here is the object nested inside InformationAdapter.
        NutritionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.nutrition)
        writer.name("productOrigin")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.productOrigin)
        writer.name("supplierInformation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.supplierInformation)
        writer.name("productStorage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.productStorage)
        writer.name("additives")
        // StringAdapter.list() needs a non-null list of non-null strings. The lists of
        // NullableAnyAdapter used for images allow null elements; these do not.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.additives)
        writer.name("allergens")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.allergens)
        writer.name("referenceAmount")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.referenceAmount)
      }

      /**
       * This is the same collect-then-build loop as the product's. Only traits, additives and
       * allergens make the read fail when absent.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductDetailsQuery.Data.ProductInStore.Information {
        var traits: List<ProductTrait>? = null
        var ingredients: String? = null
        var nutrition: ProductDetailsQuery.Data.ProductInStore.Information.Nutrition? = null
        var productOrigin: String? = null
        var supplierInformation: String? = null
        var productStorage: String? = null
        var additives: List<String>? = null
        var allergens: List<String>? = null
        var referenceAmount: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Traits are decoded like badges but against ProductTrait. An empty array gives an
            // empty list, which still satisfies traits!!.
            0 -> {
              reader.beginArray()
              val list = ArrayList<ProductTrait>()
              while (reader.hasNext()) {
                // As with badges, an element that comes back null fails here and is not turned
                // into UNKNOWN__.
                val rawValue = reader.nextString()!!
                // Raw values without a matching entry map to UNKNOWN__
                list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
              }
              reader.endArray()
              traits = list
            }
            1 -> ingredients = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // A JSON null for nutrition yields null through nullable(). A present object is read
            // by NutritionAdapter between the braces that obj() consumes.
            2 -> nutrition = NutritionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            3 -> productOrigin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> supplierInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> productStorage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Each element goes through StringAdapter, so the resulting list never contains null
            // entries.
            6 -> additives = StringAdapter.list().fromJson(reader, customScalarAdapters)
            7 -> allergens = StringAdapter.list().fromJson(reader, customScalarAdapters)
            8 -> referenceAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // For example, an information object with only traits, additives and allergens yields an
        // Information whose six other fields are null.
        return ProductDetailsQuery.Data.ProductInStore.Information(
          traits = traits!!,
          ingredients = ingredients,
          nutrition = nutrition,
          productOrigin = productOrigin,
          supplierInformation = supplierInformation,
          productStorage = productStorage,
          additives = additives!!,
          allergens = allergens!!,
          referenceAmount = referenceAmount
        )
      }

      /**
       * Every nutrition value is optional text, so a missing one stays null.
       */
      object NutritionAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.Information.Nutrition> {
        /**
         * Eight names, each mapped to a nullable String, with indices 0 to 7 in this order.
         */
        val RESPONSE_NAMES: List<String> = listOf("carbohydrates", "energyInKCal", "energyInKJ",
            "fat", "protein", "salt", "saturatedFat", "sugar")

        /**
         * All eight values are written, with null ones as JSON null, so the output's key set is
         * the same no matter which values exist.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.ProductInStore.Information.Nutrition) {
          writer.name("carbohydrates")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.carbohydrates)
          writer.name("energyInKCal")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.energyInKCal)
          writer.name("energyInKJ")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.energyInKJ)
          writer.name("fat")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.fat)
          writer.name("protein")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.protein)
          writer.name("salt")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.salt)
          writer.name("saturatedFat")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.saturatedFat)
          writer.name("sugar")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.sugar)
        }

        /**
         * There are no required fields, so an empty object {} reads into a Nutrition with every
         * field null. This is the only constructor call in the document's adapters without a !!.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.ProductInStore.Information.Nutrition {
          // Values are kept as the strings the response holds, and no parsing happens here.
          var carbohydrates: String? = null
          var energyInKCal: String? = null
          var energyInKJ: String? = null
          var fat: String? = null
          var protein: String? = null
          var salt: String? = null
          var saturatedFat: String? = null
          var sugar: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> carbohydrates = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              1 -> energyInKCal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> energyInKJ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> fat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> protein = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              5 -> salt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> saturatedFat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> sugar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return ProductDetailsQuery.Data.ProductInStore.Information.Nutrition(
            carbohydrates = carbohydrates,
            energyInKCal = energyInKCal,
            energyInKJ = energyInKJ,
            fat = fat,
            protein = protein,
            salt = salt,
            saturatedFat = saturatedFat,
            sugar = sugar
          )
        }
      }
    }

    /**
     * The six money fields of the price, all required.
     */
    object PriceAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.Price> {
      /**
       * Six names. value at index 3 uses the LongType custom scalar, while unsafeValue at index 4
       * uses the built-in DoubleAdapter.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision", "value",
          "unsafeValue", "formatted")

      /**
       * currencyCode is written through AnyAdapter according to its runtime type. The LongType
       * adapter for value comes from customScalarAdapters on every call.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          ProductDetailsQuery.Data.ProductInStore.Price) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("currencyCode")
        AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("precision")
        IntAdapter.toJson(writer, customScalarAdapters, value.precision)
        writer.name("value")
        // The encoding of value depends on the adapter registered for LongType, so it is decided
        // by the registry passed in, not by this adapter.
        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
        writer.name("unsafeValue")
        // unsafeValue is written by DoubleAdapter independently of value; neither number is
        // derived from the other in this code.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
      }

      /**
       * All six fields are required, so a price object missing any key fails at the constructor
       * after the loop.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductDetailsQuery.Data.ProductInStore.Price {
        var typename: String? = null
        var currencyCode: Any? = null
        var precision: Int? = null
        var value: Long? = null
        var unsafeValue: Double? = null
        var formatted: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
            // The local is typed Long and filled by the adapter that customScalarAdapters returns
            // for LongType. A missing key leaves it null until value!! below.
            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // For example, a price object with five keys but no formatted reads all five and then
        // throws at formatted!!.
        return ProductDetailsQuery.Data.ProductInStore.Price(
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
     * Discount block inside an object its caller opens; originalPrice and discount are required.
     */
    object DiscountInfoAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.DiscountInfo> {
      /**
       * Three names. originalPrice at index 1 is a nested object, and the other two are strings.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")

      /**
       * originalPrice is written through OriginalPriceAdapter.obj() with no nullable(), matching
       * its non-null model field. discount is written as a plain required string.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          ProductDetailsQuery.Data.ProductInStore.DiscountInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("originalPrice")
        OriginalPriceAdapter.obj().toJson(writer, customScalarAdapters, value.originalPrice)
        writer.name("discount")
        StringAdapter.toJson(writer, customScalarAdapters, value.discount)
      }

      /**
       * The nested originalPrice object is read completely inside branch 1 before the loop moves
       * on to the next key of the discount object.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductDetailsQuery.Data.ProductInStore.DiscountInfo {
        var typename: String? = null
        var originalPrice: ProductDetailsQuery.Data.ProductInStore.DiscountInfo.OriginalPrice? = null
        var discount: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj() consumes the nested object's opening and closing braces, so the following
            // selectName call continues at the discount object's depth.
            1 -> originalPrice = OriginalPriceAdapter.obj().fromJson(reader, customScalarAdapters)
            2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A discount object without originalPrice or discount fails here. A null for the whole
        // discountInfo is handled earlier by nullable() in ProductAdapter.
        return ProductDetailsQuery.Data.ProductInStore.DiscountInfo(
          __typename = typename!!,
          originalPrice = originalPrice!!,
          discount = discount!!
        )
      }

      /**
       * The six money fields of the original price, all required.
       */
      object OriginalPriceAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.DiscountInfo.OriginalPrice> {
        /**
         * These are the same six names in the same order as PriceAdapter, but bound to the
         * OriginalPrice model type, so the two adapters are not interchangeable.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
            "value", "unsafeValue", "formatted")

        /**
         * The same six-field layout recurs in all eight price and original-price adapters in this
         * document, each tied to its own model type.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.ProductInStore.DiscountInfo.OriginalPrice) {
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

        /**
         * Fields may arrive in any order. The loop stops only when selectName reports no further
         * key.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.ProductInStore.DiscountInfo.OriginalPrice {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All six are required. For example, if precision is absent, the read fails at
          // precision!! even when value and formatted were read.
          return ProductDetailsQuery.Data.ProductInStore.DiscountInfo.OriginalPrice(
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

    /**
     * One entry of BundleFragment: id, quantity and the bundled item's details, all required.
     */
    object BundleProductAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.BundleProduct> {
      /**
       * Four names. productDetails at index 3 is a nested object read by ProductDetailsAdapter.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "quantity", "productDetails")

      /**
       * quantity uses the built-in IntAdapter. productDetails is always written as an object
       * because the model field is non-null.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          ProductDetailsQuery.Data.ProductInStore.BundleProduct) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("quantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("productDetails")
        ProductDetailsAdapter.obj().toJson(writer, customScalarAdapters, value.productDetails)
      }

      /**
       * Reads one element of the bundleProducts array. The obj() wrapper around this adapter has
       * already consumed the element's opening brace.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductDetailsQuery.Data.ProductInStore.BundleProduct {
        var typename: String? = null
        var id: String? = null
        var quantity: Int? = null
        var productDetails: ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
            // ProductDetailsAdapter resolves to the object nested here, which reads a narrower set
            // of fields than ProductAdapter.
            3 -> productDetails = ProductDetailsAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // All four keys are required. A bundle entry without productDetails fails the whole
        // product read, because the exception passes through the list and every enclosing adapter.
        return ProductDetailsQuery.Data.ProductInStore.BundleProduct(
          __typename = typename!!,
          id = id!!,
          quantity = quantity!!,
          productDetails = productDetails!!
        )
      }

      /**
       * The bundled item of BundleProductFragment: no brand, images, description or detail texts.
       */
      object ProductDetailsAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails> {
        /**
         * Sixteen names. Compared with ProductAdapter, there is no images, brand, description,
         * warning, isBundle or bundleProducts, and isExcludedFromPromotion sits at 10 before
         * minQuantity, so branch numbers do not carry over between the two adapters.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "thumbnails", "name",
            "caption", "badges", "information", "price", "discountInfo", "isExcludedFromPromotion",
            "minQuantity", "maxQuantity", "onHand", "isOutOfStock", "isLegalAge")

        /**
         * InformationAdapter, PriceAdapter and DiscountInfoAdapter used here resolve to the
         * objects nested in ProductDetailsAdapter, not to ProductAdapter's objects of the same
         * names, because Kotlin resolves a name to the innermost declaration.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("sku")
          AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
          writer.name("thumbnails")
          // thumbnails is also required here, with nullable elements.
          NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("caption")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
          writer.name("badges")
          writer.beginArray()
          value.badges.forEach { writer.value(it.rawValue) }
          writer.endArray()
          writer.name("information")
          // This InformationAdapter writes only traits, so a bundled item's information object
          // carries that single key.
          InformationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.information)
          writer.name("price")
          PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
          writer.name("discountInfo")
          DiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.discountInfo)
          writer.name("isExcludedFromPromotion")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)
          writer.name("minQuantity")
          customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.minQuantity)
          writer.name("maxQuantity")
          customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.maxQuantity)
          writer.name("onHand")
          IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
          writer.name("isOutOfStock")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
          writer.name("isLegalAge")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
        }

        /**
         * This is the same loop as ProductAdapter.fromJson over a shorter list. Keys that only the
         * full product selects, such as description, are skipped if a response includes them.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails {
          var typename: String? = null
          var id: String? = null
          var sku: Any? = null
          var thumbnails: List<Any?>? = null
          var name: String? = null
          var caption: String? = null
          var badges: List<ProductBadge>? = null
          var information: ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Information? = null
          var price: ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Price? = null
          var discountInfo: ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo? = null
          var isExcludedFromPromotion: Boolean? = null
          var minQuantity: Int? = null
          var maxQuantity: Int? = null
          var onHand: Int? = null
          var isOutOfStock: Boolean? = null
          var isLegalAge: Boolean? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
              3 -> thumbnails = NullableAnyAdapter.list().fromJson(reader, customScalarAdapters)
              4 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // Each element is matched by a linear scan of ProductBadge.values(), so the cost
              // grows with both the array length and the number of enum entries.
              6 -> {
                reader.beginArray()
                val list = ArrayList<ProductBadge>()
                while (reader.hasNext()) {
                  val rawValue = reader.nextString()!!
                  // Raw values without a matching entry map to UNKNOWN__
                  list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
                }
                reader.endArray()
                badges = list
              }
              // Resolves to the nested traits-only InformationAdapter, which yields the bundled
              // item's own Information type.
              7 -> information = InformationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              8 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
              9 -> discountInfo = DiscountInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              10 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
              11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
              12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
              13 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
              14 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
              15 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only caption, information and discountInfo may end up null. Any other absent key
          // throws at its !!, failing the enclosing bundle entry.
          return ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails(
            __typename = typename!!,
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

        /**
         * Only traits is selected for a bundled item.
         */
        object InformationAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Information> {
          /**
           * There is a single name, so the only branch is 0 and every other key in the object is
           * skipped.
           */
          val RESPONSE_NAMES: List<String> = listOf("traits")

          /**
           * The traits array is written even when empty, which gives an empty JSON array rather
           * than a null.
           */
          @Throws(IOException::class)
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
              ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Information) {
            writer.name("traits")
            writer.beginArray()
            value.traits.forEach { writer.value(it.rawValue) }
            writer.endArray()
          }

          /**
           * An information object without a traits key fails at traits!!, while one with an empty
           * array yields an empty list.
           */
          @Throws(IOException::class)
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Information {
            var traits: List<ProductTrait>? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                  // Each string is compared against ProductTrait.values() in order, and the first
                  // entry with an equal rawValue is used.
                  reader.beginArray()
                  val list = ArrayList<ProductTrait>()
                  while (reader.hasNext()) {
                    val rawValue = reader.nextString()!!
                    // Raw values without a matching entry map to UNKNOWN__
                    list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
                  }
                  reader.endArray()
                  traits = list
                }
                else -> break
              }
            }
            // The result holds only traits; any other keys in the object were skipped and are not
            // kept.
            return ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Information(
              traits = traits!!
            )
          }
        }

        /**
         * The six money fields of the price, all required.
         */
        object PriceAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Price> {
          /**
           * Same layout as ProductAdapter.PriceAdapter, bound to the bundled item's Price type.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
              "value", "unsafeValue", "formatted")

          /**
           * value uses the LongType adapter from the registry, while precision and unsafeValue use
           * built-in adapters.
           */
          @Throws(IOException::class)
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
              ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Price) {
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

          /**
           * If any of the six keys is missing, the read throws at construction.
           */
          @Throws(IOException::class)
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Price {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A key read twice keeps its last value; for example, precision entries of 2 and then
            // 3 leave precision at 3.
            return ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.Price(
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
         * Discount block inside an object its caller opens; originalPrice and discount are required.
         */
        object DiscountInfoAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo> {
          /**
           * Three names. The OriginalPriceAdapter reference below resolves to the object nested
           * here.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")

          /**
           * discount is written unchanged as a required string, and originalPrice is always
           * written as an object.
           */
          @Throws(IOException::class)
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
              ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("originalPrice")
            OriginalPriceAdapter.obj().toJson(writer, customScalarAdapters, value.originalPrice)
            writer.name("discount")
            StringAdapter.toJson(writer, customScalarAdapters, value.discount)
          }

          /**
           * A JSON null for the whole block is handled earlier by nullable() in
           * ProductDetailsAdapter, so this method only sees present objects.
           */
          @Throws(IOException::class)
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo {
            var typename: String? = null
            var originalPrice: ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice? = null
            var discount: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> originalPrice = OriginalPriceAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Both originalPrice and discount must have been present in the object.
            return ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo(
              __typename = typename!!,
              originalPrice = originalPrice!!,
              discount = discount!!
            )
          }

          /**
           * The six money fields of the original price, all required.
           */
          object OriginalPriceAdapter: Adapter<ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice> {
            /**
             * Same six names in the same order as the other price adapters in this document.
             */
            val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
                "value", "unsafeValue", "formatted")

            /**
             * currencyCode is written through AnyAdapter according to its runtime type, and value
             * through the LongType adapter from the registry.
             */
            @Throws(IOException::class)
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
                ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice) {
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

            /**
             * Fields may arrive in any order; unknown keys are skipped until selectName reports
             * none remain.
             */
            @Throws(IOException::class)
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice {
              var typename: String? = null
              var currencyCode: Any? = null
              var precision: Int? = null
              var value: Long? = null
              var unsafeValue: Double? = null
              var formatted: String? = null
              while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // All six fields are required. A missing key fails here and also fails the discount,
              // the bundled item and the enclosing product.
              return ProductDetailsQuery.Data.ProductInStore.BundleProduct.ProductDetails.DiscountInfo.OriginalPrice(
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

  /**
   * Both recommendation lists are required; either may be empty.
   */
  object RecommendationsAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore> {
    /**
     * Three names. The recommendation lists at indices 1 and 2 are arrays of objects.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "complementaryRecommendations",
        "similarRecommendations")

    /**
     * Both lists are written with obj().list() and no nullable(), so an empty model list is
     * written as [] and never as null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ProductDetailsQuery.Data.PdpRecommendationsInStore) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("complementaryRecommendations")
      // Each element is written by ComplementaryRecommendationAdapter inside braces that obj()
      // adds.
      ComplementaryRecommendationAdapter.obj().list().toJson(writer, customScalarAdapters, value.complementaryRecommendations)
      writer.name("similarRecommendations")
      SimilarRecommendationAdapter.obj().list().toJson(writer, customScalarAdapters, value.similarRecommendations)
    }

    /**
     * A missing list key fails at construction, while an empty array yields an empty list. For
     * example, an empty complementaryRecommendations array with two similar entries gives list
     * sizes 0 and 2.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductDetailsQuery.Data.PdpRecommendationsInStore {
      var typename: String? = null
      var complementaryRecommendations: List<ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation>? = null
      var similarRecommendations: List<ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads elements until the array ends, and obj() opens and closes each element
          // around ComplementaryRecommendationAdapter.
          1 -> complementaryRecommendations = ComplementaryRecommendationAdapter.obj().list().fromJson(reader, customScalarAdapters)
          2 -> similarRecommendations = SimilarRecommendationAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required.
      return ProductDetailsQuery.Data.PdpRecommendationsInStore(
        __typename = typename!!,
        complementaryRecommendations = complementaryRecommendations!!,
        similarRecommendations = similarRecommendations!!
      )
    }

    /**
     * One complementary item of ProductListFragment.
     */
    object ComplementaryRecommendationAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation> {
      /**
       * Seventeen names. Compared with ProductAdapter, images and description are absent, so every
       * later index shifts; badges is 7 here but 8 there.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "thumbnails", "brand",
          "name", "caption", "badges", "information", "price", "discountInfo", "minQuantity",
          "maxQuantity", "isOutOfStock", "isLegalAge", "isExcludedFromPromotion", "onHand")

      /**
       * The Brand, Information, Price and DiscountInfo adapters used here resolve to the objects
       * nested in ComplementaryRecommendationAdapter, each bound to this item's own model types.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sku")
        AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
        writer.name("thumbnails")
        NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)
        writer.name("brand")
        BrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("badges")
        writer.beginArray()
        // An empty badges list is written as an empty JSON array.
        value.badges.forEach { writer.value(it.rawValue) }
        writer.endArray()
        writer.name("information")
        InformationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.information)
        writer.name("price")
        PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
        writer.name("discountInfo")
        DiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.discountInfo)
        writer.name("minQuantity")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.minQuantity)
        writer.name("maxQuantity")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.maxQuantity)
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
       * Collects the seventeen fields, then builds the item. As with the product, a key seen twice
       * keeps its later value.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation {
        var typename: String? = null
        var id: String? = null
        var sku: Any? = null
        var thumbnails: List<Any?>? = null
        var brand: ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand? = null
        var name: String? = null
        var caption: String? = null
        var badges: List<ProductBadge>? = null
        var information: ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information? = null
        var price: ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price? = null
        var discountInfo: ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo? = null
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var isOutOfStock: Boolean? = null
        var isLegalAge: Boolean? = null
        var isExcludedFromPromotion: Boolean? = null
        var onHand: Int? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
            3 -> thumbnails = NullableAnyAdapter.list().fromJson(reader, customScalarAdapters)
            4 -> brand = BrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // The same inline decoding as the product's badges. For example, an array of two
            // unmatched strings gives a list of two UNKNOWN__ entries.
            7 -> {
              reader.beginArray()
              val list = ArrayList<ProductBadge>()
              while (reader.hasNext()) {
                val rawValue = reader.nextString()!!
                // Raw values without a matching entry map to UNKNOWN__
                list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
              }
              reader.endArray()
              badges = list
            }
            // The traits-only InformationAdapter nested here reads this object, and a JSON null
            // yields null.
            8 -> information = InformationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            9 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
            10 -> discountInfo = DiscountInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
            14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
            15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
            16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // brand, caption, information and discountInfo may be null. Each of the other thirteen
        // fields throws at its !! when absent.
        return ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation(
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
       * Brand fields inside an object its caller opens; all three are required.
       */
      object BrandAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand> {
        /**
         * Same three names as ProductAdapter.BrandAdapter, bound to the complementary item's Brand
         * type.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        /**
         * Any key besides the three is skipped by selectName.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand {
          var typename: String? = null
          var id: String? = null
          var name: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All three fields are required, so a partial brand fails the item's read.
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Brand(
            __typename = typename!!,
            id = id!!,
            name = name!!
          )
        }
      }

      /**
       * Only traits is selected here; an empty array is accepted.
       */
      object InformationAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information> {
        /**
         * The only name is the traits array.
         */
        val RESPONSE_NAMES: List<String> = listOf("traits")

        /**
         * Writes each trait's rawValue in list order, so traits are written back in the order they
         * were read.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information) {
          writer.name("traits")
          writer.beginArray()
          value.traits.forEach { writer.value(it.rawValue) }
          writer.endArray()
        }

        /**
         * Returns once the object's keys run out. An object with keys but no traits fails at
         * traits!!.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information {
          var traits: List<ProductTrait>? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Traits are matched by a linear scan of ProductTrait.values(), and the first match
              // wins.
              0 -> {
                reader.beginArray()
                val list = ArrayList<ProductTrait>()
                while (reader.hasNext()) {
                  val rawValue = reader.nextString()!!
                  // Raw values without a matching entry map to UNKNOWN__
                  list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
                }
                reader.endArray()
                traits = list
              }
              else -> break
            }
          }
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Information(
            traits = traits!!
          )
        }
      }

      /**
       * The six money fields of the price, all required.
       */
      object PriceAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price> {
        /**
         * Same six names as every other price adapter here, bound to the complementary item's
         * Price type.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
            "value", "unsafeValue", "formatted")

        /**
         * The value field depends on the LongType adapter in the registry, and currencyCode on its
         * runtime type.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price) {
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

        /**
         * Each key seen updates its local, and unknown keys are skipped until the object ends.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All six fields are required. For example, an object missing only unsafeValue fails at
          // unsafeValue!!.
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.Price(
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
       * Discount block inside an object its caller opens; originalPrice and discount are required.
       */
      object DiscountInfoAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo> {
        /**
         * Three names. OriginalPriceAdapter below is the object nested here.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")

        /**
         * originalPrice is always written as an object because its model field is non-null.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("originalPrice")
          OriginalPriceAdapter.obj().toJson(writer, customScalarAdapters, value.originalPrice)
          writer.name("discount")
          StringAdapter.toJson(writer, customScalarAdapters, value.discount)
        }

        /**
         * This method sees only present discount objects; a null discountInfo is handled by
         * nullable() in the item adapter.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo {
          var typename: String? = null
          var originalPrice: ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice? = null
          var discount: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> originalPrice = OriginalPriceAdapter.obj().fromJson(reader, customScalarAdapters)
              2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Both originalPrice and discount must have been present.
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo(
            __typename = typename!!,
            originalPrice = originalPrice!!,
            discount = discount!!
          )
        }

        /**
         * The six money fields of the original price, all required.
         */
        object OriginalPriceAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice> {
          /**
           * Same six-name layout, bound to this original price's own model type.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
              "value", "unsafeValue", "formatted")

          /**
           * Writes the six fields in list order, with value going through the LongType adapter
           * from the registry.
           */
          @Throws(IOException::class)
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
              ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice) {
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

          /**
           * Reads the fields in any order and builds the model once the object ends.
           */
          @Throws(IOException::class)
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All six fields are required, so any absent key fails the discount and the
            // recommendation holding it.
            return ProductDetailsQuery.Data.PdpRecommendationsInStore.ComplementaryRecommendation.DiscountInfo.OriginalPrice(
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
     * One similar item of ProductListFragment; same shape as a complementary item.
     */
    object SimilarRecommendationAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation> {
      /**
       * The same seventeen names in the same order as ComplementaryRecommendationAdapter, so the
       * branch numbers match that adapter's.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "thumbnails", "brand",
          "name", "caption", "badges", "information", "price", "discountInfo", "minQuantity",
          "maxQuantity", "isOutOfStock", "isLegalAge", "isExcludedFromPromotion", "onHand")

      /**
       * Writes every field in list order, with nulls written explicitly, through the adapters
       * nested in SimilarRecommendationAdapter.
       */
      @Throws(IOException::class)
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
          ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sku")
        AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
        writer.name("thumbnails")
        NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)
        writer.name("brand")
        // BrandAdapter here resolves to SimilarRecommendationAdapter.BrandAdapter, not to the
        // complementary or product adapters of the same name.
        BrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("badges")
        writer.beginArray()
        value.badges.forEach { writer.value(it.rawValue) }
        writer.endArray()
        writer.name("information")
        InformationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.information)
        writer.name("price")
        PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
        writer.name("discountInfo")
        DiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.discountInfo)
        writer.name("minQuantity")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.minQuantity)
        writer.name("maxQuantity")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.maxQuantity)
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
       * Same collect-then-build loop as the complementary item, producing the
       * SimilarRecommendation model type.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation {
        var typename: String? = null
        var id: String? = null
        var sku: Any? = null
        var thumbnails: List<Any?>? = null
        var brand: ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand? = null
        var name: String? = null
        var caption: String? = null
        var badges: List<ProductBadge>? = null
        var information: ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information? = null
        var price: ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price? = null
        var discountInfo: ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo? = null
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var isOutOfStock: Boolean? = null
        var isLegalAge: Boolean? = null
        var isExcludedFromPromotion: Boolean? = null
        var onHand: Int? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
            3 -> thumbnails = NullableAnyAdapter.list().fromJson(reader, customScalarAdapters)
            4 -> brand = BrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Badges are decoded inline, and each element is matched by scanning
            // ProductBadge.values().
            7 -> {
              reader.beginArray()
              val list = ArrayList<ProductBadge>()
              while (reader.hasNext()) {
                val rawValue = reader.nextString()!!
                // Raw values without a matching entry map to UNKNOWN__
                list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
              }
              reader.endArray()
              badges = list
            }
            // A JSON null yields null information, while a present object is read as traits only.
            8 -> information = InformationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            9 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
            10 -> discountInfo = DiscountInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
            14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
            15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
            16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // brand, caption, information and discountInfo may be null, and the other thirteen fields
        // are required.
        return ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation(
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
       * Brand fields inside an object its caller opens; all three are required.
       */
      object BrandAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand> {
        /**
         * Three names, bound to the similar item's Brand type.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        /**
         * Extra keys are skipped, and the loop ends when selectName reports no further key.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand {
          var typename: String? = null
          var id: String? = null
          var name: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All three fields are required.
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Brand(
            __typename = typename!!,
            id = id!!,
            name = name!!
          )
        }
      }

      /**
       * Only traits is selected here; an empty array is accepted.
       */
      object InformationAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information> {
        /**
         * The only name is the traits array.
         */
        val RESPONSE_NAMES: List<String> = listOf("traits")

        /**
         * An empty traits list is written as an empty array.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information) {
          writer.name("traits")
          writer.beginArray()
          value.traits.forEach { writer.value(it.rawValue) }
          writer.endArray()
        }

        /**
         * An object without traits fails at traits!!, while an empty array passes.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information {
          var traits: List<ProductTrait>? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Each string maps to the first ProductTrait whose rawValue is equal to it.
              0 -> {
                reader.beginArray()
                val list = ArrayList<ProductTrait>()
                while (reader.hasNext()) {
                  val rawValue = reader.nextString()!!
                  // Raw values without a matching entry map to UNKNOWN__
                  list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
                }
                reader.endArray()
                traits = list
              }
              else -> break
            }
          }
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Information(
            traits = traits!!
          )
        }
      }

      /**
       * The six money fields of the price, all required.
       */
      object PriceAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price> {
        /**
         * Same six-name price layout, bound to the similar item's Price type.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
            "value", "unsafeValue", "formatted")

        /**
         * value is written through the LongType adapter and unsafeValue through DoubleAdapter,
         * independently of each other.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price) {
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

        /**
         * Fields arrive in any order, and a key seen twice keeps its later value.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All six fields are required, and a missing one fails the whole recommendation.
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.Price(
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
       * Discount block inside an object its caller opens; originalPrice and discount are required.
       */
      object DiscountInfoAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo> {
        /**
         * Three names. OriginalPriceAdapter below is the object nested here.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")

        /**
         * Writes typename, the nested original price and the discount string in list order.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("originalPrice")
          OriginalPriceAdapter.obj().toJson(writer, customScalarAdapters, value.originalPrice)
          writer.name("discount")
          StringAdapter.toJson(writer, customScalarAdapters, value.discount)
        }

        /**
         * A null discountInfo never reaches this method, because nullable() in the item adapter
         * handles it.
         */
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo {
          var typename: String? = null
          var originalPrice: ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice? = null
          var discount: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // obj() consumes the nested object's braces, so selectName resumes at the discount
              // object's depth.
              1 -> originalPrice = OriginalPriceAdapter.obj().fromJson(reader, customScalarAdapters)
              2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Both originalPrice and discount must have been present.
          return ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo(
            __typename = typename!!,
            originalPrice = originalPrice!!,
            discount = discount!!
          )
        }

        /**
         * The six money fields of the original price, all required.
         */
        object OriginalPriceAdapter: Adapter<ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice> {
          /**
           * The same six names as every price adapter in this document.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
              "value", "unsafeValue", "formatted")

          /**
           * Writes the six fields in list order, using the registry's LongType adapter for value.
           */
          @Throws(IOException::class)
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
              ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice) {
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

          /**
           * Reads the fields in any order, skipping unknown keys until the object ends.
           */
          @Throws(IOException::class)
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All six fields are required. For example, a missing currencyCode throws at
            // currencyCode!! even when the other five were read.
            return ProductDetailsQuery.Data.PdpRecommendationsInStore.SimilarRecommendation.DiscountInfo.OriginalPrice(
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
