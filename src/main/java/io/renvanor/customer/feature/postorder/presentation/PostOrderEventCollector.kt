/*
 * Turns one-off effects from the post-order view model into Android actions: dialing the rider,
 * popping the navigation back stack, or opening the customer service activity.
 * PostOrderScreenEffect passes an instance to collect on the view model's events flow, so emit
 * runs once per effect, in the order they arrive. Any effect the when does not match falls to else
 * and is ignored.
 */
package io.renvanor.customer.feature.postorder.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavController
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceActivity
import kotlinx.coroutines.flow.FlowCollector

class PostOrderEventCollector(
    private val context: Context,
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<PostOrderEffect> {
    override suspend fun emit(value: PostOrderEffect) {
        when (value) {
            is PostOrderEvent.CallRider -> {
                context.apply {
                    val intent =
                        Intent(Intent.ACTION_DIAL).apply {
                            // The phone number goes into the tel: URI as is; ACTION_DIAL opens a
                            // dialer with the number filled in but does not place the call.
                            data = Uri.parse("tel:${value.phoneNumber}")
                        }

                    // startActivity throws ActivityNotFoundException when no app handles
                    // ACTION_DIAL, so it is caught here and the screen keeps running without a
                    // dialer.
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        timber.log.a.a_7.d("No activity found to handle dial", arrayOf<Any>(), e)
                    }
                }
            }

            PostOrderEvent.NavigateBackEvent -> {
                navController.popBackStack()
            }

            PostOrderEvent.OpenCustomerServiceEvent -> {
                context.apply {
                    startActivity(
                        Intent(context, CustomerServiceActivity::class.java),
                    )
                }
            }

            else -> Unit
        }
    }
}
