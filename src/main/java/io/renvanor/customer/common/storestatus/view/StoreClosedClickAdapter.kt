package io.renvanor.customer.common.storestatus.view

// Wraps an optional click callback so it can be passed where a non-null one is required.
internal class StoreClosedClickAdapter(
    private val onClick: (() -> Unit)?,
) : () -> Unit {

    /**
     * A null callback makes this a no-op instead of failing.
     */
    override fun invoke(): Unit {
        return onClick?.invoke() ?: Unit
    }
}
