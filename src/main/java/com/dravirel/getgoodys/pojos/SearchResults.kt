/*
 * Holds the ids of matching products in a list callers can change in place.
 */
package com.dravirel.getgoodys.pojos

data class SearchResults(val productIds: MutableList<String>) {
}
