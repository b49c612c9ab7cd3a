package picker

/** A picker's reset: the choice is cleared. */
interface ResetListener {
    fun onReset()
}
