package com.dravirel.getgoodys.activities

import app.common.core.base.BaseActivity
import com.braintreepayments.api.BraintreeFragment

/**
 * The Braintree local payment host: its Braintree fragment receives the browser switch of a local
 * payment (CallbackAdapter). Nothing in the old app starts it.
 */
class BraintreeActivity : BaseActivity() {
    lateinit var mBraintreeFragment: BraintreeFragment
}
