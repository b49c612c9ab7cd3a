package app.resources

import android.content.res.Resources

// Resources of the app's own package (id 0x7F) are written without a package prefix.
fun Resources?.getResourceName(resourceId: Int): String = this?.run {
    "@" + (if (((resourceId ushr 0x18) and 0x000000FF) == 0x7F) "" else getResourcePackageName(resourceId) + ":") + getResourceTypeName(
        resourceId
    ) + "/" + getResourceEntryName(resourceId)
} ?: "#" + Integer.toHexString(resourceId)
