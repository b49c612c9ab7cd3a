/*
 * run suspends while it hands each view model event to a new PostOrderEventCollector, and returns
 * only when the flow completes or the calling coroutine is cancelled.
 */
package io.renvanor.customer.feature.postorder.presentation

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavController

class PostOrderScreenEffect(
    private val viewModel: PostOrderViewModel,
    private val context: Context,
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState,
) {
    suspend fun run() {
        viewModel.events.collect(
            PostOrderEventCollector(
                context = context,
                navController = navController,
                snackbarHostState = snackbarHostState,
            ),
        )
    }
}
