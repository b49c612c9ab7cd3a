/*
 * Removes the stored job from viewModel.runningJobs when invoked, whatever cause arrives,
 * including null.
 */
package io.renvanor.customer.feature.checkout.presentation

import kotlinx.coroutines.Job
import kotlinx.coroutines.i1

class JobRemovalHandler(private val viewModel: CheckoutViewModel, job: Job) : (Throwable?) -> Unit {
    private val job: i1 = job

    override fun invoke(cause: Throwable?) {
        this.viewModel.runningJobs.remove(this.job)
    }
}
