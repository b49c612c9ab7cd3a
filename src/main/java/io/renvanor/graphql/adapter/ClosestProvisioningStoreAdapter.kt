/*
 * Converts the categories query's JSON data into CategoriesQuery.CategoriesQueryData and back,
 * with one nested adapter per object level. The outer adapter handles closestProvisioningStore,
 * ProvisioningStoreAdapter handles its location and categories, and LocationAdapter and
 * CategoryAdapter handle the leaf fields. When reading, each level wraps its child in
 * ObjectAdapter, which opens and closes the child's JSON object, so each child fromJson starts
 * inside its object. When writing, the parent writes the field name and the braces, and the child
 * writes only the fields. Each RESPONSE_NAMES list fixes the index that selectName returns for a
 * field, and the when branches rely on that index.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.CategoriesQuery

object ClosestProvisioningStoreAdapter : Adapter<CategoriesQuery.CategoriesQueryData> {

  /**
   * Expects the reader to be positioned inside the data object already. It reads while selectName
   * returns 0, so if closestProvisioningStore appears more than once, the last one read is kept.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    CategoriesQuery.CategoriesQueryData {
    var _closestProvisioningStore: CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore? =
        null
    var index: Int = reader.selectName(RESPONSE_NAMES)
    while (index == 0) {
      _closestProvisioningStore =
        ObjectAdapter<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore>(ClosestProvisioningStoreAdapter.ProvisioningStoreAdapter,
          false).fromJson(reader, customScalarAdapters)
      index = reader.selectName(RESPONSE_NAMES)
    }
    // A missing closestProvisioningStore leaves the variable null, and !! then throws
    // NullPointerException instead of building the data.
    return CategoriesQuery.CategoriesQueryData(_closestProvisioningStore!!)
  }

  /**
   * Writes only the field name and its object, so the caller must have begun the enclosing object
   * and must end it afterwards.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CategoriesQuery.CategoriesQueryData,
  ) {
    writer.name("closestProvisioningStore")
    writer.beginObject()
    ClosestProvisioningStoreAdapter.ProvisioningStoreAdapter.toJson(writer, customScalarAdapters,
        value.closestProvisioningStore)
    writer.endObject()
  }

  val RESPONSE_NAMES: List<String> = listOf("closestProvisioningStore")

  object ProvisioningStoreAdapter :
      Adapter<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore> {

    // JSON field order does not matter: for {"categories": [], "location": {...}} selectName
    // returns 1, then 0, then -1, and both values end up set.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore {
      var _location: CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreLocation? =
          null
      var _categories: MutableList<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreCategory>? =
          null
      var index: Int = reader.selectName(RESPONSE_NAMES)
      // A -1 from selectName ends the loop, and an index beyond the list also ends it through the
      // else branch.
      while (index != -1) {
        when(index) {
          0 -> _location =
            ObjectAdapter<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreLocation>(ClosestProvisioningStoreAdapter.ProvisioningStoreAdapter.LocationAdapter,
              false).fromJson(reader, customScalarAdapters)
          1 -> {
            // Created once per categories field and reused for every element; wrapping
            // CategoryAdapter this way consumes each element's braces around it.
            val categoryAdapter =
              ObjectAdapter<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreCategory>(ClosestProvisioningStoreAdapter.ProvisioningStoreAdapter.CategoryAdapter,
                false)
            reader.beginArray()
            val categories =
              ArrayList<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreCategory>()
            // A new list replaces any earlier one, so a repeated categories key keeps only the
            // last array. An empty array still yields a non-null empty list.
            _categories = categories
            while (reader.hasNext()) {
              categories.add(categoryAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          else -> break
        }

        index = reader.selectName(RESPONSE_NAMES)
      }
      // Both fields are required, and if either is missing, !! throws NullPointerException.
      return CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore(_location!!, _categories!!)
    }

    // The written order is fixed: location first, then categories, with each category written as
    // its own object in list order.
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore,
    ) {
      writer.name("location")
      writer.beginObject()
      ClosestProvisioningStoreAdapter.ProvisioningStoreAdapter.LocationAdapter.toJson(writer,
          customScalarAdapters, value.location)
      writer.endObject()
      writer.name("categories")
      writer.beginArray()
      for (category in value.categories) {
        writer.beginObject()
        ClosestProvisioningStoreAdapter.ProvisioningStoreAdapter.CategoryAdapter.toJson(writer,
            customScalarAdapters, category)
        writer.endObject()
      }
      writer.endArray()
    }

    // Index 0 must stay location and index 1 must stay categories to match the when branches in
    // fromJson.
    val RESPONSE_NAMES: List<String> = listOf("location", "categories")

    object LocationAdapter :
        Adapter<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreLocation> {

      // Matches each coordinate by its position in RESPONSE_NAMES, whatever order the JSON keys
      // arrive in; a coordinate that never appears stays null and fails at the !! below.
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreLocation {
        var _latitude: Double? = null
        var _longitude: Double? = null
        var index: Int = reader.selectName(RESPONSE_NAMES)
        while (index != -1) {
          when(index) {
            0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }

          index = reader.selectName(RESPONSE_NAMES)
        }
        return CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreLocation(_latitude!!,
            _longitude!!)
      }

      // Writes bare fields and never opens its own object, relying on
      // ProvisioningStoreAdapter.toJson for the braces.
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreLocation,
      ) {
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      }

      val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")
    }

    object CategoryAdapter :
        Adapter<CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreCategory> {

      /**
       * imageUrl is read with AnyAdapter, so it can hold any JSON value. A JSON null there, like a
       * missing id, name or imageUrl, makes the !! below throw.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreCategory {
        var _id: String? = null
        var _name: String? = null
        var _imageUrl: Any? = null
        var index: Int = reader.selectName(RESPONSE_NAMES)
        while (index != -1) {
          when(index) {
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _imageUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }

          index = reader.selectName(RESPONSE_NAMES)
        }
        return CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreCategory(_id!!,
            _name!!, _imageUrl!!)
      }

      /**
       * imageUrl is written back through AnyAdapter, mirroring how it was read.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CategoriesQuery.CategoriesQueryData.ClosestProvisioningStore.StoreCategory,
      ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("imageUrl")
        AnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      }

      val RESPONSE_NAMES: List<String> = listOf("id", "name", "imageUrl")
    }
  }
}
