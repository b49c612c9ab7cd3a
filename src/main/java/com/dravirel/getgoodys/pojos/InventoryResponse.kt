/*
 * Response pairing an optional store id with an optional map of string keys to counts.
 */
package com.dravirel.getgoodys.pojos

class InventoryResponse(val storeId: String? = null, val inventory: Map<String, Int>? = null) : ResponseBean()
