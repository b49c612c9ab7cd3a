package io.renvanor.customer.feature.profile.phoneverification

object CodeInputChangedCoroutine {
    fun PhoneVerificationExistingUserViewModel.run(
        action: PhoneVerificationAction.CodeChanged
    ) {
        // Input is stored before validation, so the field shows every keystroke, even invalid
        // ones.
        mutableState.value = mutableState.value.copy(
            verificationCode = action.code
        )
        // A null validation result means the entered code passed validation
        // (it is verified right away)
        if (codeValidator.D(action.code) == null) submitCode()
    }
}
