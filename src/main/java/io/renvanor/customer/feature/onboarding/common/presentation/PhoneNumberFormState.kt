/*
 * Holds the phone number form and a loading flag; the defaults give a fresh form that is not
 * loading.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import io.renvanor.customer.feature.onboarding.signup.presentation.PhoneNumberForm

data class PhoneNumberFormState(
    val phoneNumberForm: PhoneNumberForm = PhoneNumberForm(),
    val formLoading: Boolean = false,
)
