/*
 * Describes a product list's source, and can be passed as either Serializable or Parcelable.
 * writeToParcel writes five nullable strings in field order, and CREATOR reads them back in that
 * same order, so the two must change together.
 */
package com.dravirel.getgoodys.pojos

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Where a product list comes from (a store section, a search, a banner, the basket...), carried
 * to the product screens and their analytics.
 */
data class CollectionData @JvmOverloads constructor(
    val id: String?,
    val name: String?,
    val type: Type?,
    val bannerId: String? = null,
    val bannerName: String? = null
) : Serializable, Parcelable {
    enum class Type {
        STORE_SECTION, DETAILS, SEARCH, FAVORITES, RECOMMENDATION, BANNER, HOME_PAGE,
        HOME_PAGE_RECOMMENDED, BASKET, DEEP_LINK, ALTERNATIVES, ANALYTICS
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The type is written as its name, or null when absent. valueOf throws on reading a name
        // that is no longer a constant.
        dest.writeString(type?.name)
        dest.writeString(bannerId)
        dest.writeString(bannerName)
    }

    /**
     * The parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionData> {
            // A swapped read would put the name into id, for example, so the order must match
            // writeToParcel.
            override fun createFromParcel(source: Parcel): CollectionData = CollectionData(
                source.readString(), source.readString(), source.readString()?.let { Type.valueOf(it) },
                source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<CollectionData?> = arrayOfNulls(size)
        }
    }
}
