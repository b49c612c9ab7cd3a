package io.renvanor.customer.feature.seeall.presentation

// Runs the action only while the guard returns true.
internal class ConditionalInvokeAction(
    private val isEnabled: () -> Boolean,
    private val action: () -> Unit,
) : () -> Unit {
    /**
     * The guard is read on every call, so changes apply immediately.
     */
    override fun invoke() {
        if (isEnabled()) {
            action()
        }
    }
}
