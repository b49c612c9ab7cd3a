/*
 * On back press, sends SnackbarDismissed through actionChannel, then, only once that send returns,
 * starts a separate IO coroutine for trackImpulseModalBottomSheetShown.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseSnackbarAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ImpulseViewModel.onBackPressed() {
    viewModelScope.launch {
        actionChannel.send(ImpulseSnackbarAction.SnackbarDismissed)
        viewModelScope.launch(Dispatchers.IO) { trackImpulseModalBottomSheetShown() }
    }
}
