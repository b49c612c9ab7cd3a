// Dagger's DoubleCheck under its R8 name dagger.internal.a (a(provider): the provider, built once
// and then shared), handing on to the real DoubleCheck.
package dagger.internal

import javax.inject.Provider

object a {
    @JvmStatic
    fun <T> a(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
