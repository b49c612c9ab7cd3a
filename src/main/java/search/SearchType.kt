package search

/** How a search is asked for: while typing, or as a full-text search the customer submitted. */
enum class SearchType {
    AS_YOU_TYPE,
    FULL_TEXT
}
