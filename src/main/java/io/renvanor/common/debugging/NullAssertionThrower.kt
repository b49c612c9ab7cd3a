package io.renvanor.common.debugging

/**
 * Always fails with a NullPointerException; the message is not used.
 */
class NullAssertionThrower(message: String) : () -> Nothing {
    /**
     * null!! always throws, so the Nothing return type lets callers use this wherever any type is
     * expected.
     */
    override fun invoke(): Nothing = null!!
}
