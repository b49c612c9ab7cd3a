// Stands in for the R8-merged class that held the table of Adjust event tokens (d); the tokens are not in the tree, so an event id is sent as its own text.
package androidx.compose.animation.core

object g {
    @JvmStatic
    fun d(eventId: Int): String = eventId.toString()
}
