/*
 * Factory lambda returning a fresh b built with 0 on every call.
 */
package io.renvanor.customer.common.address.presentation.components

import com.google.maps.android.compose.b

class MapStateFactory : Function0<b> {
    override fun invoke(): b {
        return b(0);
    }
}
