/*
 * Hosts the saved cards fragment in R.id.contentFragment as this screen's whole content.
 */
package com.dravirel.getgoodys.activities

import android.os.Bundle
import app.common.core.base.BaseActivity
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.features.saved_cards.SavedCardsFragment

/** The customer's payment methods: the saved cards screen on its own. */
class MyPaymentMethodsActivity : BaseActivity() {
    override fun screenName(): String = "Payment Methods"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_payment_methods_activity)
        // Only on a first start: after re-creation the fragment manager restores the earlier
        // fragment, and replacing it again would discard that one for a new instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.contentFragment, SavedCardsFragment()).commit()
        }
    }
}
