/*
 * Reads and writes the JSON of HomeStoreQuery.Data through a tree of stateless singleton adapters.
 * The top-level adapter handles the closestProvisioningStore key and passes the store object to
 * StoreAdapter, which passes each nested object or array element to the adapter nested beneath it.
 * Every fromJson loops on reader.selectName over its RESPONSE_NAMES, parks each value in a
 * nullable local, leaves the loop once no listed name is reported, and then builds the data class
 * with !! on required fields. Every toJson writes its keys in one fixed order. No fromJson opens
 * its own object; callers supply the braces.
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
import io.renvanor.graphql.HomeStoreQuery
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.Banner
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.Banner.Media as BannerMedia
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.Category
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.Closed
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.Location as Location2
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.OpenHour
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.PersonalProductRecommendation
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.PersonalProductRecommendation.Brand as PersonalRecommendationBrand
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.PersonalProductRecommendation.DiscountInfo as PersonalRecommendationDiscountInfo
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.PersonalProductRecommendation.DiscountInfo.OriginalPrice as PersonalRecommendationOriginalPrice
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.PersonalProductRecommendation.Information as PersonalRecommendationInformation
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.PersonalProductRecommendation.Price as PersonalRecommendationPrice
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.ProductSection
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.ProductSection.Product as SectionProduct
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.ProductSection.Product.Brand as SectionProductBrand
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.ProductSection.Product.DiscountInfo as SectionProductDiscountInfo
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.ProductSection.Product.DiscountInfo.OriginalPrice as DiscountInfoOriginalPrice
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.ProductSection.Product.Information as SectionProductInformation
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.ProductSection.Product.Price as SectionProductPrice
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.StoreDeliveryOffers
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.StoreDeliveryOffers.DeliveryOffer
import io.renvanor.graphql.HomeStoreQuery.Data.ClosestProvisioningStore.StoreDeliveryOffers.DeliveryOffer.Cost as DeliveryOfferCost
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * This adapter reads and writes the top-level data of HomeStoreQuery. Its only
 * field is closestProvisioningStore.
 */
object ClosestProvisioningStoreAdapter3 : Adapter<HomeStoreQuery.Data> {
  /**
   * fromJson treats index 0 of this list as the store key, so the list and that branch must stay
   * in step.
   */
  val RESPONSE_NAMES: List<String> =
      com.facebook.internal.security.b.M("closestProvisioningStore")

