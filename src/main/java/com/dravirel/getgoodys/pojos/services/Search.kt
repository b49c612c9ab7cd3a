/*
 * Holds whether search is on, and it defaults to off.
 */
package com.dravirel.getgoodys.pojos.services

data class Search(
    val enabled: Boolean = false
)
