/*
 * Passes 0, the composer and the message of the given e6 value to k1.e on every call.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.foundation.layout.k1
import androidx.compose.material.e6
import androidx.compose.runtime.a0
import androidx.compose.runtime.i

internal object SnackbarContent: Function3<e6, i, Int, Unit> {
    override fun invoke(it: e6, composer: i, changed: Int) {
        val e = a0.a_7

        k1.e(0, composer, it.message)
    }
}
