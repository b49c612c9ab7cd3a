/*
 * Bundles the phone number, verification ID and resend token that onCodeSent records once a code
 * is sent.
 */
package io.renvanor.customer.feature.onboarding.common.data

import com.google.firebase.auth.PhoneAuthProvider

data class CodeSentInfo(
    val lastPhoneNumber: String,
    val verificationId: String,
    val token: PhoneAuthProvider.ForceResendingToken,
)
