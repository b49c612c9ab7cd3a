package analytics.models

/**
 * A store as the old app's analytics describe it: its id, name, whether it is open and its
 * collections.
 */
data class Store(
    val id: String?,
    val name: String?,
    val open: Boolean,
    val collections: List<Collection>
)
