package io.renvanor.customer.feature.purchasing.addcard.domain

import androidx.cardview.a
import io.renvanor.customer.core.ScreenCallbacks

/**
 * Exposes the constructor argument only through its ScreenCallbacks type.
 */
class CardEncryptor(helper: a) {
    val helper: ScreenCallbacks = helper
}
