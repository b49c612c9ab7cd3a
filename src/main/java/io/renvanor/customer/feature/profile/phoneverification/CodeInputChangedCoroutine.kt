package io.renvanor.customer.feature.profile.phoneverification

object CodeInputChangedCoroutine {
    fun PhoneVerificationExistingUserViewModel.run(
        action: PhoneVerificationExistingUserAction.CodeInputChanged
    ) {
        // Input is stored before validation, so the field shows every keystroke, even invalid
        // ones.
        mutableState.value = mutableState.value.copy(
            verificationCode = action.value
        )
        // A null validation result means the entered code passed validation
        if (codeValidator.D(action.value) == null) resendVerificationCode()
    }
}
