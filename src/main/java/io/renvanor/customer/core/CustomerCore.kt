package io.renvanor.customer.core

import android.content.Context
import android.content.pm.ApplicationInfo
import com.dravirel.getgoodys.R

/**
 * The build's configuration: its version, whether it is a developer build, its Adjust key.
 */
class CustomerCore(private val context: Context) {

    val versionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun isDeveloperModeActive(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun getAdjustKey(): String = context.getString(R.string.ADJUST_TOKEN)
}
