// Hilt's ApplicationContextModule_ProvideContextFactory under its R8 name
// dagger.hilt.android.internal.modules.c (b(module): the application context, handed on to Hilt's
// own factory; a(): the app's PriceFormatter binding, merged into the same class).
package dagger.hilt.android.internal.modules

import android.content.Context
import io.renvanor.customer.common.formatter.PriceFormatter

object c {
    @JvmStatic
    fun b(module: ApplicationContextModule): Context = ApplicationContextModule_ProvideContextFactory.provideContext(module)

    @JvmStatic
    fun a(): PriceFormatter = PriceFormatter()
}
