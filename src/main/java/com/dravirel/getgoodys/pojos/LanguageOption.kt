/*
 * Wraps a language name and its Locale as a list item whose identifier and label are both the
 * language string.
 */
package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem
import java.util.Locale

class LanguageOption(_language: String, _locale: Locale) : AbstractListItem() {

    /**
     * Read on each access, so changing language later also changes itemLabel.
     */
    override val identifier: String
        get() = language

    override val itemLabel: String
        get() = language

    override val colorizeIcon: Boolean
        get() = false

    var language: String = _language
    var locale: Locale = _locale
}
