package analytics.sift

import analytics.core.Analytics2
import app.analytics2.PageContentItem
import app.analytics2.UserIdentity
import app.logging.AnalyticsLogger
import com.briberel.analyst.trackers.sift.events.SiftEvent
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Sends the old app's Sift events (accounts, orders, promotions) to Sift's events API with this
 * tracker's key, each on its own thread; other events and identities are not Sift's. The
 * "sift.baseUrl" system property, when set, points it at another server.
 */
class SiftTracker(private val apiKey: String, private val serverUrl: String) : Analytics2 {
    override fun trackEvent(item: PageContentItem) {
        val event = item as? SiftEvent ?: return
        event.apiKey = apiKey
        val body = Gson().toJson(event)
        val url = URL((System.getProperty("sift.baseUrl") ?: serverUrl) + "events")
        thread(name = "sift") {
            var connection: HttpURLConnection? = null
            try {
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
                AnalyticsLogger.log("Sift event ${event.type}: ${connection.responseCode}")
            } catch (e: Exception) {
                AnalyticsLogger.logError(e, "Sift event ${event.type} not sent")
            } finally {
                connection?.disconnect()
            }
        }
    }

    override fun identifyUser(identity: UserIdentity) = Unit
}
