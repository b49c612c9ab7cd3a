// Stand-in for the Google Play services Credentials API (no Play services here): the hint picker
// intent names an action no app handles, so the picker comes back without a number.
package com.google.android.gms.auth.api.credentials

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object Credentials {
    fun getClient(context: Context) = CredentialsClient(context)
}

class CredentialsClient(private val context: Context) {
    fun getHintPickerIntent(request: HintRequest): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent("com.google.android.gms.auth.api.credentials.PICKER"),
            PendingIntent.FLAG_IMMUTABLE
        )
}
