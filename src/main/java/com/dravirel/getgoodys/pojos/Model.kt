/*
 * Title-cases space-separated words, and rounds a double to given decimal places.
 */
package com.dravirel.getgoodys.pojos

fun String.capitalizeWords() =
    split(" ").map { it.lowercase().capitalize() }.joinToString(" ")

fun round(value: Double, places: Int): Double {
    var multiplier = 1.0
    repeat(places) { multiplier *= 10 }
    return Math.rint(value * multiplier) / multiplier
}
