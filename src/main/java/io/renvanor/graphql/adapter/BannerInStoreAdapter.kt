/*
 * Converts the JSON response of the banner-by-id query to and from GetBannerByIdQuery.Data
 * objects. The top-level adapter reads one nullable bannerInStore field and passes it to
 * BannerAdapter, which uses the string returned by
 * com.google.android.gms.common.wrappers.a.g0(reader) to choose among three banner shapes. Each
 * shape's reader loops over field names with selectName, collects values in nullable locals, and
 * builds the data object at the end, asserting required fields with !!. Each writer emits the same
 * names in a fixed order. A nested object is opened and closed either by an ObjectAdapter wrapper
 * or by explicit beginObject/endObject calls around a writer that emits only fields.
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
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import io.renvanor.graphql.GetBannerByIdQuery
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

object BannerInStoreAdapter : Adapter<GetBannerByIdQuery.Data> {
  /**
   * selectName returns a position in this list, and the when branches below switch on those
   * positions. Reordering or inserting a name means renumbering the branches too. The same rule
   * holds for every FIELD_NAMES list that follows.
   */
  val FIELD_NAMES: List<String> = listOf("bannerInStore")

  /**
   * Any selectName result other than 0 ends the loop, so a response without bannerInStore still
   * yields a Data object whose bannerInStore is null.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetBannerByIdQuery.Data {
    // Unlike the nested readers, this value is never asserted with !!, so an absent or null banner
    // does not fail the read.
    var bannerInStore: GetBannerByIdQuery.Data.BannerInStore? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() turns a JSON null into a Kotlin null without calling BannerAdapter.
        // ObjectAdapter brackets the read with beginObject/endObject, so BannerAdapter and the
        // shape readers it calls only see the fields inside the object.
        0 -> bannerInStore =
            ObjectAdapter(BannerAdapter, false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetBannerByIdQuery.Data(bannerInStore = bannerInStore)
  }

  /**
   * Calls neither beginObject nor endObject on the outer object, so that object must already be
   * open on the writer when this runs.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetBannerByIdQuery.Data,
  ) {
    writer.name("bannerInStore")
    // A null banner is written as JSON null. A non-null one goes through ObjectAdapter, which
    // supplies the braces that the shape writers do not emit.
    ObjectAdapter(BannerAdapter, false).nullable().toJson(writer, customScalarAdapters, value.bannerInStore)
  }

  /**
   * Picks the banner shape when reading and mirrors that choice when writing. On the read side it
   * returns one of three subtypes of BannerInStore.
   */
  object BannerAdapter : Adapter<GetBannerByIdQuery.Data.BannerInStore> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetBannerByIdQuery.Data.BannerInStore {
      // The branches below compare this string exactly and case-sensitively; for example,
      // "simplebanner" would not match the first test.
      val typename = com.google.android.gms.common.wrappers.a.g0(reader)
      if (typename == "SimpleBanner") {
        // The string is handed down so the shape reader can use it as the starting value of its
        // typename.
        return SimpleBannerFields.fromJson(reader, customScalarAdapters, typename)
      }
      if (typename == "SellableProductsBanner") {
        return SellableProductsBannerAdapter.fromJson(reader, customScalarAdapters, typename)
      }
      // Any other string, including one this client has never seen, falls through here and
      // produces an OtherBanner with only the common banner fields.
      return PlainBannerAdapter.fromJson(reader, customScalarAdapters, typename)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerByIdQuery.Data.BannerInStore,
    ) {
      // Dispatch is by Kotlin subtype, not by the stored typename string. A SimpleBanner object is
      // always written through SimpleBannerFields, whatever its typename property holds.
      when (value) {
        is GetBannerByIdQuery.Data.SimpleBanner -> SimpleBannerFields.toJson(writer,
            customScalarAdapters, value)
        is GetBannerByIdQuery.Data.SellableProductsBanner ->
            SellableProductsBannerAdapter.toJson(writer, customScalarAdapters, value)
        is GetBannerByIdQuery.Data.OtherBanner -> PlainBannerAdapter.toJson(writer,
            customScalarAdapters, value)
      }
    }
  }

  /**
   * Holds the reader and writer for the fallback banner shape. It is not an Adapter itself because
   * its fromJson needs the typename argument that BannerAdapter supplies.
   */
  object PlainBannerAdapter {
    val FIELD_NAMES: List<String> =
        listOf("__typename", "id", "title", "subtitle", "description", "media")

    /**
     * id, title, description and media are required, and subtitle may be absent or null. Names not
     * in FIELD_NAMES are never assigned to a local.
     */
    fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
      typename: String,
    ): GetBannerByIdQuery.Data.OtherBanner {
      // The parameter shadows this local's initial value. If a __typename field is met inside the
      // loop, its value replaces the passed-in string.
      var typename: String = typename
      var bannerId: String? = null
      var title: String? = null
      var subtitle: String? = null
      var description: String? = null
      // Media is read into a local of the shape's own media type, so each banner shape has
      // separate media classes even though their fields match.
      var media: GetBannerByIdQuery.Data.OtherBanner.OtherBannerMedia? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> bannerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so a subtitle given as null and a subtitle
          // left out both end as null.
          3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() wrapper here, unlike for bannerInStore, so media is expected to
          // be a JSON object.
          5 -> media =
              ObjectAdapter(PlainBannerMediaAdapter, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its field never appeared. For example, a banner
      // object lacking "title" is read completely and then fails here.
      return GetBannerByIdQuery.Data.OtherBanner(
        typename = typename,
        id = bannerId!!,
        title = title!!,
        subtitle = subtitle,
        description = description!!,
        media = media!!,
      )
    }

    /**
     * Writes the six fields in FIELD_NAMES order. A null subtitle is still written, as JSON null,
     * so the output always has all six names.
     */
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerByIdQuery.Data.OtherBanner,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("media")
      // PlainBannerMediaAdapter.toJson writes only name/value pairs. Without this
      // beginObject/endObject pair, its fields would end up as extra fields of the banner object.
      writer.beginObject()
      PlainBannerMediaAdapter.toJson(writer, customScalarAdapters, value.media)
      writer.endObject()
    }

    /**
     * The media reader picks the image class only for the exact string "ImageMedia" and the other
     * class for any other string. Both classes carry the same two fields.
     */
    object PlainBannerMediaAdapter : Adapter<GetBannerByIdQuery.Data.OtherBanner.OtherBannerMedia> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
      ): GetBannerByIdQuery.Data.OtherBanner.OtherBannerMedia {
        // As in BannerAdapter, this string only selects the branch and becomes the initial
        // typename of the media object.
        val typename = com.google.android.gms.common.wrappers.a.g0(reader)
        return when (typename) {
          "ImageMedia" -> PlainImageMediaFields.fromJson(reader, customScalarAdapters, typename)
          else -> PlainOtherMediaFields.fromJson(reader, customScalarAdapters, typename)
        }
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.OtherBanner.OtherBannerMedia,
      ) {
        // Chooses the writer by Kotlin subtype. The two writers emit identical field names, so the
        // JSON differs only in the values.
        when (value) {
          is GetBannerByIdQuery.Data.OtherBanner.OtherBannerImageMedia -> PlainImageMediaFields.toJson(writer,
              customScalarAdapters, value)
          is GetBannerByIdQuery.Data.OtherBanner.OtherBannerOtherMedia -> PlainOtherMediaFields.toJson(writer,
              customScalarAdapters, value)
        }
      }
    }

    /**
     * Reads and writes the fields of image media: a typename and a required address of any JSON
     * type.
     */
    object PlainImageMediaFields {
      val FIELD_NAMES: List<String> = listOf("__typename", "address")

      /**
       * address goes through AnyAdapter and is kept as an untyped value, so its structure is not
       * checked here.
       */
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String):
          GetBannerByIdQuery.Data.OtherBanner.OtherBannerImageMedia {
        var typename: String = typename
        var address: Any? = null
        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> address = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing address throws NullPointerException here. A missing __typename does not fail,
        // because the passed-in string is kept.
        return GetBannerByIdQuery.Data.OtherBanner.OtherBannerImageMedia(
          typename = typename,
          address = address!!,
        )
      }

      /**
       * Writes the fields only. The caller wraps them in an object, as PlainBannerAdapter.toJson
       * does.
       */
      fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.OtherBanner.OtherBannerImageMedia,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("address")
        AnyAdapter.toJson(writer, customScalarAdapters, value.address)
      }
    }

    /**
     * Has the same two fields and logic as PlainImageMediaFields. It exists so that non-image
     * media maps to its own class in the OtherBanner media type.
     */
    object PlainOtherMediaFields {
      val FIELD_NAMES: List<String> = listOf("__typename", "address")

      /**
       * The typename parameter is the string that did not match "ImageMedia", and it stays as
       * typename unless a __typename field replaces it.
       */
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String):
          GetBannerByIdQuery.Data.OtherBanner.OtherBannerOtherMedia {
        var typename: String = typename
        var address: Any? = null
        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> address = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // address is required here too, and an absent address throws NullPointerException.
        return GetBannerByIdQuery.Data.OtherBanner.OtherBannerOtherMedia(
          typename = typename,
          address = address!!,
        )
      }

      /**
       * Writes the same two names as the image writer, in the same order.
       */
      fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.OtherBanner.OtherBannerOtherMedia,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("address")
        AnyAdapter.toJson(writer, customScalarAdapters, value.address)
      }
    }
  }

  /**
   * Reads and writes the banner shape that carries a product list alongside the common banner
   * fields and media.
   */
  object SellableProductsBannerAdapter {
    /**
     * Requires id, title, description, media and products. subtitle is the only optional field.
     */
    fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
      typename: String,
    ): GetBannerByIdQuery.Data.SellableProductsBanner {
      var typename: String = typename
      var bannerId: String? = null
      var title: String? = null
      var subtitle: String? = null
      var description: String? = null
      var media: GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerMedia? = null
      var products: List<GetBannerByIdQuery.Data.SellableProductsBanner.Product>? = null
      while (true) {
        // FIELD_NAMES here resolves to this object's own seven-name list declared at its end, not
        // to the top-level list. Index 6 therefore means "products".
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> bannerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // Media has no nullable() wrapper and so is expected to be a JSON object.
          5 -> media =
              ObjectAdapter(SellableBannerMediaAdapter, false).fromJson(reader, customScalarAdapters)
          6 -> {
            // The wrapper is built once per products array and reused for every element.
            val productAdapter = ObjectAdapter(ProductAdapter, false)
            // The array is read element by element while hasNext() is true. For example, [{…},{…}]
            // yields a two-item list in response order, and [] yields an empty list that still
            // passes the later products!! check.
            reader.beginArray()
            val list = ArrayList<GetBannerByIdQuery.Data.SellableProductsBanner.Product>()
            while (reader.hasNext()) {
              // Each element goes through ObjectAdapter, which opens and closes that product's
              // object around ProductAdapter.fromJson.
              list.add(productAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            products = list
          }
          else -> break
        }
      }
      // products!! fails only when the products field never appeared. An empty list is accepted.
      return GetBannerByIdQuery.Data.SellableProductsBanner(
        typename = typename,
        id = bannerId!!,
        title = title!!,
        subtitle = subtitle,
        description = description!!,
        media = media!!,
        products = products!!,
      )
    }

    /**
     * Writes the seven fields in FIELD_NAMES order, with subtitle written as JSON null when
     * absent.
     */
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerByIdQuery.Data.SellableProductsBanner,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("media")
      // SellableBannerMediaAdapter.toJson emits only fields, so the braces are written here.
      writer.beginObject()
      SellableBannerMediaAdapter.toJson(writer, customScalarAdapters, value.media)
      writer.endObject()
      writer.name("products")
      // Every product gets its own beginObject/endObject because ProductAdapter.toJson writes only
      // fields. An empty list produces [].
      writer.beginArray()
      for (product in value.products) {
        writer.beginObject()
        ProductAdapter.toJson(writer, customScalarAdapters, product)
        writer.endObject()
      }
      writer.endArray()
    }

    /**
     * Dispatches media for this banner shape exactly as the plain-banner media adapter does:
     * "ImageMedia" goes to the image class and anything else to the other class.
     */
    object SellableBannerMediaAdapter : Adapter<GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerMedia> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
      ): GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerMedia {
        // The result of g0 is compared exactly to choose the reader and then passed down as the
        // initial typename.
        val typename = com.google.android.gms.common.wrappers.a.g0(reader)
        return when (typename) {
          "ImageMedia" -> SellableImageMediaFields.fromJson(reader, customScalarAdapters, typename)
          else -> SellableOtherMediaFields.fromJson(reader, customScalarAdapters, typename)
        }
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerMedia,
      ) {
        // Dispatches by Kotlin subtype of SellableProductsBannerMedia.
        when (value) {
          is GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerImageMedia -> SellableImageMediaFields.toJson(writer,
              customScalarAdapters, value)
          is GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerOtherMedia -> SellableOtherMediaFields.toJson(writer,
              customScalarAdapters, value)
        }
      }
    }

    /**
     * Reads and writes image media for the products banner shape. Its FIELD_NAMES list is declared
     * after the methods, but that does not change which list they use.
     */
    object SellableImageMediaFields {
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String):
          GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerImageMedia {
        var typename: String = typename
        var address: Any? = null
        while (true) {
          // Index 0 is "__typename" and index 1 is "address", following this object's own list.
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> address = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing address throws NullPointerException, while the typename falls back to the
        // passed-in string.
        return GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerImageMedia(
          typename = typename,
          address = address!!,
        )
      }

      /**
       * Emits only the two fields, inside the object opened by the caller.
       */
      fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerImageMedia,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("address")
        AnyAdapter.toJson(writer, customScalarAdapters, value.address)
      }

      val FIELD_NAMES: List<String> = listOf("__typename", "address")
    }

    /**
     * Non-image counterpart of SellableImageMediaFields, with identical fields and the same
     * required address.
     */
    object SellableOtherMediaFields {
      /**
       * The typename parameter is the non-"ImageMedia" string from the dispatcher and is kept
       * unless __typename appears.
       */
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String):
          GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerOtherMedia {
        var typename: String = typename
        var address: Any? = null
        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> address = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing address throws NullPointerException here.
        return GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerOtherMedia(
          typename = typename,
          address = address!!,
        )
      }

      /**
       * Writes the same two names as the image writer.
       */
      fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.SellableProductsBanner.SellableProductsBannerOtherMedia,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("address")
        AnyAdapter.toJson(writer, customScalarAdapters, value.address)
      }

      val FIELD_NAMES: List<String> = listOf("__typename", "address")
    }

    /**
     * Reads and writes one product of the products banner, covering seventeen fields in
     * FIELD_NAMES order.
     */
    object ProductAdapter :
        Adapter<GetBannerByIdQuery.Data.SellableProductsBanner.Product> {
      /**
       * typename starts as null here because no dispatcher passes one in, so __typename is
       * required. brand, caption, information and discountInfo are optional, and every other field
       * must be present.
       */
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
      ): GetBannerByIdQuery.Data.SellableProductsBanner.Product {
        var typename: String? = null
        var productId: String? = null
        // sku goes through AnyAdapter and is kept untyped, so any non-null JSON value is accepted.
        var sku: Any? = null
        var thumbnails: List<Any?>? = null
        var brand: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductBrand? =
            null
        var name: String? = null
        var caption: String? = null
        var badges: List<ProductBadge>? = null
        var information: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductInformation? =
            null
        var price: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductPrice? =
            null
        var discountInfo: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo? =
            null
        // The numbers and flags are nullable locals so that a missing field can be caught by the
        // !! checks at construction.
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var isOutOfStock: Boolean? = null
        var isLegalAge: Boolean? = null
        var isExcludedFromPromotion: Boolean? = null
        var onHand: Int? = null
        while (true) {
          // This resolves to ProductAdapter's own seventeen-name list, so index 16 is "onHand".
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
            3 -> {
              // Elements may be any JSON value but null; AnyAdapter throws on a null element.
              // An empty array gives an empty list rather than null.
              reader.beginArray()
              val list = ArrayList<Any?>()
              while (reader.hasNext()) {
                list.add(AnyAdapter.fromJson(reader, customScalarAdapters))
              }
              reader.endArray()
              thumbnails = list
            }
            // brand is wrapped in nullable(), so a JSON null brand gives a null brand instead of
            // failing.
            4 -> brand =
                ObjectAdapter(ProductBrandAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // caption may be null or absent.
            6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> {
              reader.beginArray()
              val list = ArrayList<ProductBadge>()
              while (reader.hasNext()) {
                // nextString()!! throws when an element is JSON null, so the badges array may hold
                // only strings.
                val rawValue = reader.nextString()!!
                // Raw values this client doesn't know map to UNKNOWN__
                list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
              }
              reader.endArray()
              badges = list
            }
            // information is optional. When present, it goes through ObjectAdapter with
            // ProductInformationAdapter.
            8 -> information =
                ObjectAdapter(ProductInformationAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            // price has no nullable() wrapper, so it is required and expected to be an object.
            9 -> price =
                ObjectAdapter(PriceAdapter, false).fromJson(reader, customScalarAdapters)
            10 -> discountInfo =
                ObjectAdapter(DiscountInfoAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            // The Int adapter for NonNegativeInt comes from the customScalarAdapters registry
            // passed in. The conversion is therefore whatever was registered for
            // NonNegativeInt.type, and maxQuantity uses the same lookup.
            11 -> minQuantity =
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            12 -> maxQuantity =
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
            14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
            15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // onHand uses the plain IntAdapter, not the NonNegativeInt custom scalar, so no
            // registry lookup is involved.
            16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Fourteen of the seventeen arguments are asserted with !!, and each throws
        // NullPointerException if its field never appeared. brand, caption, information and
        // discountInfo may stay null.
        return GetBannerByIdQuery.Data.SellableProductsBanner.Product(
          typename = typename!!,
          id = productId!!,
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
        )
      }

      /**
       * Writes all seventeen names in FIELD_NAMES order, so optional fields appear as JSON null
       * when absent.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.SellableProductsBanner.Product,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sku")
        AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
        writer.name("thumbnails")
        writer.beginArray()
        // Elements are written through NullableAnyAdapter, so a null element would be written as
        // JSON null.
        for (thumbnail in value.thumbnails) {
          NullableAnyAdapter.toJson(writer, customScalarAdapters, thumbnail)
        }
        writer.endArray()
        writer.name("brand")
        ObjectAdapter(ProductBrandAdapter, false).nullable().toJson(writer, customScalarAdapters,
            value.brand)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("badges")
        writer.beginArray()
        // Each badge is written as its rawValue. An entry mapped to UNKNOWN__ on read comes out as
        // UNKNOWN__'s rawValue, not as the string originally received.
        for (badge in value.badges) {
          writer.value(badge.rawValue)
        }
        writer.endArray()
        writer.name("information")
        ObjectAdapter(ProductInformationAdapter, false).nullable().toJson(writer, customScalarAdapters,
            value.information)
        writer.name("price")
        // PriceAdapter.toJson writes only fields, so the price object's braces are added here.
        writer.beginObject()
        PriceAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.endObject()
        writer.name("discountInfo")
        ObjectAdapter(DiscountInfoAdapter, false).nullable().toJson(writer, customScalarAdapters,
            value.discountInfo)
        writer.name("minQuantity")
        // The same registry lookup as on read supplies the adapter that writes this Int value.
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.minQuantity)
        writer.name("maxQuantity")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.maxQuantity)
        writer.name("isOutOfStock")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
        writer.name("isLegalAge")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
        writer.name("isExcludedFromPromotion")
        BooleanAdapter.toJson(writer, customScalarAdapters,
            value.isExcludedFromPromotion)
        writer.name("onHand")
        // onHand is written with the plain IntAdapter, matching how it was read.
        IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
      }

      /**
       * Reads and writes a product's brand. All three fields are required, and the brand as a
       * whole is optional at the product level.
       */
      object ProductBrandAdapter :
          Adapter<GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductBrand> {
        /**
         * The loop uses this object's own three-name list declared below the methods.
         */
        override fun fromJson(
          reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters,
        ): GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductBrand {
          var typename: String? = null
          var brandId: String? = null
          var name: String? = null
          while (true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> brandId = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing __typename, id or name throws NullPointerException here.
          return GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductBrand(
            typename = typename!!,
            id = brandId!!,
            name = name!!,
          )
        }

        /**
         * Writes the three fields in list order inside the object that ObjectAdapter opens.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductBrand,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        val FIELD_NAMES: List<String> = listOf("__typename", "id", "name")
      }

      /**
       * Reads the product information object, which has one required field, traits.
       */
      object ProductInformationAdapter :
          Adapter<GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductInformation> {
        override fun fromJson(
          reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters,
        ): GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductInformation {
          var traits: List<ProductTrait>? = null
          while (true) {
            when (reader.selectName(FIELD_NAMES)) {
              // The array is read element by element. A JSON null element fails at nextString()!!,
              // and [] yields an empty list that still passes traits!!.
              0 -> {
                reader.beginArray()
                val list = ArrayList<ProductTrait>()
                while (reader.hasNext()) {
                  val rawValue = reader.nextString()!!
                  // Raw values this client doesn't know map to UNKNOWN__
                  list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
                }
                reader.endArray()
                traits = list
              }
              else -> break
            }
          }
          // traits!! fails only when the traits field never appeared.
          return GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductInformation(
            traits = traits!!,
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductInformation,
        ) {
          writer.name("traits")
          ModeEnumAdapter.list().toJson(writer,
              customScalarAdapters, value.traits)
        }

        val FIELD_NAMES: List<String> = listOf("traits")
      }

      /**
       * Reads and writes a product's price. All six fields are required: value is a Long obtained
       * through the LongType custom scalar, and unsafeValue is a plain Double.
       */
      object PriceAdapter :
          Adapter<GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductPrice> {
        override fun fromJson(
          reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters,
        ): GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductPrice {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var unsafeValue: Double? = null
          // Locals are declared in a different order from FIELD_NAMES. The branches follow the
          // list, so index 3 fills value and index 4 fills unsafeValue.
          var value: Long? = null
          var formatted: String? = null
          while (true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // The Long adapter comes from the customScalarAdapters registry entry for
              // LongType.type.
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Any of the six fields missing throws NullPointerException here.
          return GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductPrice(
            typename = typename!!,
            currencyCode = currencyCode!!,
            precision = precision!!,
            value = value!!,
            unsafeValue = unsafeValue!!,
            formatted = formatted!!,
          )
        }

        /**
         * Writes the six fields in FIELD_NAMES order, including value through the same LongType
         * registry adapter.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductPrice,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)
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

        val FIELD_NAMES: List<String> =
            listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
      }

      /**
       * Reads and writes a product's discount details. typename, originalPrice and discount are
       * all required, although the whole object is optional at the product level.
       */
      object DiscountInfoAdapter :
          Adapter<GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo> {
        override fun fromJson(
          reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters,
        ): GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo {
          var typename: String? = null
          var originalPrice: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo.ProductOriginalPrice? =
              null
          var discount: String? = null
          while (true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // originalPrice has no nullable() wrapper and is expected to be an object read by
              // MoneyAdapter.
              1 -> originalPrice =
                  ObjectAdapter(MoneyAdapter, false).fromJson(reader, customScalarAdapters)
              2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing field of the three throws NullPointerException here.
          return GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo(
            typename = typename!!,
            originalPrice = originalPrice!!,
            discount = discount!!,
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)
          writer.name("originalPrice")
          // MoneyAdapter.toJson writes only fields, so the originalPrice braces come from this
          // pair of calls.
          writer.beginObject()
          MoneyAdapter.toJson(writer, customScalarAdapters,
              value.originalPrice)
          writer.endObject()
          writer.name("discount")
          StringAdapter.toJson(writer, customScalarAdapters, value.discount)
        }

        /**
         * Has the same six fields and logic as PriceAdapter but builds ProductOriginalPrice. A
         * change to one money shape has to be made in both adapters to keep them in step.
         */
        object MoneyAdapter :
            Adapter<GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo.ProductOriginalPrice> {
          override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
          ): GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo.ProductOriginalPrice {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var unsafeValue: Double? = null
            var value: Long? = null
            var formatted: String? = null
            while (true) {
              when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                // Index 3 is "value" here too, read through the LongType registry adapter. Index 4
                // is unsafeValue.
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All six fields are required and asserted with !!.
            return GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo.ProductOriginalPrice(
              typename = typename!!,
              currencyCode = currencyCode!!,
              precision = precision!!,
              value = value!!,
              unsafeValue = unsafeValue!!,
              formatted = formatted!!,
            )
          }

          /**
           * Writes the six fields in the same order as PriceAdapter.toJson.
           */
          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetBannerByIdQuery.Data.SellableProductsBanner.Product.ProductDiscountInfo.ProductOriginalPrice,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters,
                value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
          }

          val FIELD_NAMES: List<String> =
              listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
        }

        /**
         * These three names are matched by DiscountInfoAdapter's loop. MoneyAdapter's loop uses
         * its own list above.
         */
        val FIELD_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")
      }

      /**
       * Has seventeen entries, with indices 0 to 16 matching the branches in
       * ProductAdapter.fromJson. A new product field needs both a name here and a branch there.
       */
      val FIELD_NAMES: List<String> = listOf(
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
        "onHand"
      )
    }

    /**
     * This seven-name list is the one SellableProductsBannerAdapter.fromJson uses. Index 6,
     * "products", is the only addition to the plain banner's six names.
     */
    val FIELD_NAMES: List<String> =
        listOf("__typename", "id", "title", "subtitle", "description", "media", "products")
  }

  /**
   * Reads and writes the banner shape that adds an optional action label and action target to the
   * common banner fields.
   */
  object SimpleBannerFields {
    fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
      typename: String,
    ): GetBannerByIdQuery.Data.SimpleBanner {
      // Starts from the string BannerAdapter matched, which is "SimpleBanner", unless a __typename
      // field in the object replaces it.
      var typename: String = typename
      var bannerId: String? = null
      var title: String? = null
      var subtitle: String? = null
      var description: String? = null
      var media: GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerMedia? = null
      var actionLabel: String? = null
      // actionUri is untyped and may stay null, because NullableAnyAdapter accepts JSON null.
      var actionUri: Any? = null
      while (true) {
        // This resolves to SimpleBannerFields' own eight-name list, so indices 6 and 7 are
        // actionLabel and actionUri.
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> bannerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // Media has no nullable() wrapper, so it is expected to be an object handled by
          // BannerMediaAdapter.
          5 -> media =
              ObjectAdapter(BannerMediaAdapter, false).fromJson(reader, customScalarAdapters)
          6 -> actionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> actionUri = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, title, description and media are asserted with !!. subtitle, actionLabel and actionUri
      // may be null.
      return GetBannerByIdQuery.Data.SimpleBanner(
        typename = typename,
        id = bannerId!!,
        title = title!!,
        subtitle = subtitle,
        description = description!!,
        media = media!!,
        actionLabel = actionLabel,
        actionUri = actionUri,
      )
    }

    /**
     * Writes all eight names in FIELD_NAMES order, emitting JSON null for absent optional fields.
     */
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerByIdQuery.Data.SimpleBanner,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("media")
      // BannerMediaAdapter.toJson writes only fields, so the media braces are written here.
      writer.beginObject()
      BannerMediaAdapter.toJson(writer, customScalarAdapters, value.media)
      writer.endObject()
      writer.name("actionLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionLabel)
      writer.name("actionUri")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.actionUri)
    }

    /**
     * Media dispatcher for this banner shape: exactly "ImageMedia" selects ImageMediaFields, and
     * every other string selects OtherMediaFields.
     */
    object BannerMediaAdapter :
        Adapter<GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerMedia> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
      ): GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerMedia {
        // The string from g0 both picks the branch and seeds the typename of the resulting media
        // object.
        val typename = com.google.android.gms.common.wrappers.a.g0(reader)
        return when (typename) {
          "ImageMedia" -> ImageMediaFields.fromJson(reader, customScalarAdapters, typename)
          else -> OtherMediaFields.fromJson(reader, customScalarAdapters, typename)
        }
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerMedia,
      ) {
        // Dispatches by the Kotlin subtype of SimpleBannerMedia, not by its typename string.
        when (value) {
          is GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerImageMedia -> ImageMediaFields.toJson(writer,
              customScalarAdapters, value)
          is GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerOtherMedia -> OtherMediaFields.toJson(writer,
              customScalarAdapters, value)
        }
      }
    }

    /**
     * Image media for this banner shape, with a typename and a required untyped address.
     */
    object ImageMediaFields {
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String):
          GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerImageMedia {
        var typename: String = typename
        var address: Any? = null
        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> address = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing address throws NullPointerException, while the typename falls back to the
        // passed-in string.
        return GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerImageMedia(
          typename = typename,
          address = address!!,
        )
      }

      fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerImageMedia,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("address")
        AnyAdapter.toJson(writer, customScalarAdapters, value.address)
      }

      val FIELD_NAMES: List<String> = listOf("__typename", "address")
    }

    /**
     * Non-image media for this banner shape, with the same two fields and rules as
     * ImageMediaFields.
     */
    object OtherMediaFields {
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String):
          GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerOtherMedia {
        var typename: String = typename
        var address: Any? = null
        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> address = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // address is required here as well.
        return GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerOtherMedia(
          typename = typename,
          address = address!!,
        )
      }

      fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetBannerByIdQuery.Data.SimpleBanner.SimpleBannerOtherMedia,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("address")
        AnyAdapter.toJson(writer, customScalarAdapters, value.address)
      }

      val FIELD_NAMES: List<String> = listOf("__typename", "address")
    }

    /**
     * Eight names, where indices 6 and 7 are the fields this banner shape adds to the six common
     * banner fields.
     */
    val FIELD_NAMES: List<String> =
        listOf("__typename", "id", "title", "subtitle", "description", "media", "actionLabel",
        "actionUri")
  }
}
