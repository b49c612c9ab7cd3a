package io.renvanor.customer.uicore.component

/** An action run for one item of a list. */
interface ItemAction {
    fun perform()
}
