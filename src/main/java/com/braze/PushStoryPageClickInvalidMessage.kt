package com.braze

/**
 * The input is invalid, so we cannot log the push story page click.
 */
internal object PushStoryPageClickInvalidMessage : Function0<String> {
    /**
     * LogPurchaseRunnable also logs this when its identifier checks fail.
     */
    override fun invoke(): String {
        return "Push story page click input was invalid. Not logging in-app purchase to Braze."
    }
}
