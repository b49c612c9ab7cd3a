package search

/** A search as typed: its text and whether it runs while typing or as a full-text search. */
data class SearchQuery(val text: String, val type: SearchType)
