package io.renvanor.customer.common.featureflag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SetupContentCoroutine(private val lifecycleOwner: LifecycleOwner, private val viewModel: FeatureFlagViewModel) {
    suspend fun setupContent() {
        // Dispatches Refresh each time the owner reaches STARTED, and suspends until it is
        // destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.handleAction(FeatureFlagAction.Refresh)
        }
    }
}
