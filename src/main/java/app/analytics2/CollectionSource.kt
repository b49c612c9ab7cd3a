package app.analytics2

/**
 * Where a collection was clicked from.
 */
enum class CollectionSource { HOME, TABS }
