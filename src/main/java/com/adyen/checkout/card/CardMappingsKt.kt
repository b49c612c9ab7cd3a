/*
 * Extension helpers that map small integer codes to sizes, country codes, country names and event
 * names. The size and short-code lookups throw NullPointerException for an unknown code, while the
 * name lookups return the text null instead.
 */
package com.adyen.checkout.card

/**
 * Both values go through !!, so a null in either throws; flag is otherwise unused and the receiver
 * is returned.
 */
fun Boolean?.checkedBoolean(flag: Boolean?): Boolean {
    val value = this!!
    flag!!
    return value
}

fun cardMappingValues(): IntArray {
    return androidx.compose.animation.core.h.f(8)
}

fun Int.getMaxSize(): Int {
    return when(this) {
        1 -> 256
        2 -> 256
        3 -> 64
        4 -> 128
        5 -> 512
        6 -> 580
        7 -> 100
        8 -> 0
        else -> throw NullPointerException()
    }
}

/**
 * Uses the same code order as getCountryName, so 4 gives GB here and GreatBritain there.
 */
fun Int.getCountryCode(): String {
    return when(this) {
        1 -> "DK"
        2 -> "FR"
        3 -> "DE"
        4 -> "GB"
        5 -> "IT"
        6 -> "NL"
        7 -> "ES"
        8 -> "US"
        else -> throw NullPointerException()
    }
}

/**
 * Only codes 1 to 7 are mapped, so 8 throws here, unlike in the country and size lookups.
 */
fun Int.getEventName(): String {
    return when(this) {
        1 -> "custom"
        2 -> "click"
        3 -> "tap"
        4 -> "scroll"
        5 -> "swipe"
        6 -> "application_start"
        7 -> "back"
        else -> throw NullPointerException()
    }
}

fun Int.getMinSize(): Int {
    return when(this) {
        1 -> 478
        2 -> 384
        3 -> 64
        4 -> 256
        5 -> 512
        6 -> 580
        7 -> 100
        8 -> 0
        else -> throw NullPointerException()
    }
}

/**
 * An unknown code, such as 0, yields the four-letter string null, not a Kotlin null.
 */
fun Int.getVisibilityName(): String {
    return  when(this) {
        1 -> "REQUIRED"
        2 -> "OPTIONAL"
        3 -> "HIDDEN"
        else -> "null"
    }
}

fun Int.getEventConstantName(): String {
    return when(this) {
        1 -> "CUSTOM"
        2 -> "CLICK"
        3 -> "TAP"
        4 -> "SCROLL"
        5 -> "SWIPE"
        6 -> "APPLICATION_START"
        7 -> "BACK"
        else -> "null"
    }
}

fun Int.getCountryName(): String {
    return  when(this) {
        1 -> "Denmark"
        2 -> "France"
        3 -> "Germany"
        4 -> "GreatBritain"
        5 -> "Italy"
        6 -> "Netherlands"
        7 -> "Spain"
        8 -> "UnitedStates"
        else -> "null"
    }
}
