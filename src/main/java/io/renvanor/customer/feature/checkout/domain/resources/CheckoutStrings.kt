/*
 * Exposes three delivery-instruction strings read from the given Android Resources. Each string is
 * looked up on first access and then kept for the life of this instance.
 */
package io.renvanor.customer.feature.checkout.domain.resources

import android.content.res.Resources
import com.dravirel.getgoodys.R

class CheckoutStrings(private val resources: Resources) {

    /**
     * Because the lookup is lazy, a configuration change after first access is not reflected here.
     */
    val leaveAtTheDoor: String by lazy {
        resources.getString(R.string.checkout_delivery_instructions_leave_at_the_door)
    }

    val dontRing: String by lazy {
        resources.getString(R.string.checkout_delivery_instructions_dont_ring)
    }

    val callWhenArrive: String by lazy {
        resources.getString(R.string.checkout_delivery_instructions_call_when_arrive)
    }
}
