package nn

/** The old app's log under the package R8 gave it: hands on to [app.logging.AnalyticsLogger]. */
object AnalyticsLogger {
    @JvmStatic
    fun log(message: String) = app.logging.AnalyticsLogger.log(message)
}
