/*
 * Watches for this app's process being reported as not responding and saves one report per
 * distinct main-thread stack. AnrCheckTask calls SdkChecks.requireInitialized, fetches the
 * ActivityManager and passes it to checkProcessErrors. That method scans the processes in error
 * state, captures the main looper thread's frames as a JSON array string, and saves a ReportData
 * carrying the process's shortMsg. Exceptions inside the task are ignored, while other throwables
 * go to CrashGuard.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import crashguard.CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import reports.ReportData
import reports.ReportUtils
import validation.SdkChecks

object AnrDetector {
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts empty and changes only when a report is saved. If two checks see the same frames, for
     * example a main thread stuck in the same call, the strings match and the second check saves
     * nothing.
     */
    var lastStackTrace: String = ""
    /**
     * Each error-state entry's uid is compared with this, so entries for other apps' processes are
     * skipped.
     */
    val uid = Process.myUid()
    val anrCheckRunnable: Runnable = AnrCheckTask

    fun checkProcessErrors(activityManager: ActivityManager) {
        if (CrashGuard.isBlocked(AnrDetector::class.java)) {
            return
        }
        try {
            val processErrors = activityManager.getProcessesInErrorState()
            if (processErrors != null) {
                for (process in processErrors) {
                    // Condition 2 marks a process that is not responding
                    if (process.condition == 2 && process.uid == uid) {
                        val mainThread = Looper.getMainLooper().getThread()
                        val stackTrace = mainThread.getStackTrace()
                        val stackTraceJsonArray = JSONArray()
                        for (stackTraceElement in stackTrace) {
                            stackTraceJsonArray.put(stackTraceElement.toString())
                        }
                        val stackTraceString = stackTraceJsonArray.toString()
                        // A new trace must also pass ReportUtils.isReportable. If it fails,
                        // lastStackTrace is left unchanged, so the same trace can still be saved
                        // on a later check.
                        if (stackTraceString != lastStackTrace && ReportUtils.isReportable(mainThread)) {
                            lastStackTrace = stackTraceString
                            ReportData(process.shortMsg, stackTraceString, null).save()
                        }
                    }
                }
            }
        } catch (error: Throwable) {
            CrashGuard.handle(error, AnrDetector::class.java)
        }
    }

    object AnrCheckTask : Runnable {
        override fun run() {
            if (CrashGuard.isBlocked(this)) {
                return
            }
            try {
                if (CrashGuard.isBlocked(this)) {
                    return
                }
                try {
                    SdkChecks.requireInitialized()
                    val activityManager = com.facebook.b_2.i.getSystemService("activity") as ActivityManager
                    checkProcessErrors(activityManager)
                } catch (e: Exception) {
                    // Failures while reading the process state are ignored
                } catch (error: Throwable) {
                    CrashGuard.handle(error, this)
                }
            } catch (error: Throwable) {
                CrashGuard.handle(error, this)
            }
        }
    }
}
