// Stand-in for the Smooch SDK's StringUtils (Smooch is not served).
package io.smooch.core.utils

object StringUtils {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
