/*
 * Serializable record holding a collection's id and name.
 */
package analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class Collection(

    val id: String,
    val name: String
)
