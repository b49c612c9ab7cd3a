/*
 * Holds an optional map from each item string to a Boolean result.
 */
package com.dravirel.getgoodys.pojos

data class ValidateItemsResponse(
    val items: MutableMap<String,Boolean>?
)
