package lc

import timber.log.Timber

/** Stand-in for the R8-named helper the old app's JOSE helper reports a bad argument through: logs it. */
object f0_2 {
    @JvmStatic
    fun a(message: String, value: Any?) = Timber.w("%s: %s", message, value)
}
