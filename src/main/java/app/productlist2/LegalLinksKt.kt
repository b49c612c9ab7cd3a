/*
 * Downloads a legal PDF into app-specific external storage and opens it in a viewer app, falling
 * back to opening the web address when the download fails. Work waits until the lifecycle owner is
 * at least STARTED, runs network and file I/O on the IO dispatcher, then switches to Main to start
 * the intent. The privacy and terms helpers only supply the address and the file name.
 */
@file:JvmName("LegalLinksKt")

package app.productlist2

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsLogger
import androidx.lifecycle.lifecycleScope
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.Url
import com.dravirel.getgoodys.pojos.openURL
import com.dravirel.getgoodys.pojos.withCountryLanguageQueries
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context must also be a LifecycleOwner, such as an activity, or the cast below throws
 * ClassCastException.
 */
fun downloadAndOpenPdf(context: Context, url: String, name: String) {

    (context as LifecycleOwner).lifecycleScope.launchWhenStarted {

        withContext(Dispatchers.IO) {
            // Downloads the PDF and shares it through the FileProvider; null when the download fails
            val fileUri = try {

                // The file name comes from the caller, so each download to the same name
                // overwrites the previous file.
                val filePath = File(context.getExternalFilesDir(null)?.absolutePath, "$name.pdf")

                val urL = URL(url)
                val conn = urL.openConnection() as HttpURLConnection

                conn.connect()

                // Check if the response content-type is PDF
                val contentType = conn.headerFields["Content-Type"]
                // A header value passes only if it equals the string exactly; otherwise the
                // exception thrown next is caught below and the code falls back to the URL.
                val isPdf = contentType?.any { it == "application/pdf" } ?: false
                if (!isPdf) throw FileNotFoundException("The content is not a PDF file.")

                try {
                    val inputStream: InputStream = conn.inputStream

                    inputStream.use {
                        val fs = FileOutputStream(filePath)
                        fs.use {
                            val data = ByteArray(1024)
                            var count: Int
                            // read returns -1 at end of stream, which stops the loop; a 2500-byte
                            // body is written as 1024, 1024 and 452 bytes.
                            while (inputStream.read(data).also { count = it } > 0) {
                                fs.write(data, 0, count)
                            }
                        }
                    }
                } finally {
                    // Runs even if reading or writing throws, before the outer catch handles the
                    // error.
                    conn.disconnect()
                }

                // The authority must match the FileProvider declared for this package, or no URI
                // can be built for the file.
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider", filePath
                )
            } catch (e: FileNotFoundException) {

                // The first two exception types are subclasses of IOException, so each of the
                // three handlers logs the URL and yields null.
                AnalyticsLogger.logError(e, "Failed to download PDF = $url")
                null
            } catch (e: MalformedURLException) {

                AnalyticsLogger.logError(e, "Failed to download PDF = $url")
                null
            } catch (e: IOException) {

                AnalyticsLogger.logError(e, "Failed to download PDF = $url")
                null
            }

            withContext(Dispatchers.Main) {
                if (fileUri != null) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        type = "application/pdf"
                        data = fileUri
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The read grant lets the viewer app open the content URI without access
                        // to the app's storage.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    // resolveActivity returns null when no installed app handles PDFs; the code
                    // then logs and stops, with no fallback to the URL.
                    intent.resolveActivity(context.packageManager) ?: run {

                        AnalyticsLogger.log("Cannot open PDF.")
                        // Leaves only the Main block, so nothing else runs in this launch.
                        return@withContext
                    }

                    context.startActivity(intent)
                } else {
                    // Opens the original address when the PDF could not be downloaded.
                    context.openURL(url = url)
                }
            }
        }
    }
}

/**
 * The localized privacy string becomes the saved file name.
 */
internal fun openPrivacyPolicy(context: Context) = downloadAndOpenPdf(
    context = context,
    url = Url(raw = "https://legal.example/r/privacy-policy").withCountryLanguageQueries(),
    name = context.getString(R.string.privacy)
)

internal fun openTerms(context: Context) = downloadAndOpenPdf(
    context = context,
    url = Url(raw = "https://legal.example/r/terms").withCountryLanguageQueries(),
    name = context.getString(R.string.terms)
)
