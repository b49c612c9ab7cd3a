/*
 * Composable content that resolves the post-order title string. It passes that title to a.e
 * together with a back-stack pop handler and a customer-service handler for this order.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.dravirel.getgoodys.R

internal class PostOrderScreen(
    private val navController: NavController,
    private val viewModel: PostOrderViewModel,
    private val orderId: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flag: Int,
    ) {
        // Skips when the inputs are unchanged and the composer allows skipping
        if (flag and 0xb != 0b10 || !composer.skipping) {
            // Reached when the flag masked with 0xb is not 2 (flag 3 gives 3) or when the composer
            // is not skipping. Flag 2 with skipping on goes to the else branch.
            androidx.cardview.widget.a.e(
                0,
                8,
                composer,
                null,
                androidx.appcompat.c.T(R.string.post_order_title, composer),
                PopBackStackAction(navController),
                CustomerServiceClickAction(viewModel, orderId),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
