package tracking

/** The prefix of the payment flow's analytics events. */
object EventPrefix {
    @JvmStatic
    fun value(): String = "android"
}
