/*
 * Supplies the invalid-promo-code message, read from resources on first access and cached after
 * that.
 */
package io.renvanor.customer.feature.profile

import android.content.res.Resources
import com.dravirel.getgoodys.R

class PromoCodeMessages(val resources: Resources) {
    val promoCodeErrorMessage: String by lazy {
        resources.getString(R.string.checkout_error_promo_code_not_valid)
    }
}
