package analytics.models

/** The analytics collection model, as the home screen's callbacks name it. */
typealias Collection2 = Collection
