/*
 * Asks the Play services credential hint picker for a phone number once, when the composable
 * enters composition, and passes the picked number to the callback. The LaunchedEffect builds the
 * picker request and launches it through the result launcher, whose callback reads the chosen
 * Credential.
 */
package io.renvanor.common.phoneautofill

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import timber.log.Timber

@Composable
fun PhoneNumberConsent(
    onPhoneNumberFetchedFromDevice: (String) -> Unit,
) {
    val context: Context = LocalContext.current as Context

    // Only an OK result with data and a Credential extra reaches the callback; a cancel or empty
    // result is only logged as a warning.
    val resultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val credential: Credential? = result.data?.getParcelableExtra(Credential.EXTRA_KEY)
            credential?.let {
                Timber.d("Phone number fetched from auto fill: " + it.id)
                // For a phone-number hint request the credential id is the number itself.
                onPhoneNumberFetchedFromDevice(it.id)
            }
        } else {
            Timber.w("No number selected or unavailable")
        }
    }

    // Keyed on Unit, so the picker opens once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val pickerHintConfig = CredentialPickerConfig.Builder()
            .setShowCancelButton(true)
            .build()

        val hintRequest: HintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .setHintPickerConfig(pickerHintConfig)
            .build()

        val credentialsClient = Credentials.getClient(context)
        credentialsClient.getHintPickerIntent(hintRequest)
            .intentSender
            .let { IntentSenderRequest.Builder(it).build() }
            .let {
                // If no picker activity exists, the exception is logged at debug level and the
                // callback is never called.
                try {
                    resultLauncher.launch(it)
                } catch (e: ActivityNotFoundException) {
                    Timber.d(e, "Activity not found for phone number consent api")
                }
            }
    }
}
