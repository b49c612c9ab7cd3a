/*
 * Activity-result contract that launches the given Intent unchanged and returns the result code
 * paired with the returned Intent, which may be null.
 */
package com.facebook.login

import android.content.Intent
import android.util.Pair
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract

class y :
    ActivityResultContract<Intent, Pair<Int, Intent?>>() {

    override fun a(context: ComponentActivity, input: Intent): Intent = input

    override fun c(intent: Intent?, resultCode: Int): Pair<Int, Intent?> {
        return Pair.create(resultCode, intent)
    }
}
