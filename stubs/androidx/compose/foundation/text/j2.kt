// Stand-in for an R8-merged product-card composable filed under androidx.compose.foundation.text.j2.
// What it drew is not known, so it takes its place in the layout and draws nothing.
// n: lifecycle-viewmodel's viewModelScope, merged into the same class.
package androidx.compose.foundation.text

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object j2 {
    @Composable
    fun b(modifier: Modifier) {
        Box(modifier)
    }

    fun n(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
