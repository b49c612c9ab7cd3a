/*
 * Carries an optional list of item strings for a validation request.
 */
package com.dravirel.getgoodys.pojos

data class ValidateItemsParam(
    val items: MutableList<String>?
)
