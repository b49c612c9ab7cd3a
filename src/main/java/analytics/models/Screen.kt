/*
 * Names the app screens that analytics events refer to. Fixed screens are singleton objects with
 * constant names. Collection and banner screens carry ids and build their name as a JSON object
 * string. Screen values are serialized through ScreenSerializer, which can only write them.
 */
package analytics.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.json.JSONObject

@Serializable(with = Screen.ScreenSerializer::class)
sealed class Screen {
    abstract val name: String

    /**
     * Write-only: serialize writes the bare name string and deserialize always throws. JSON
     * holding a Screen, such as a product list, can therefore be encoded but not decoded back.
     */
    class ScreenSerializer : KSerializer<Screen> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("screen")

        // A screen is written as its name string.
        override fun serialize(encoder: Encoder, value: Screen) {
            encoder.encodeString(value.name)
        }

        override fun deserialize(decoder: Decoder): Screen {
            throw UnsupportedOperationException("Screen cannot be deserialized")
        }
    }

    object PromotionsScreen : Screen() {
        override val name: String
            get() = "promotions"
    }

    object SearchResultsScreen : Screen() {
        override val name: String
            get() = "searchResults"
    }

    object FavoritesScreen : Screen() {
        override val name: String
            get() = "favorites"
    }

    object CartScreen : Screen() {
        override val name: String
            get() = "cart"
    }

    object DetailsScreen : Screen() {
        override val name: String
            get() = "details"
    }

    object RecommendedDetailsScreen : Screen() {
        override val name: String
            get() = "recommendedDetails"
    }

    object RecommendedHomeScreen : Screen() {
        override val name: String
            get() = "recommendedHome"
    }

    class CollectionScreen(
        @Transient val collectionId : String?,
        @Transient val collectionName: String?,
        @Transient val collectionGroupId : String?,
        @Transient val collectionGroup: String?,
    ) : Screen() {
        /**
         * Recomputed on every read as a JSONObject string with the keys collectionId,
         * collectionName, collectionGroupId and collectionGroup. The screen name sent to Segment
         * is this JSON text rather than a short label.
         */
        override val name: String
            get() = JSONObject(
                mapOf(
                    "collectionId" to collectionId,
                    "collectionName" to collectionName,
                    "collectionGroupId" to collectionGroupId,
                    "collectionGroup" to collectionGroup
                )
            ).toString()

        /**
         * This is a plain class, so equality and hashing are written out by hand over the same
         * four fields. Two instances with equal fields compare equal and hash alike, and an
         * instance whose fields are all null hashes to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CollectionScreen) return false
            if (collectionId != other.collectionId) return false
            if (collectionName != other.collectionName) return false
            if (collectionGroupId != other.collectionGroupId) return false
            if (collectionGroup != other.collectionGroup) return false

            return true
        }

        override fun hashCode(): Int {
            var result = collectionId?.hashCode() ?: 0
            result = 31 * result + (collectionName?.hashCode() ?: 0)
            result = 31 * result + (collectionGroupId?.hashCode() ?: 0)
            result = 31 * result + (collectionGroup?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Collection(id=$collectionId, name=$collectionName, groupId=$collectionGroupId, groupName=$collectionGroup)"
        }
    }

    data class BannerScreen(
        @Transient val id: String,
        @Transient private val bannerName: String
    ) : Screen() {
        /**
         * The name nests the fields as an object under the key "banner" that holds id and name.
         * toString below gives a short readable form that differs from this name.
         */
        override val name: String get() = JSONObject(
            mapOf("banner" to mapOf("id" to id, "name" to bannerName))
        ).toString()

        override fun toString(): String {
            return "Banner(id=$id, name=$bannerName)"
        }
    }
}
