/*
 * Leaves the navigation graph and opens CustomerServiceActivity with an explicit intent started
 * from the controller's own context. No navigation entry is pushed or popped, so the current back
 * stack stays as it was.
 */
package io.renvanor.customer.navigation

import android.content.Intent
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceActivity

internal class OpenCustomerService(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val context = navController.context
        val intent = Intent(
            context,
            CustomerServiceActivity::class.java
        )
        context.startActivity(intent)
    }
}
