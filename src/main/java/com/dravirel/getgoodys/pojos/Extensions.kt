/*
 * Opens links through a view intent and tags addresses with country and language queries from
 * CartManager.
 */
package com.dravirel.getgoodys.pojos

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.cart.CartManager

fun Context.openURL(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun String.withCountryLanguageQueries(): String {
    // A missing service or ISO code yields "UNKNOWN".
    val code = CartManager.instance.firstService?.countryIso ?: "UNKNOWN"
    // Code "DE" always forces "de"; for example, code "FR" with an English locale appends
    // "?country=FR&language=en".
    return this + "?country=${code}&language=${when (code) {
        "DE" -> "de"
        else -> CartManager.instance.locale.language
    }}"
}

/** The address with the customer's country and language queries (see String.withCountryLanguageQueries). */
fun Url.withCountryLanguageQueries(): String = raw.withCountryLanguageQueries()
