/*
 * Passes the incoming n6 value on to k6.b, with SnackbarLambda from PostOrderPreviewSingletons as
 * its third argument, and builds the flags for that call from changed.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.material.k6
import androidx.compose.material.n6
import androidx.compose.runtime.a0
import androidx.compose.runtime.i

internal object ActionSnackbarContent: Function3<n6, i, Int, Unit> {
    override fun invoke(it: n6, composer: i, changed: Int) {
        var realParams = changed
        // When changed has no bits under mask 0xe, they are filled from composer.I(it): 4 if it
        // returns true, 2 if not.
        if ((0xe and realParams) == 0) {
            realParams = realParams or (if (composer.I(it)) 4 else 2)
        }
        if ((0x5b and realParams) != 0x12 || !composer.r()) {
            val e = a0.a_7
            k6.b(
                it,
                null,
                PostOrderPreviewSingletons.SnackbarLambda,
                composer,
                0x180 or (realParams and 0xe),
                2
            )
        } else {
            composer.x()
        }
    }
}
