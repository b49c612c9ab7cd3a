package io.renvanor.customer.uicore.component

/** Vibration predicate that holds while haptics are [enabled]. */
internal class VibrationCondition(private val enabled: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = enabled
}
