/*
 * Wires the settings rows in onCreate: the language row goes to a ClickDispatcher, sign-out and
 * account deletion go to AddressManager's confirmation with their flow lambdas, and back finishes
 * the screen. The language label is read from UserInfo only here, and nothing in this screen
 * refreshes it.
 */
package com.dravirel.getgoodys.activities

import android.os.Bundle
import android.widget.TextView
import app.cart.AddressManager
import app.clicks.ClickDispatcher
import app.common.core.base.BaseActivity
import app.flows.DeleteAccountLambda
import app.flows.LogoutLambda
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.UserInfo

/**
 * The account settings: the app's language (the language list, ClickDispatcher), signing out and
 * deleting the account, each after a confirmation.
 */
class SettingsActivity : BaseActivity() {
    override fun screenName(): String = "Settings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        findViewById<TextView>(R.id.languageValue).text = UserInfo.language
        findViewById<TextView>(R.id.language).setOnClickListener(ClickDispatcher(this))
        findViewById<TextView>(R.id.logout).setOnClickListener {
            // The flow lambda, bound to this screen, is handed to the confirmation, and the click
            // itself starts nothing else.
            AddressManager.getInstance().showConfirmation(this, R.string.logout_confirmation, LogoutLambda(this))
        }
        findViewById<TextView>(R.id.deleteAccount).setOnClickListener {
            AddressManager.getInstance().showConfirmation(this, R.string.delete_account_confirmation, DeleteAccountLambda(this))
        }
        findViewById<TextView>(R.id.back).setOnClickListener { finish() }
    }
}