  /**
   * Expects the reader to be already inside the data object. This method never calls beginObject
   * or endObject, so whoever calls it owns those braces.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HomeStoreQuery.Data {
    // Stays null unless the store key is read during the loop.
    var closestProvisioningStore: ClosestProvisioningStore? = null

    // Reading stops at the first result outside the listed branches. A key that never appears
    // leaves its variable null, and that is caught only by the checks after the loop.
    loop@while (true) {
      // selectName returns the position of the matched name in RESPONSE_NAMES; any result other
      // than 0 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // ObjectAdapter opens and closes the store object around StoreAdapter.fromJson. The false
        // argument keeps it unbuffered, so the store's fields are read straight from the stream in
        // arrival order.
        0 -> closestProvisioningStore =
            com.apollographql.apollo3.api.ObjectAdapter(StoreAdapter, false).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    // closestProvisioningStore is required. If the key was absent, this !! throws
    // NullPointerException instead of returning data without a store.
    return HomeStoreQuery.Data(
      closestProvisioningStore = closestProvisioningStore!!
    )
  }

  /**
   * This writes the one key, with the store object nested under it.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HomeStoreQuery.Data,
  ) {
    writer.name("closestProvisioningStore")
    // StoreAdapter.toJson writes only the store's fields, so the braces are written here. Leaving
    // out either call produces unbalanced JSON.
    writer.beginObject()
    StoreAdapter.toJson(writer, customScalarAdapters, value.closestProvisioningStore)
    writer.endObject()
  }

  /**
   * This adapter handles the store object. fromJson and toJson both follow the order of
   * RESPONSE_NAMES, so a field added here must be added in the same place in both methods.
   */
  object StoreAdapter : Adapter<ClosestProvisioningStore> {
    /**
     * The branch numbers in fromJson follow the position of each name here. Index 0 is
     * "__typename" and index 14 is "personalProductRecommendations", so inserting or moving a name
     * means renumbering every branch after it.
     */
    val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
        "id", "name", "currencyCode", "countryIso", "location", "openHours", "timeZone", "closed",
        "promiseTime", "storeDeliveryOffers", "categories", "banners", "productSections",
        "personalProductRecommendations"))

    /**
     * Like every fromJson in this file, it starts inside the object, which the caller's
     * ObjectAdapter has already opened.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClosestProvisioningStore {
      // Each local starts null. After the loop, null means the key never appeared or, for the
      // nullable readers, that it arrived as JSON null.
      var typename: String? = null
      var id: String? = null
      var name: String? = null
      // currencyCode and timeZone are typed Any because AnyAdapter keeps whatever JSON value it
      // finds, whether a string, number, boolean, list or map.
      var currencyCode: Any? = null
      var countryIso: String? = null
      var location: Location2? = null
      var openHours: List<ClosestProvisioningStore.OpenHour>? = null
      var timeZone: Any? = null
      var closed: ClosestProvisioningStore.Closed? = null
      var promiseTime: Any? = null
      var storeDeliveryOffers: ClosestProvisioningStore.StoreDeliveryOffers? = null
      // The list locals are ArrayList so that the array branches below can append to them.
      var categories: ArrayList<Category>? = null
      var banners: ArrayList<Banner>? = null
      var productSections: ArrayList<ProductSection>? = null
      var personalProductRecommendations: ArrayList<PersonalProductRecommendation>? = null

      // If a key appears twice, the later value overwrites the earlier one. The list fields start
      // a new ArrayList each time, so only the last array is kept.
      loop@while (true) {
        // Keys may arrive in any order, because each branch stores into its own local. For
        // example, {"name":…, "id":…} gives 2 and then 1. Each branch must read exactly one value,
        // so the reader sits at the next key for the following selectName call.
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string reader, used here for __typename, id and name.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
          // countryIso is read through StringAdapter, so unlike currencyCode it is typed String.
          4 -> countryIso = StringAdapter.fromJson(reader, customScalarAdapters)
          // location has no nullable() wrapper, unlike closed in branch 8, so only a JSON object
          // is read here.
          5 -> location = com.apollographql.apollo3.api.ObjectAdapter(LocationAdapter, false).fromJson(reader,
              customScalarAdapters)
          // openHours is the one store list allowed to be missing. An absent key leaves it null,
          // and it is passed on without a !! check.
          6 -> openHours = androidx.compose.foundation.lazy.j0.c(
              com.apollographql.apollo3.api.ObjectAdapter(OpeningHourAdapter, false), reader,
              customScalarAdapters) as List<ClosestProvisioningStore.OpenHour>?
          7 -> timeZone = AnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() checks for a JSON null first and stores null, so ClosedStatusAdapter only
          // ever sees a real object.
          8 -> closed = com.apollographql.apollo3.api.ObjectAdapter(ClosedStatusAdapter, false).nullable().fromJson(reader, customScalarAdapters)
          // promiseTime accepts any JSON value or null and is kept as Any?.
          9 -> promiseTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // storeDeliveryOffers has no nullable() wrapper and is checked with !! below, so the
          // store cannot be built without it.
          10 -> storeDeliveryOffers =
              com.apollographql.apollo3.api.ObjectAdapter(DeliveryInfoAdapter, false).fromJson(reader, customScalarAdapters)
          // An empty JSON array still yields an empty, non-null list, which passes the !! check
          // below. Only a missing key fails.
          11 -> {
            // One ObjectAdapter is built per array and reused for every element. It opens and
            // closes each element's object around CategoryAdapter.fromJson.
            val categoryAdapter = com.apollographql.apollo3.api.ObjectAdapter(CategoryAdapter, false)
            // beginArray and endArray bracket the element loop; hasNext turns false at the closing
            // bracket.
            reader.beginArray()
            categories = ArrayList()
            while (reader.hasNext()) {
              // Elements are appended in array order, so for [a, b, c] the list holds a, b, c,
              // with no sorting or de-duplication.
              categories.add(categoryAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          12 -> {
            // Banners follow the same array pattern as categories, with BannerAdapter reading each
            // element.
            val bannerAdapter = com.apollographql.apollo3.api.ObjectAdapter(BannerAdapter, false)
            reader.beginArray()
            banners = ArrayList()
            while (reader.hasNext()) {
              banners.add(bannerAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          13 -> {
            // Product sections follow the same pattern; each section's own products array is read
            // inside ProductSectionAdapter.
            val productSectionAdapter = com.apollographql.apollo3.api.ObjectAdapter(ProductSectionAdapter, false)
            reader.beginArray()
            productSections = ArrayList()
            while (reader.hasNext()) {
              productSections.add(productSectionAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          14 -> {
            // Recommendations follow the same pattern, read by RecommendedProductAdapter rather
            // than SectionProductAdapter, even though both read the same seventeen keys.
            val recommendationAdapter =
                com.apollographql.apollo3.api.ObjectAdapter(RecommendedProductAdapter, false)
            reader.beginArray()
            personalProductRecommendations = ArrayList()
            while (reader.hasNext()) {
              personalProductRecommendations.add(
                  recommendationAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          else -> break@loop
        }
      }

      // Required here are typename, id, name, currencyCode, countryIso, location, timeZone,
      // storeDeliveryOffers and the four lists. Only openHours, closed and promiseTime may be
      // absent. Any other missing field throws NullPointerException, and the whole response fails,
      // not just this store.
      return ClosestProvisioningStore(
        __typename = typename!!,
        id = id!!,
        name = name!!,
        currencyCode = currencyCode!!,
        countryIso = countryIso!!,
        location = location!!,
        openHours = openHours,
        timeZone = timeZone!!,
        closed = closed,
        promiseTime = promiseTime,
        storeDeliveryOffers = storeDeliveryOffers!!,
        categories = categories!!,
        banners = banners!!,
        productSections = productSections!!,
        personalProductRecommendations = personalProductRecommendations!!
      )
    }

    /**
     * The keys are written in RESPONSE_NAMES order. Nullable fields such as openHours, closed and
     * promiseTime are still written, through their own adapters, even when null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClosestProvisioningStore,
    ) {
      // Writing starts with __typename and follows the RESPONSE_NAMES order. The store's own
      // braces are written by the caller.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("currencyCode")
      // AnyAdapter writes back whatever value currencyCode holds, in the JSON form of its runtime
      // type.
      AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
      writer.name("countryIso")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryIso)
      writer.name("location")
      // LocationAdapter.toJson writes only the two coordinates, so the braces are written here,
      // mirroring the ObjectAdapter used when reading.
      writer.beginObject()
      LocationAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.endObject()
      writer.name("openHours")
      androidx.compose.ui.unit.b.g(com.apollographql.apollo3.api.ObjectAdapter(OpeningHourAdapter, false))
          .toJson(writer, customScalarAdapters, value.openHours)
      writer.name("timeZone")
      AnyAdapter.toJson(writer, customScalarAdapters, value.timeZone)
      writer.name("closed")
      // nullable() writes JSON null when closed is null; otherwise ObjectAdapter writes the braced
      // object through ClosedStatusAdapter.
      com.apollographql.apollo3.api.ObjectAdapter(ClosedStatusAdapter, false).nullable()
          .toJson(writer, customScalarAdapters, value.closed)
      writer.name("promiseTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.promiseTime)
      writer.name("storeDeliveryOffers")
      // Delivery info is non-null, so its braces are written directly instead of through a
      // nullable wrapper.
      writer.beginObject()
      DeliveryInfoAdapter.toJson(writer, customScalarAdapters, value.storeDeliveryOffers)
      writer.endObject()
      writer.name("categories")
      // Each list is written element by element. An empty list writes no elements, but the call
      // after the loop still runs.
      val categoryIterator = run { writer.beginArray(); value.categories.iterator() }
      // The loop runs once per category; with zero categories it is skipped, leaving just the
      // brackets.
      while (categoryIterator.hasNext()) {
        val category = categoryIterator.next() as Category
        // CategoryAdapter.toJson writes fields only, so each element's braces are written here.
        writer.beginObject()
        CategoryAdapter.toJson(writer, customScalarAdapters, category)
        writer.endObject()
      }
      // With no categories the output is [], never a missing key.
      writer.endArray()
      writer.name("banners")
      // Banners, sections and recommendations below repeat the category pattern, each with its own
      // element adapter.
      val bannerIterator = run { writer.beginArray(); value.banners.iterator() }
      while (bannerIterator.hasNext()) {
        val banner = bannerIterator.next() as Banner
        // Each banner's braces are written here, because BannerAdapter.toJson writes only the four
        // fields.
        writer.beginObject()
        BannerAdapter.toJson(writer, customScalarAdapters, banner)
        writer.endObject()
      }
      writer.endArray()
      writer.name("productSections")
      val sectionIterator = run { writer.beginArray(); value.productSections.iterator() }
      while (sectionIterator.hasNext()) {
        val section = sectionIterator.next() as ProductSection
        // Each section gets its braces here, and ProductSectionAdapter then writes its nested
        // products array inside them.
        writer.beginObject()
        ProductSectionAdapter.toJson(writer, customScalarAdapters, section)
        writer.endObject()
      }
      writer.endArray()
      writer.name("personalProductRecommendations")
      val recommendationIterator =
          run { writer.beginArray(); value.personalProductRecommendations.iterator() }
      while (recommendationIterator.hasNext()) {
        val recommendation = recommendationIterator.next() as PersonalProductRecommendation
        // Each recommendation gets its braces here; RecommendedProductAdapter.toJson writes the
        // seventeen fields.
        writer.beginObject()
        RecommendedProductAdapter.toJson(writer, customScalarAdapters, recommendation)
        writer.endObject()
      }
      // This closes the last array. The store object's closing brace comes from the caller.
      writer.endArray()
    }

    /**
     * A banner needs id, media and title. subtitle may be null or absent.
     */
    object BannerAdapter : Adapter<Banner> {
      /**
       * The positions 0 to 3 in this list are the branch numbers in fromJson: id, media, title,
       * subtitle.
       */
      val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("id", "media",
          "title", "subtitle")
      )

      /**
       * Reads one banner whose braces were opened by the ObjectAdapter in StoreAdapter's banners
       * branch.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Banner {
        var id: String? = null
        var media: BannerMedia? = null
        var title: String? = null
        var subtitle: String? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            // media is read as a required object through BannerMediaAdapter, with no nullable()
            // wrapper, unlike the optional objects elsewhere in this file.
            1 -> media = com.apollographql.apollo3.api.ObjectAdapter(BannerMediaAdapter, false).fromJson(reader,
                customScalarAdapters)
            2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
            // NullableStringAdapter accepts a JSON null, so subtitle can end up null either from
            // an explicit null or from an absent key.
            3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        // subtitle is the only banner field passed without a null check.
        return Banner(
          id = id!!,
          media = media!!,
          title = title!!,
          subtitle = subtitle
        )
      }

      /**
       * Writes the four banner keys in fromJson's order; the banner's braces come from
       * StoreAdapter.toJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Banner,
      ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("media")
        // BannerMediaAdapter.toJson writes only address, so the media braces are written here.
        writer.beginObject()
        BannerMediaAdapter.toJson(writer, customScalarAdapters, value.media)
        writer.endObject()
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        // A null subtitle is written as JSON null, so the key is always present in the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      }

      /**
       * A media object holds one required field, address. Media without it throws, and so does the
       * banner that contains it.
       */
      object BannerMediaAdapter : Adapter<BannerMedia> {
        /**
         * fromJson's branch 0 is address.
         */
        val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.M("address")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            BannerMedia {
          var address: Any? = null

          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // address is kept as Any, so whatever JSON value arrives is stored without
              // conversion.
              0 -> address = AnyAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return BannerMedia(
            address = address!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: BannerMedia,
        ) {
          // Writes the one field; the media braces come from BannerAdapter.toJson.
          writer.name("address")
          AnyAdapter.toJson(writer, customScalarAdapters, value.address)
        }
      }
    }

    /**
     * All three category fields are required. One category missing any of them fails the whole
     * store response, not just that entry.
     */
    object CategoryAdapter : Adapter<Category> {
      /**
       * The order id, name, imageUrl gives the branch numbers 0 to 2 below.
       */
      val RESPONSE_NAMES: List<String> =
          com.facebook.internal.security.b.N(arrayOf("id", "name", "imageUrl"))

      /**
       * Reads one category whose braces were opened by StoreAdapter's categories branch.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category {
        var id: String? = null
        var name: String? = null
        var imageUrl: Any? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // imageUrl goes through AnyAdapter, so it keeps whatever JSON type arrived; the
            // Category field is typed Any to match.
            2 -> imageUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        return Category(
          id = id!!,
          name = name!!,
          imageUrl = imageUrl!!
        )
      }

      /**
       * Writes the three keys in RESPONSE_NAMES order; the braces come from StoreAdapter.toJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Category,
      ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("imageUrl")
        AnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      }
    }

    /**
     * The closed block is optional on the store. When it is present, status is required and until
     * may be null.
     */
    object ClosedStatusAdapter : Adapter<Closed> {
      /**
       * status is branch 0 and until is branch 1.
       */
      val RESPONSE_NAMES: List<String> =
          com.facebook.internal.security.b.N(arrayOf("status", "until"))

      /**
       * When called from StoreAdapter, this runs only for a non-null closed object, because the
       * call goes through nullable().
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Closed {
        var status: StoreClosedStatus? = null
        var until: String? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> {
              // A null from nextString() throws here at the !!, before any lookup runs, so a
              // present but null status fails.
              val rawValue = reader.nextString()!!
              // A status string that matches no StoreClosedStatus rawValue becomes UNKNOWN__, so a
              // new server value does not stop parsing. The received string is not kept, so toJson
              // later writes UNKNOWN__'s own rawValue, not the original text.
              status = StoreClosedStatus.values().firstOrNull { it.rawValue == rawValue }
                  ?: StoreClosedStatus.UNKNOWN__
            }
            // until may arrive as JSON null and is then stored as null.
            1 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        // until may be absent. status was set by the lookup above, so it is null only when the key
        // never appeared.
        return Closed(
          status = status!!,
          until = until
        )
      }

      /**
       * The braces and the null case for the whole object are handled by the nullable
       * ObjectAdapter in StoreAdapter.toJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Closed,
      ) {
        writer.name("status")
        // status is non-null here, so its rawValue is always written.
        value.status.let { writer.value(it.rawValue) }
        writer.name("until")
        // A null until is written as JSON null, keeping the key present.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
      }
    }

    /**
     * Delivery info is required on the store. charterEnabled and deliveryOffers must be present,
     * while formattedDeliveryTime may be null.
     */
    object DeliveryInfoAdapter : Adapter<StoreDeliveryOffers> {
      /**
       * charterEnabled, formattedDeliveryTime and deliveryOffers map to branches 0, 1 and 2.
       */
      val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("charterEnabled",
          "formattedDeliveryTime", "deliveryOffers"))

      /**
       * Reads the delivery object whose braces were opened by StoreAdapter's branch 10.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          StoreDeliveryOffers {
        var charterEnabled: Boolean? = null
        var formattedDeliveryTime: String? = null
        var deliveryOffers: ArrayList<DeliveryOffer>? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // BooleanAdapter reads a JSON boolean. An absent key leaves the local null, and the !!
            // below then throws.
            0 -> charterEnabled = BooleanAdapter.fromJson(reader,
                customScalarAdapters)
            // formattedDeliveryTime accepts JSON null.
            1 -> formattedDeliveryTime = NullableStringAdapter.fromJson(reader,
                customScalarAdapters)
            // An empty offers array gives an empty list, which passes the !! check. Only a missing
            // key fails.
            2 -> {
              // One ObjectAdapter is reused for every offer in the array, supplying each offer's
              // braces.
              val deliveryOfferAdapter = com.apollographql.apollo3.api.ObjectAdapter(DeliveryOfferAdapter, false)
              reader.beginArray()
              deliveryOffers = ArrayList()
              while (reader.hasNext()) {
                deliveryOffers.add(deliveryOfferAdapter.fromJson(reader, customScalarAdapters))
              }
              reader.endArray()
            }
            else -> break@loop
          }
        }

        // formattedDeliveryTime is the only field here that may be missing.
        return StoreDeliveryOffers(
          charterEnabled = charterEnabled!!,
          formattedDeliveryTime = formattedDeliveryTime,
          deliveryOffers = deliveryOffers!!
        )
      }

      /**
       * Writes the keys in RESPONSE_NAMES order; the object's braces come from
       * StoreAdapter.toJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: StoreDeliveryOffers,
      ) {
        writer.name("charterEnabled")
        // writes charterEnabled, then the name of the following field
        androidx.compose.ui.node.x.b(value.charterEnabled, BooleanAdapter, writer,
            customScalarAdapters, "formattedDeliveryTime")
        // formattedDeliveryTime may be null and is then written as JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters,
            value.formattedDeliveryTime)
        writer.name("deliveryOffers")
        // beginArray runs inside run before the iterator is taken, so an empty offers list still
        // writes [].
        val offerIterator = run { writer.beginArray(); value.deliveryOffers.iterator() }
        while (offerIterator.hasNext()) {
          val offer = offerIterator.next() as DeliveryOffer
          // Each offer's braces are written here, because DeliveryOfferAdapter.toJson writes only
          // fields.
          writer.beginObject()
          DeliveryOfferAdapter.toJson(writer, customScalarAdapters, offer)
          writer.endObject()
        }
        // Closes the offers array, the last key of this object.
        writer.endArray()
      }

      /**
       * Every field of an offer is required. One incomplete offer fails the whole store.
       */
      object DeliveryOfferAdapter :
          Adapter<DeliveryOffer> {
        /**
         * Branches 0 to 4 in fromJson are cost, description, enabled, title and type.
         */
        val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("cost",
            "description", "enabled", "title", "type"))

        /**
         * Reads one offer opened by the ObjectAdapter in DeliveryInfoAdapter's offers branch.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            DeliveryOffer {
          var cost: DeliveryOfferCost? = null
          var description: String? = null
          var enabled: Boolean? = null
          var title: String? = null
          var type: DeliveryType? = null

          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // cost is a required nested object, read through DeliveryCostAdapter without a
              // nullable() wrapper.
              0 -> cost =
                  com.apollographql.apollo3.api.ObjectAdapter(DeliveryCostAdapter, false).fromJson(reader, customScalarAdapters)
              // description and title are both required strings.
              1 -> description =
                  StringAdapter.fromJson(reader, customScalarAdapters)
              // enabled is a required JSON boolean.
              2 -> enabled =
                  BooleanAdapter.fromJson(reader, customScalarAdapters)
              3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
              // The type string goes through DeliveryTypeDecoder, not the values() scan used for
              // the other enums here. A null string throws at the !! before the decoder is called.
              4 -> type = DeliveryType.DeliveryTypeDecoder.fromRawValue(reader.nextString()!!)
              else -> break@loop
            }
          }

          return DeliveryOffer(
            cost = cost!!,
            description = description!!,
            enabled = enabled!!,
            title = title!!,
            type = type!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeliveryOffer,
        ) {
          // cost is written as a nested object, before the flat fields that follow it.
          writer.name("cost")
          // DeliveryCostAdapter.toJson writes fields only, so the cost braces are written here.
          writer.beginObject()
          DeliveryCostAdapter.toJson(writer, customScalarAdapters, value.cost)
          writer.endObject()
          writer.name("description")
          StringAdapter.toJson(writer, customScalarAdapters,
              value.description)
          writer.name("enabled")
          androidx.compose.ui.node.x.b(value.enabled, BooleanAdapter, writer,
              customScalarAdapters, "title")
          StringAdapter.toJson(writer, customScalarAdapters, value.title)
          writer.name("type")
          value.type.let { writer.value(it.rawValue) }
        }

        /**
         * This money object has six fields. SectionPriceAdapter, SectionOriginalPriceAdapter,
         * RecommendedPriceAdapter and RecommendedOriginalPriceAdapter use the same names in the
         * same order, so the five read and write alike.
         */
        object DeliveryCostAdapter : Adapter<DeliveryOfferCost> {
          /**
           * The six names map to branches 0 to 5. The four other money adapters in this file use
           * the same list in the same order.
           */
          val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
              "currencyCode", "precision", "value", "unsafeValue", "formatted"))

          /**
           * Reads one cost object opened by the ObjectAdapter in DeliveryOfferAdapter.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              DeliveryOfferCost {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null

            loop@while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // currencyCode is kept as Any through AnyAdapter.
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                // precision is read as a plain Int.
                2 -> precision =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                // value goes through whatever adapter customScalarAdapters holds for LongType, so
                // how it is parsed depends on the client's scalar registrations rather than on
                // this file.
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                    customScalarAdapters)
                // unsafeValue is read as a Double, separately from value.
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }

            return DeliveryOfferCost(
              __typename = typename!!,
              currencyCode = currencyCode!!,
              precision = precision!!,
              value = androidx.compose.animation.w1.i(value, unsafeValue),
              unsafeValue = unsafeValue!!,
              formatted = formatted!!
            )
          }

          /**
           * Writes the six money keys in read order; the cost braces come from
           * DeliveryOfferAdapter.toJson.
           */
          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeliveryOfferCost,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters,
                value.currencyCode)
            writer.name("precision")
            // each helper writes one value, then the name of the following field
            androidx.compose.foundation.gestures.b1.c(value.precision,
                IntAdapter, writer, customScalarAdapters, "value")
            // The LongType adapter is looked up again from customScalarAdapters for writing, so
            // value is written by the same registered adapter that read it.
            androidx.compose.foundation.r.g(value.value, customScalarAdapters.responseAdapterFor<Long>(LongType.type),
                writer, customScalarAdapters, "unsafeValue")
            androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter,
                writer, customScalarAdapters, "formatted")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.formatted)
          }
        }
      }
    }

    /**
     * Both coordinates are required doubles. A location missing either one throws.
     */
    object LocationAdapter : Adapter<Location2> {
      /**
       * latitude is branch 0 and longitude is branch 1.
       */
      val RESPONSE_NAMES: List<String> =
          com.facebook.internal.security.b.N(arrayOf("latitude", "longitude"))

      /**
       * Reads one location opened by StoreAdapter's ObjectAdapter.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location2 {
        var latitude: Double? = null
        var longitude: Double? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Both coordinates are read as Doubles through DoubleAdapter.
            0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        return Location2(
          latitude = latitude!!,
          longitude = longitude!!
        )
      }

      /**
       * Writes latitude and then longitude; the braces are written by StoreAdapter.toJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Location2,
      ) {
        writer.name("latitude")
        androidx.appcompat.view.f.b(value.latitude, DoubleAdapter, writer,
            customScalarAdapters, "longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters,
            value.longitude)
      }
    }

    /**
     * Each opening-hour entry needs closeTime, dayOfWeek and openTime. dayOfWeek is read as an
     * Int, while both times stay strings.
     */
    object OpeningHourAdapter : Adapter<OpenHour> {
      /**
       * closeTime, dayOfWeek and openTime are branches 0, 1 and 2, in that order.
       */
      val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("closeTime",
          "dayOfWeek", "openTime"))

      /**
       * Reads one entry opened by the ObjectAdapter that StoreAdapter passes in for openHours.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenHour {
        var closeTime: String? = null
        var dayOfWeek: Int? = null
        var openTime: String? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> closeTime = StringAdapter.fromJson(reader, customScalarAdapters)
            // dayOfWeek is read through IntAdapter as an Int, and no range check is applied here.
            1 -> dayOfWeek = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> openTime = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        return OpenHour(
          closeTime = closeTime!!,
          dayOfWeek = dayOfWeek!!,
          openTime = openTime!!
        )
      }

      /**
       * Writes closeTime first, matching the read order; the entry's braces come from the
       * enclosing writer.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OpenHour,
      ) {
        writer.name("closeTime")
        StringAdapter.toJson(writer, customScalarAdapters,
            value.closeTime)
        writer.name("dayOfWeek")
        androidx.compose.foundation.gestures.b1.c(value.dayOfWeek, IntAdapter,
            writer, customScalarAdapters, "openTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.openTime)
      }
    }

    /**
     * A section needs id, name and products. products may be an empty array but not absent.
     */
    object ProductSectionAdapter : Adapter<ProductSection> {
      /**
       * id, name and products map to branches 0, 1 and 2.
       */
      val RESPONSE_NAMES: List<String> =
          com.facebook.internal.security.b.N(arrayOf("id", "name", "products"))

      /**
       * Reads one section opened by StoreAdapter's productSections branch.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductSection {
        var id: String? = null
        var name: String? = null
        var products: ArrayList<SectionProduct>? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // A new list is started on each occurrence of "products", so an empty array gives an
            // empty, non-null list.
            2 -> {
              // One ObjectAdapter around SectionProductAdapter is reused for every product element
              // and supplies each one's braces.
              val productAdapter = com.apollographql.apollo3.api.ObjectAdapter(SectionProductAdapter, false)
              reader.beginArray()
              products = ArrayList()
              while (reader.hasNext()) {
                products.add(productAdapter.fromJson(reader, customScalarAdapters))
              }
              reader.endArray()
            }
            else -> break@loop
          }
        }

        // A section with products: [] still builds, with an empty list.
        return ProductSection(
          id = id!!,
          name = name!!,
          products = products!!
        )
      }

      /**
       * Writes id and name, then the products array.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductSection,
      ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("products")
        // beginArray runs before the iterator is taken, so an empty section writes products as [].
        val productIterator = run { writer.beginArray(); value.products.iterator() }
        while (productIterator.hasNext()) {
          val product = productIterator.next() as SectionProduct
          // Each product's braces are written here, because SectionProductAdapter.toJson writes
          // fields only.
          writer.beginObject()
          SectionProductAdapter.toJson(writer, customScalarAdapters, product)
          writer.endObject()
        }
        writer.endArray()
      }

      /**
       * This is a product inside a section. RecommendedProductAdapter reads the same seventeen
       * names in the same order with the same null rules, so the two stay in step only if changed
       * together.
       */
      object SectionProductAdapter :
          Adapter<SectionProduct> {
        /**
         * Seventeen names mapping to branches 0 to 16. Adding one needs a new branch, a new local,
         * a constructor argument and a new toJson write.
         */
        val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
            "id", "sku", "thumbnails", "brand", "name", "caption", "badges", "information",
            "price", "discountInfo", "minQuantity", "maxQuantity", "isOutOfStock",
            "isLegalAge", "isExcludedFromPromotion", "onHand"))

        /**
         * Reads one product whose braces the caller's ObjectAdapter has opened.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SectionProduct {
          var typename: String? = null
          var id: String? = null
          var sku: Any? = null
          // thumbnails holds Any elements, one per JSON array entry.
          var thumbnails: ArrayList<Any>? = null
          var brand: SectionProductBrand? = null
          var name: String? = null
          var caption: String? = null
          // badges holds ProductBadge values, one per JSON string in the array.
          var badges: ArrayList<ProductBadge>? = null
          var information: SectionProductInformation? = null
          var price: SectionProductPrice? = null
          var discountInfo: SectionProductDiscountInfo? = null
          var minQuantity: Int? = null
          var maxQuantity: Int? = null
          var isOutOfStock: Boolean? = null
          var isLegalAge: Boolean? = null
          var isExcludedFromPromotion: Boolean? = null
          var onHand: Int? = null

          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // sku goes through AnyAdapter, so any JSON value is accepted and kept as it arrived.
              2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
              3 -> {
                // Thumbnails are kept as Any, one per array entry. An empty array gives an empty
                // list, which still passes the !! check.
                thumbnails = androidx.activity.result.d.g(reader)
                // Elements are read until hasNext reports the end of the array, and endArray then
                // closes it.
                while (reader.hasNext()) {
                  thumbnails.add(AnyAdapter.fromJson(reader,
                      customScalarAdapters))
                }
                reader.endArray()
              }
              // brand is wrapped in nullable(), so a JSON null stores null instead of reaching
              // SectionBrandAdapter.
              4 -> brand =
                  com.apollographql.apollo3.api.ObjectAdapter(SectionBrandAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              // caption accepts JSON null.
              6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> {
                // Every array entry yields exactly one badge; unmatched strings become UNKNOWN__.
                // So the list is as long as the JSON array, and no entry is dropped.
                badges = androidx.activity.result.d.g(reader)
                while (reader.hasNext()) {
                  // A JSON null badge throws at the !! before the lookup runs.
                  val rawValue = reader.nextString()!!
                  // The lookup scans values() in order and takes the first enum whose rawValue
                  // equals the string.
                  badges.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                      ?: ProductBadge.UNKNOWN__)
                }
                reader.endArray()
              }
              // information is wrapped in nullable(), like brand.
              8 -> information =
                  com.apollographql.apollo3.api.ObjectAdapter(SectionTraitsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              // price has no nullable() wrapper and is required by the !! below.
              9 -> price =
                  com.apollographql.apollo3.api.ObjectAdapter(SectionPriceAdapter, false).fromJson(reader, customScalarAdapters)
              // discountInfo is optional and is stored as null on JSON null.
              10 -> discountInfo =
                  com.apollographql.apollo3.api.ObjectAdapter(SectionDiscountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              // minQuantity and maxQuantity go through whatever adapter customScalarAdapters has
              // registered for NonNegativeInt; this file does no range check itself.
              11 -> minQuantity =
                  customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
              12 -> maxQuantity =
                  customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
              // The three flags are read as JSON booleans through BooleanAdapter.
              13 -> isOutOfStock =
                  BooleanAdapter.fromJson(reader, customScalarAdapters)
              14 -> isLegalAge =
                  BooleanAdapter.fromJson(reader, customScalarAdapters)
              15 -> isExcludedFromPromotion =
                  BooleanAdapter.fromJson(reader, customScalarAdapters)
              // onHand uses the built-in IntAdapter, not the NonNegativeInt adapter used for the
              // quantities.
              16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          // brand, caption, information and discountInfo are passed through as read and may be
          // null. Each field checked with !! throws NullPointerException when its key was absent
          // or null.
          return SectionProduct(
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
            maxQuantity = androidx.core.widget.i.c(maxQuantity, isOutOfStock),
            isOutOfStock = isOutOfStock!!,
            isLegalAge = com.adyen.checkout.card.m.e(isLegalAge, isExcludedFromPromotion),
            isExcludedFromPromotion = isExcludedFromPromotion!!,
            onHand = onHand!!
          )
        }

        /**
         * Writes the seventeen keys in RESPONSE_NAMES order; the product's braces come from
         * ProductSectionAdapter.toJson.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SectionProduct,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters,
              value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("sku")
          AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
          writer.name("thumbnails")
          // beginArray runs before the iterator is taken, so a product with no thumbnails still
          // writes [].
          val thumbnailIterator = run { writer.beginArray(); value.thumbnails.iterator() }
          while (thumbnailIterator.hasNext()) {
            // NullableAnyAdapter writes each element as it is held, and would write JSON null for
            // a null entry.
            NullableAnyAdapter.toJson(writer, customScalarAdapters,
                thumbnailIterator.next())
          }
          writer.endArray()
          writer.name("brand")
          // brand goes through the same nullable() ObjectAdapter shape used for reading, writing
          // null or a braced object.
          com.apollographql.apollo3.api.ObjectAdapter(SectionBrandAdapter, false).nullable()
              .toJson(writer, customScalarAdapters, value.brand)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("caption")
          NullableStringAdapter.toJson(writer, customScalarAdapters,
              value.caption)
          writer.name("badges")
          val badgeIterator = run { writer.beginArray(); value.badges.iterator() }
          while (badgeIterator.hasNext()) {
            val badge = badgeIterator.next() as ProductBadge
            // Badges are written as their rawValue strings. A badge read as UNKNOWN__ is therefore
            // written with UNKNOWN__'s rawValue, not the string first received.
            writer.value(badge.rawValue)
          }
          writer.endArray()
          writer.name("information")
          // information and discountInfo are written through nullable() ObjectAdapters, like
          // brand.
          com.apollographql.apollo3.api.ObjectAdapter(SectionTraitsAdapter, false).nullable()
              .toJson(writer, customScalarAdapters, value.information)
          writer.name("price")
          // price is non-null, so its braces are written directly.
          writer.beginObject()
          SectionPriceAdapter.toJson(writer, customScalarAdapters, value.price)
          writer.endObject()
          writer.name("discountInfo")
          com.apollographql.apollo3.api.ObjectAdapter(SectionDiscountAdapter, false).nullable()
              .toJson(writer, customScalarAdapters, value.discountInfo)
          writer.name("minQuantity")
          // each helper writes one value, then the name of the following field
          val nonNegativeIntType = NonNegativeInt.type
          // The NonNegativeInt adapter is looked up from customScalarAdapters at write time, typed
          // as Any.
          val minQuantityAdapter = customScalarAdapters.responseAdapterFor<Any>(nonNegativeIntType)
          val maxQuantityAdapter = androidx.activity.result.d.d(value.minQuantity,
              minQuantityAdapter, writer, customScalarAdapters, "maxQuantity", nonNegativeIntType)
          androidx.compose.material.o.b(value.maxQuantity, maxQuantityAdapter, writer,
              customScalarAdapters, "isOutOfStock")
          androidx.compose.ui.node.x.b(value.isOutOfStock, BooleanAdapter, writer,
              customScalarAdapters, "isLegalAge")
          androidx.compose.ui.node.x.b(value.isLegalAge, BooleanAdapter, writer,
              customScalarAdapters, "isExcludedFromPromotion")
          androidx.compose.ui.node.x.b(value.isExcludedFromPromotion,
              BooleanAdapter, writer, customScalarAdapters, "onHand")
          // onHand is written last with IntAdapter, matching the read side.
          IntAdapter.toJson(writer, customScalarAdapters,
              value.onHand)
        }

        /**
         * The brand is optional on the product, but when present it needs all three fields.
         */
        object SectionBrandAdapter :
            Adapter<SectionProductBrand> {
          /**
           * __typename, id and name map to branches 0, 1 and 2.
           */
          val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
              "id", "name"))

          /**
           * Reached only for a non-null brand, because SectionProductAdapter wraps this adapter in
           * nullable().
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              SectionProductBrand {
            var typename: String? = null
            var id: String? = null
            var name: String? = null

            loop@while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }

            return SectionProductBrand(
              __typename = typename!!,
              id = id!!,
              name = name!!
            )
          }

          /**
           * Writes the three keys in read order; the braces and the null case come from the
           * caller's nullable ObjectAdapter.
           */
          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: SectionProductBrand,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.name)
          }
        }

        /**
         * discountInfo is optional on the product. When it is present, originalPrice and discount
         * are both required.
         */
        object SectionDiscountAdapter :
            Adapter<SectionProductDiscountInfo> {
          /**
           * __typename, originalPrice and discount map to branches 0, 1 and 2.
           */
          val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
              "originalPrice", "discount"))

          /**
           * Reached only for a non-null discountInfo, because the product wraps this adapter in
           * nullable().
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              SectionProductDiscountInfo {
            var typename: String? = null
            var originalPrice: DiscountInfoOriginalPrice? = null
            var discount: String? = null

            loop@while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                // originalPrice is a required money object read through
                // SectionOriginalPriceAdapter.
                1 -> originalPrice = com.apollographql.apollo3.api.ObjectAdapter(SectionOriginalPriceAdapter, false).fromJson(reader, customScalarAdapters)
                // discount is a plain string, not a money object.
                2 -> discount =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }

            return SectionProductDiscountInfo(
              __typename = typename!!,
              originalPrice = originalPrice!!,
              discount = discount!!
            )
          }

          /**
           * Writes __typename, the braced originalPrice, then discount.
           */
          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: SectionProductDiscountInfo,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.__typename)
            writer.name("originalPrice")
            // SectionOriginalPriceAdapter.toJson writes only fields, so the braces are written
            // here.
            writer.beginObject()
            SectionOriginalPriceAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
            writer.endObject()
            writer.name("discount")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.discount)
          }

          /**
           * This has the same six money fields and order as the other price adapters.
           */
          object SectionOriginalPriceAdapter :
              Adapter<DiscountInfoOriginalPrice> {
            /**
             * Branches 0 to 5 follow this list, as in DeliveryCostAdapter.
             */
            val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
                "currencyCode", "precision", "value", "unsafeValue", "formatted"))

            /**
             * Reads one original price opened by the ObjectAdapter in SectionDiscountAdapter.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                DiscountInfoOriginalPrice {
              var typename: String? = null
              var currencyCode: Any? = null
              var precision: Int? = null
              var value: Long? = null
              var unsafeValue: Double? = null
              var formatted: String? = null

              loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> precision =
                      IntAdapter.fromJson(reader, customScalarAdapters)
                  // value is parsed by the adapter registered for LongType in
                  // customScalarAdapters.
                  3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                      customScalarAdapters)
                  4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break@loop
                }
              }

              return DiscountInfoOriginalPrice(
                __typename = typename!!,
                currencyCode = currencyCode!!,
                precision = precision!!,
                value = androidx.compose.animation.w1.i(value, unsafeValue),
                unsafeValue = unsafeValue!!,
                formatted = formatted!!
              )
            }

            /**
             * Writes the six money keys in read order; the braces come from
             * SectionDiscountAdapter.toJson.
             */
            override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              `value`: DiscountInfoOriginalPrice,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters,
                  value.__typename)
              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters,
                  value.currencyCode)
              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision,
                  IntAdapter, writer, customScalarAdapters, "value")
              androidx.compose.foundation.r.g(value.value, customScalarAdapters.responseAdapterFor<Long>(LongType.type),
                  writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter,
                  writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters,
                  value.formatted)
            }
          }
        }

        /**
         * The product price is required, and every field in it must be present.
         */
        object SectionPriceAdapter :
            Adapter<SectionProductPrice> {
          /**
           * The same six names and branch numbers as the other money adapters.
           */
          val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
              "currencyCode", "precision", "value", "unsafeValue", "formatted"))

          /**
           * Reads the product's price, opened by SectionProductAdapter's ObjectAdapter.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              SectionProductPrice {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null

            loop@while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                // As in the other money adapters, value depends on the LongType adapter that the
                // client registered.
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                    customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }

            return SectionProductPrice(
              __typename = typename!!,
              currencyCode = currencyCode!!,
              precision = precision!!,
              value = androidx.compose.animation.w1.i(value, unsafeValue),
              unsafeValue = unsafeValue!!,
              formatted = formatted!!
            )
          }

          /**
           * The price braces are written by SectionProductAdapter.toJson, so only the fields are
           * written here.
           */
          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: SectionProductPrice,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters,
                value.currencyCode)
            writer.name("precision")
            androidx.compose.foundation.gestures.b1.c(value.precision,
                IntAdapter, writer, customScalarAdapters, "value")
            androidx.compose.foundation.r.g(value.value, customScalarAdapters.responseAdapterFor<Long>(LongType.type),
                writer, customScalarAdapters, "unsafeValue")
            androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter,
                writer, customScalarAdapters, "formatted")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.formatted)
          }
        }

        /**
         * information is optional on the product. When present, traits must be present too, though
         * the list may be empty.
         */
        object SectionTraitsAdapter :
            Adapter<SectionProductInformation> {
          /**
           * traits is branch 0.
           */
          val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.M("traits")

          /**
           * Reached only for a non-null information object, because the product wraps this adapter
           * in nullable().
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              SectionProductInformation {
            var traits: ArrayList<ProductTrait>? = null

            loop@while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                  traits = androidx.activity.result.d.g(reader)
                  // Elements are read until hasNext reports the end of the array.
                  while (reader.hasNext()) {
                    // A JSON null trait throws here before the lookup runs.
                    val rawValue = reader.nextString()!!
                    // A trait string matching no ProductTrait rawValue becomes UNKNOWN__ rather
                    // than failing. Each array entry yields one trait.
                    traits.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                        ?: ProductTrait.UNKNOWN__)
                  }
                  reader.endArray()
                }
                else -> break@loop
              }
            }

            // A missing traits key throws here even though the enclosing information field is
            // nullable.
            return SectionProductInformation(
              traits = traits!!
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: SectionProductInformation,
          ) {
            writer.name("traits")
            // list() wraps ModeEnumAdapter so that the whole traits list is written as one JSON
            // array.
            ModeEnumAdapter.list().toJson(writer, customScalarAdapters,
                  value.traits)
          }
        }
      }
    }

    /**
     * This adapter has the same seventeen fields, order and null rules as SectionProductAdapter,
     * but uses its own brand, price, discount and traits adapters.
     */
    object RecommendedProductAdapter :
        Adapter<PersonalProductRecommendation> {
      /**
       * The same seventeen names as SectionProductAdapter, giving the same branch numbers 0 to 16.
       */
      val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename", "id"
          , "sku", "thumbnails", "brand", "name", "caption", "badges", "information",
          "price", "discountInfo", "minQuantity", "maxQuantity", "isOutOfStock",
          "isLegalAge", "isExcludedFromPromotion", "onHand"))

      /**
       * Reads one recommendation opened by the ObjectAdapter in StoreAdapter's recommendations
       * branch.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PersonalProductRecommendation {
        var typename: String? = null
        var id: String? = null
        var sku: Any? = null
        var thumbnails: ArrayList<Any>? = null
        var brand: PersonalRecommendationBrand? = null
        var name: String? = null
        var caption: String? = null
        var badges: ArrayList<ProductBadge>? = null
        var information: PersonalRecommendationInformation? = null
        var price: PersonalRecommendationPrice? = null
        var discountInfo: PersonalRecommendationDiscountInfo? = null
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var isOutOfStock: Boolean? = null
        var isLegalAge: Boolean? = null
        var isExcludedFromPromotion: Boolean? = null
        var onHand: Int? = null

        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            // sku is kept as Any through AnyAdapter.
            2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
            // A new thumbnail list is built each time the key is read, so a repeated key keeps
            // only the last array.
            3 -> {
              thumbnails = androidx.activity.result.d.g(reader)
              while (reader.hasNext()) {
                thumbnails.add(AnyAdapter.fromJson(reader,
                    customScalarAdapters))
              }
              reader.endArray()
            }
            // brand is nullable and is read through RecommendedBrandAdapter, not
            // SectionBrandAdapter.
            4 -> brand =
                com.apollographql.apollo3.api.ObjectAdapter(RecommendedBrandAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> {
              badges = androidx.activity.result.d.g(reader)
              while (reader.hasNext()) {
                // A JSON null badge throws at the !! before the lookup runs.
                val rawValue = reader.nextString()!!
                // A badge string matching no ProductBadge rawValue becomes UNKNOWN__, keeping one
                // badge per array entry.
                badges.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                    ?: ProductBadge.UNKNOWN__)
              }
              reader.endArray()
            }
            // information uses RecommendedTraitsAdapter under nullable().
            8 -> information =
                com.apollographql.apollo3.api.ObjectAdapter(RecommendedTraitsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            // price is required and is read by RecommendedPriceAdapter without a nullable()
            // wrapper.
            9 -> price =
                com.apollographql.apollo3.api.ObjectAdapter(RecommendedPriceAdapter, false).fromJson(reader, customScalarAdapters)
            10 -> discountInfo =
                com.apollographql.apollo3.api.ObjectAdapter(RecommendedDiscountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            // Both quantities use the NonNegativeInt adapter from customScalarAdapters.
            11 -> minQuantity =
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            12 -> maxQuantity =
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
            13 -> isOutOfStock =
                BooleanAdapter.fromJson(reader, customScalarAdapters)
            14 -> isLegalAge =
                BooleanAdapter.fromJson(reader, customScalarAdapters)
            15 -> isExcludedFromPromotion =
                BooleanAdapter.fromJson(reader, customScalarAdapters)
            // onHand uses IntAdapter, as in SectionProductAdapter.
            16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        // brand, caption, information and discountInfo may be null. Each field checked with !!
        // throws if it was missing, which fails the store that holds this recommendation.
        return PersonalProductRecommendation(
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
          maxQuantity = androidx.core.widget.i.c(maxQuantity, isOutOfStock),
          isOutOfStock = isOutOfStock!!,
          isLegalAge = com.adyen.checkout.card.m.e(isLegalAge, isExcludedFromPromotion),
          isExcludedFromPromotion = isExcludedFromPromotion!!,
          onHand = onHand!!
        )
      }

      /**
       * Writes in RESPONSE_NAMES order; the braces come from StoreAdapter.toJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PersonalProductRecommendation,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sku")
        AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
        writer.name("thumbnails")
        // beginArray runs first, so an empty thumbnail list writes [].
        val thumbnailIterator = run { writer.beginArray(); value.thumbnails.iterator() }
        while (thumbnailIterator.hasNext()) {
          NullableAnyAdapter.toJson(writer, customScalarAdapters,
              thumbnailIterator.next())
        }
        writer.endArray()
        writer.name("brand")
        com.apollographql.apollo3.api.ObjectAdapter(RecommendedBrandAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.brand)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("badges")
        val badgeIterator = run { writer.beginArray(); value.badges.iterator() }
        while (badgeIterator.hasNext()) {
          val badge = badgeIterator.next() as ProductBadge
          // Each badge is written as its rawValue string, the same key that fromJson compares
          // against when reading.
          writer.value(badge.rawValue)
        }
        writer.endArray()
        writer.name("information")
        com.apollographql.apollo3.api.ObjectAdapter(RecommendedTraitsAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.information)
        writer.name("price")
        // price is non-null, so its braces are written directly.
        writer.beginObject()
        RecommendedPriceAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.endObject()
        writer.name("discountInfo")
        com.apollographql.apollo3.api.ObjectAdapter(RecommendedDiscountAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.discountInfo)
        writer.name("minQuantity")
        // each helper writes one value, then the name of the following field
        val nonNegativeIntType = NonNegativeInt.type
        // The NonNegativeInt adapter is looked up again at write time.
        val minQuantityAdapter = customScalarAdapters.responseAdapterFor<Any>(nonNegativeIntType)
        val maxQuantityAdapter = androidx.activity.result.d.d(value.minQuantity,
            minQuantityAdapter, writer, customScalarAdapters, "maxQuantity", nonNegativeIntType)
        androidx.compose.material.o.b(value.maxQuantity, maxQuantityAdapter, writer,
            customScalarAdapters, "isOutOfStock")
        androidx.compose.ui.node.x.b(value.isOutOfStock, BooleanAdapter, writer,
            customScalarAdapters, "isLegalAge")
        androidx.compose.ui.node.x.b(value.isLegalAge, BooleanAdapter, writer,
            customScalarAdapters, "isExcludedFromPromotion")
        androidx.compose.ui.node.x.b(value.isExcludedFromPromotion,
            BooleanAdapter, writer, customScalarAdapters, "onHand")
        IntAdapter.toJson(writer, customScalarAdapters,
            value.onHand)
      }

      /**
       * The brand is optional on the recommendation, but when present it needs all three fields.
       */
      object RecommendedBrandAdapter :
          Adapter<PersonalRecommendationBrand> {
        /**
         * __typename, id and name map to branches 0, 1 and 2, as in SectionBrandAdapter.
         */
        val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename", "id"
            , "name"))

        /**
         * Reached only for a non-null brand, because the caller wraps this adapter in nullable().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PersonalRecommendationBrand {
          var typename: String? = null
          var id: String? = null
          var name: String? = null

          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename =
                  StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return PersonalRecommendationBrand(
            __typename = typename!!,
            id = id!!,
            name = name!!
          )
        }

        /**
         * Writes the three keys in read order; the braces come from the caller's ObjectAdapter.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: PersonalRecommendationBrand,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters,
              value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
      }

      /**
       * discountInfo is optional on the recommendation. When present, originalPrice and discount
       * are required.
       */
      object RecommendedDiscountAdapter :
          Adapter<PersonalRecommendationDiscountInfo> {
        /**
         * __typename, originalPrice and discount map to branches 0, 1 and 2.
         */
        val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
            "originalPrice", "discount"))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PersonalRecommendationDiscountInfo {
          var typename: String? = null
          var originalPrice: PersonalRecommendationOriginalPrice? = null
          var discount: String? = null

          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename =
                  StringAdapter.fromJson(reader, customScalarAdapters)
              // originalPrice is required and is read through RecommendedOriginalPriceAdapter.
              1 -> originalPrice = com.apollographql.apollo3.api.ObjectAdapter(RecommendedOriginalPriceAdapter, false).fromJson(reader, customScalarAdapters)
              // discount is a plain string.
              2 -> discount =
                  StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return PersonalRecommendationDiscountInfo(
            __typename = typename!!,
            originalPrice = originalPrice!!,
            discount = discount!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: PersonalRecommendationDiscountInfo,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters,
              value.__typename)
          writer.name("originalPrice")
          // RecommendedOriginalPriceAdapter.toJson writes fields only, so the braces are written
          // here.
          writer.beginObject()
          RecommendedOriginalPriceAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
          writer.endObject()
          writer.name("discount")
          StringAdapter.toJson(writer, customScalarAdapters,
              value.discount)
        }

        /**
         * This has the same six money fields and order as the other price adapters.
         */
        object RecommendedOriginalPriceAdapter :
            Adapter<PersonalRecommendationOriginalPrice> {
          /**
           * Branches 0 to 5 follow this list.
           */
          val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
              "currencyCode", "precision", "value", "unsafeValue", "formatted"))

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              PersonalRecommendationOriginalPrice {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null

            loop@while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> precision =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                // value is parsed by the client's LongType adapter.
                3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                    customScalarAdapters)
                4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }

            return PersonalRecommendationOriginalPrice(
              __typename = typename!!,
              currencyCode = currencyCode!!,
              precision = precision!!,
              value = androidx.compose.animation.w1.i(value, unsafeValue),
              unsafeValue = unsafeValue!!,
              formatted = formatted!!
            )
          }

          /**
           * Writes the six money keys in read order.
           */
          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: PersonalRecommendationOriginalPrice,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters,
                value.currencyCode)
            writer.name("precision")
            androidx.compose.foundation.gestures.b1.c(value.precision,
                IntAdapter, writer, customScalarAdapters, "value")
            androidx.compose.foundation.r.g(value.value, customScalarAdapters.responseAdapterFor<Long>(LongType.type),
                writer, customScalarAdapters, "unsafeValue")
            androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter,
                writer, customScalarAdapters, "formatted")
            StringAdapter.toJson(writer, customScalarAdapters,
                value.formatted)
          }
        }
      }

      /**
       * The recommendation price is required, and every field in it must be present.
       */
      object RecommendedPriceAdapter :
          Adapter<PersonalRecommendationPrice> {
        /**
         * The same six names and branch numbers as the other money adapters.
         */
        val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.N(arrayOf("__typename",
            "currencyCode", "precision", "value", "unsafeValue", "formatted"))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PersonalRecommendationPrice {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null

          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // value depends on the LongType adapter registered in customScalarAdapters.
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                  customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return PersonalRecommendationPrice(
            __typename = typename!!,
            currencyCode = currencyCode!!,
            precision = precision!!,
            value = androidx.compose.animation.w1.i(value, unsafeValue),
            unsafeValue = unsafeValue!!,
            formatted = formatted!!
          )
        }

        /**
         * The price braces come from RecommendedProductAdapter.toJson.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: PersonalRecommendationPrice,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters,
              value.__typename)
          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters,
              value.currencyCode)
          writer.name("precision")
          androidx.compose.foundation.gestures.b1.c(value.precision,
              IntAdapter, writer, customScalarAdapters, "value")
          androidx.compose.foundation.r.g(value.value, customScalarAdapters.responseAdapterFor<Long>(LongType.type),
              writer, customScalarAdapters, "unsafeValue")
          androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter,
              writer, customScalarAdapters, "formatted")
          StringAdapter.toJson(writer, customScalarAdapters,
              value.formatted)
        }
      }

      /**
       * information is optional on the recommendation. When present, traits is required and may be
       * empty.
       */
      object RecommendedTraitsAdapter :
          Adapter<PersonalRecommendationInformation> {
        /**
         * traits is branch 0.
         */
        val RESPONSE_NAMES: List<String> = com.facebook.internal.security.b.M("traits")

        /**
         * Reached only for a non-null information object, because the recommendation wraps this
         * adapter in nullable().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PersonalRecommendationInformation {
          var traits: ArrayList<ProductTrait>? = null

          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                traits = androidx.activity.result.d.g(reader)
                // Elements are read until hasNext reports the end of the array.
                while (reader.hasNext()) {
                  // A JSON null trait throws at the !! before the lookup runs.
                  val rawValue = reader.nextString()!!
                  // A trait string matching no ProductTrait rawValue becomes UNKNOWN__, so the
                  // list length matches the JSON array.
                  traits.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                      ?: ProductTrait.UNKNOWN__)
                }
                reader.endArray()
              }
              else -> break@loop
            }
          }

          // A missing traits key throws here even though the enclosing information field is
          // nullable.
          return PersonalRecommendationInformation(
            traits = traits!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: PersonalRecommendationInformation,
        ) {
          writer.name("traits")
          // list() writes the traits as one JSON array through ModeEnumAdapter.
          ModeEnumAdapter.list().toJson(writer,
              customScalarAdapters, value.traits)
        }
      }
    }
  }
}
