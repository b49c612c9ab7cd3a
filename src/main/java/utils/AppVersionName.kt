package utils

import android.content.Context

/** The app's version name, as the payment provider's return address carries it. */
val Context.appVersionName: String?
    get() = try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
