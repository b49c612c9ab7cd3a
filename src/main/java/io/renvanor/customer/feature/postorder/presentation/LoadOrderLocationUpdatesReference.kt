package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.foundation.text.j2
import kotlinx.coroutines.Dispatchers

internal class LoadOrderLocationUpdatesReference(private val viewModel: PostOrderViewModel) : () -> Unit {
    override fun invoke() {
        val scope = j2.n(viewModel)

        // Each invoke creates a fresh LoadOrderLocationUpdates for the view model.
        kotlinx.coroutines.f.g(scope, Dispatchers.Default, null, LoadOrderLocationUpdates(viewModel), 2)
    }
}
