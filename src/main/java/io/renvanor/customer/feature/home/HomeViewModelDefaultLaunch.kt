/*
 * Each call starts refreshHome on the Default dispatcher in the view model's scope and returns
 * without waiting.
 */
package io.renvanor.customer.feature.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModelDefaultLaunch(
    val viewModel: HomeScreenContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.refreshHome()
        }
    }
}
