/*
 * Carries no state: toString, equals and hashCode use fixed values, so all instances print alike,
 * hash alike and equal one another.
 */
package com.adyen.checkout.card

class InstallmentModel {

    override fun toString(): String {
        return android.support.v4.media.b.h("InstallmentModel(textResId=").append(0).append(", value=")
            .append(null as Any?).append(", option=").append(androidx.core.widget.i.g(0)).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InstallmentModel) {
            return false
        }
        // areEqual(null, null) is true, so this branch never returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(null, null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return androidx.compose.animation.core.h.e(0) + (0 * 31 + 0) * 31
    }
}
