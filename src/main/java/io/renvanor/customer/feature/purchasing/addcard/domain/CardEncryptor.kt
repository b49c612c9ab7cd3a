/*
 * Wraps a ScreenCallbacks as helper; AddCardUseCase calls its onClose before encrypting.
 */
package io.renvanor.customer.feature.purchasing.addcard.domain

import io.renvanor.customer.core.ScreenCallbacks

class CardEncryptor(helper: ScreenCallbacks) {
    val helper: ScreenCallbacks = helper
}
