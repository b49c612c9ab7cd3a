// The app's locale binding under its R8 name dagger.hilt.android.internal.modules.b (a(): the
// default Locale, read at each call).
package dagger.hilt.android.internal.modules

import java.util.Locale

object b {
    @JvmStatic
    fun a(): Locale = Locale.getDefault()
}
