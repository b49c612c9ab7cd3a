/*
 * Builds composable content for the address components: a GPS icon and a clear button whose click
 * does nothing. GpsIconLambda loads the ic_standard_gps_fixed drawable and sizes a modifier with
 * the grid1_5 dimension. It then passes the theme's secondary colour to r3.a together with that
 * painter and modifier. gpsIcon stores what a.B returns for GpsIconLambda. The init block also
 * hands ClearButtonLambda to a.B, but its result is not kept.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.material.r3
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.AppColors
import io.renvanor.customer.uicore.theme.LocalAppColors
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlin.jvm.internal.Lambda

object AddressComponentsSingletons {
    @JvmField
    var gpsIcon: androidx.compose.runtime.internal.a =
        com.google.android.gms.common.wrappers.a.B(971205393, GpsIconLambda, false)

    init {
        com.google.android.gms.common.wrappers.a.B(-1279589039, ClearButtonLambda, false)
    }

    /** GPS icon on a circular background. */
    object GpsIconLambda : Lambda<Unit>(2), (androidx.compose.runtime.i, Int) -> Unit {
        override fun invoke(composer: androidx.compose.runtime.i, changed: Int) {
            // With changed = 2, the expression 2 and 0xb gives 2, so composer.x() runs whenever
            // composer.r() is true. Any other value of the low bits, such as 0, draws the icon.
            if (changed and 0xb == 2 && composer.r()) {
                composer.x()
            } else {
                val painter = androidx.appcompat.a.t(R.drawable.ic_standard_gps_fixed, composer)
                val modifier = androidx.appcompat.f.w(
                    com.google.android.gms.common.wrappers.a.q(
                        androidx.compose.ui.h.a.b,
                        androidx.compose.ui.graphics.v.c,
                        androidx.compose.foundation.shape.g.a
                    ),
                    (composer.K(LocalJungleDimensions) as JungleDimensions).grid1_5
                )
                composer.e(161041656)
                val colors = composer.K(LocalAppColors) as AppColors
                composer.F()
                r3.a(painter, null, modifier, colors.secondary, composer, 56, 0)
            }
        }
    }

    /** Clear button without an action. */
    object ClearButtonLambda : Lambda<Unit>(2), (androidx.compose.runtime.i, Int) -> Unit {
        override fun invoke(composer: androidx.compose.runtime.i, changed: Int) {
            if (changed and 0xb == 2 && composer.r()) {
                composer.x()
            } else {
                ClearIconButton(androidx.compose.ui.h.a.b, EmptyActionLambda, composer, 54)
            }
        }
    }
}
