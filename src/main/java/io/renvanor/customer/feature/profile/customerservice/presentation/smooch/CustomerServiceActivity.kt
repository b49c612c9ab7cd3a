/*
 * Screen that only brings its customer-service view model into being on creation.
 */
package io.renvanor.customer.feature.profile.customerservice.presentation.smooch

import android.os.Bundle
import androidx.activity.viewModels

class CustomerServiceActivity : BaseActivity() {

    private val viewModel: CustomerServiceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the lazy delegate creates the view model, running its init.
        viewModel
    }

}
