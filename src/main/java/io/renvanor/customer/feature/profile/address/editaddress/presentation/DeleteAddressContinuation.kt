/*
 * Holds the resume data for EditAddressViewModel.deleteAddress. On resume, invokeSuspend stores
 * the incoming result, marks resultState and calls deleteAddress again with this object, so that
 * method can continue from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.renvanor.customer.feature.profile.address.editaddress.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Synthetic suspend-function continuation created by the Kotlin compiler for EditAddressViewModel.deleteAddress. */
internal class DeleteAddressContinuation(
    private val viewModel: EditAddressViewModel,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var model: EditAddressViewModel? = null
    var result: Result<Any?> = Result.success(null)
    var resultState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set and the lower bits are kept, so a state of 1 becomes
        // Int.MIN_VALUE + 1.
        this.resultState = this.resultState or Int.MIN_VALUE
        return this.viewModel.deleteAddress(this)
    }
}
