package com.dravirel.getgoodys.pojos

import app.cart.CartManager as ServicesModel
import java.util.Locale

class DocumentParams : IJsonParam {
    var documentType: String? = null
    var locale: String? = null
    var documentPath: String? = null

    // Uses the language of the services model's default locale
    override fun setLocale() {
        val defaultLocale: Locale = ServicesModel.instance().defaultLocale
        // Only the language code is kept, so en_US becomes "en".
        locale = defaultLocale.language
    }

}
