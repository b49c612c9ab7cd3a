/*
 * Loads stored report files, uploads up to five of them in one "anr_reports" request, and removes
 * stored reports in the response callback. uploadPendingReports reads every file that
 * ReportFileFilter matches in the report directory and drops entries whose isValid is false. It
 * orders the rest with ReportComparator and sends them through ReportUtils.sendReports. Deletion
 * happens later, inside the callback, and only when d is null and the response JSON has success
 * set to true.
 */
package app.anr

import com.facebook.GraphRequest
import com.facebook.e_2
import com.facebook.internal.h_2
import crashguard.CrashGuard
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import reports.ReportData
import reports.ReportFileFilter
import reports.ReportUtils

object AnrReportUploader {
    val uploadInProgress = AtomicBoolean(false)

    /**
     * Ordering comes entirely from ReportData.compareWith, so it decides which five reports are
     * the first five sent.
     */
    object ReportComparator : Comparator<ReportData> {
        override fun compare(o1: ReportData, o2: ReportData): Int {
            return o1.compareWith(o2)
        }
    }

    fun uploadPendingReports() {
        if (CrashGuard.isBlocked(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (h_2.B()) {
                return
            }
            val reportDir: File? = ReportUtils.getReportDir()
            // A null directory or a null listFiles result becomes an empty array, so the request
            // still goes out with an empty JSON array.
            val files = reportDir?.listFiles(ReportFileFilter.INSTANCE) ?: arrayOf<File>()
            val sortedReports = files.map { ReportData.Loader.load(it) }
                .filter { it.isValid() }
                .sortedWith(ReportComparator)
            val reportsJson = JSONArray()
            // At most five reports are sent per upload
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportsJson.put(sortedReports[i])
            }
            ReportUtils.sendReports("anr_reports", reportsJson, object : GraphRequest.b_2 {
                override fun a(graphResponse: e_2) {
                    try {
                        if (!(graphResponse.d != null)) {
                            val responseJSON = graphResponse.a_5
                            // A null a_5 or a success of false leaves every file in place. A
                            // JSONException from getBoolean is caught, so a response that lacks
                            // the key also deletes nothing.
                            if (responseJSON != null && responseJSON.getBoolean("success")) {
                                for (report in sortedReports) {
                                    ReportUtils.deleteReport(report.key)
                                }
                            }
                        }
                    } catch (je: JSONException) {
                    }
                }
            })
        } catch (error: Throwable) {
            CrashGuard.handle(error, AnrReportUploader::class.java)
        }
    }
}
