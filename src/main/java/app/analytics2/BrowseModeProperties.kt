package app.analytics2

/** Where a guest browses from, and whether a store delivers there: the first commit's [StoreAvailability]. */
typealias BrowseModeProperties = StoreAvailability
