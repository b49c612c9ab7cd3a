/*
 * A zero-argument callback type that call sites invoke like a plain function.
 */
package io.renvanor.customer.uicore.component

fun interface Action2 {
    operator fun invoke()
}
