package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.material.v1
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.v

object ComposableSingletons {
    @JvmField
    var placeholderContent: androidx.compose.runtime.internal.a =
        com.google.android.gms.common.wrappers.a.B(360373888, PlaceholderContent, false)

    object PlaceholderContent : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Takes no input: it always passes v.f and the ints 48 and 13 with the composer to
                // v1.a.
                v1.a(null, v.f, 0.0f, 0.0f, composer, 48, 13)
            }
        }
    }
}
