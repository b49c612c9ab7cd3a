/*
 * Each call starts loadCustomerOrderData on the IO dispatcher in the view model's scope and
 * returns without waiting.
 */
package io.renvanor.customer.feature.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModelIoLaunch(
    val viewModel: HomeScreenContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadCustomerOrderData()
        }
    }
}
