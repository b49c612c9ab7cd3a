/*
 * Wraps a fixed Boolean as a function that returns it on every call.
 */
package io.renvanor.customer.uicore.component

class ConstantBooleanProvider(val value: Boolean): () -> Boolean {
    override fun invoke(): Boolean = value
}
