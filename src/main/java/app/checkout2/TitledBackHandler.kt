/*
 * Contract exposing a label, a reset step and a Boolean back-press handler.
 */
package app.checkout2

interface TitledBackHandler {
    fun reset()

    val label: String

    fun onBackPressed(): Boolean
}
