package app.text

/** Starts a StringBuilder with a text, as the old cart builds its referral link. */
object StringBuilderFactory {
    @JvmStatic
    fun create(start: String): StringBuilder = StringBuilder(start)
}
