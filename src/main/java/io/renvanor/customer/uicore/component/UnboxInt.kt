/*
 * Casts to Number and truncates to Int, so 2.9 gives 2; null throws.
 */
package io.renvanor.customer.uicore.component

object UnboxInt : Function1<Any?, Int> {
    public override operator fun invoke(value: Any?): Int = (value as Number).toInt()
}
