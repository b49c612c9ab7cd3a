/*
 * Casts a value to String?; null passes, and other non-strings throw ClassCastException.
 */
package io.renvanor.customer.feature.booster.domain

object StringCastFunction : (Any?) -> String? {
    override fun invoke(value: Any?): String? = value as String?
}
