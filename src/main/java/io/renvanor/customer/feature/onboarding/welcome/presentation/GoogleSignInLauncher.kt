/*
 * Starts Google sign-in once when this composable enters composition and maps the returned
 * activity result to one of three callbacks. A client built from options that request an ID token
 * and the email supplies the sign-in intent, which a remembered result launcher starts. A
 * successful result with data yields the account's ID token through onSuccess. A cancelled result
 * calls onCancel, and every other outcome calls onFailure with its cause.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.dravirel.getgoodys.R
import timber.log.Timber

@Composable
fun GoogleSignInLauncher(
  onSuccess: (String) -> Unit,
  onFailure: (Exception) -> Unit,
  onCancel: (() -> Unit),
) {
  val context: Context = LocalContext.current

  // Requires an Activity as the local context; any other Context makes this cast throw
  // ClassCastException.
  val activity: Activity = context as Activity

  val launcher: ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        result: ActivityResult ->
      val intent: Intent? = result.data
      val resultCode: Int = result.resultCode
      // Only a result code of -1 with non-null data is parsed; -1 with null data falls to the else
      // branch and, not being a cancel, ends in onFailure.
      if (resultCode == -1 && intent != null) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        try {
            val googleSignInAccount = task.getResult(ApiException::class.java)!!
            Timber.d("Google account ID: ${googleSignInAccount.id}")
            onSuccess(googleSignInAccount.idToken!!)
        } catch (e: ApiException) {
            Timber.e("Google sign in failed: ${e.localizedMessage}", e)
            onFailure(e)
        }
      } else {
          val errorMessage = "Sign in with Google was not possible: " +
                  "[resultCode = ${result.resultCode}, data = $intent]"
          if(result.resultCode == Activity.RESULT_CANCELED){
              Timber.w(errorMessage)
              onCancel()
          } else {
              Timber.e(errorMessage)
              onFailure(IllegalStateException(errorMessage))
          }
      }
    }

  val gsoBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
  // The ID token requested here is what onSuccess later receives, so this needs the
  // default_web_client_id string resource.
  gsoBuilder.requestIdToken(activity.getString(R.string.default_web_client_id))
  gsoBuilder.requestEmail()
  val gso = gsoBuilder.build()
  val googleSignInClient = GoogleSignIn.getClient(activity, gso)
  val intent = googleSignInClient.signInIntent
  // LaunchedEffect keyed on Unit runs once when entering composition, so the sign-in intent is
  // launched only once.
  LaunchedEffect(Unit) {
    launcher.launch(intent)
  }
}
