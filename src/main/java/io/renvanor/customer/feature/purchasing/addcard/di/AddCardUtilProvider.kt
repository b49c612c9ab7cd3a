/*
 * Exposes a.a as a javax.inject Provider. Both get and the static provideCardUtil return that
 * value and throw IllegalStateException when it is null.
 */
package io.renvanor.customer.feature.purchasing.addcard.di

import com.adyen.checkout.card.util.a
import javax.inject.Provider

class AddCardUtilProvider : Provider<a> {

    override fun get(): a = provideCardUtil()

    companion object {
        @JvmStatic
        fun provideCardUtil(): a {
            val util = a.a
            checkNotNull(util)
            return util
        }
    }
}
