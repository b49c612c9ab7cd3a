/*
 * Bundles the version name, debug flag and locale with three values set in the class body: a
 * constant name, a base URL read from the api.baseUrl system property, and a constant version
 * code.
 */
package io.renvanor.network.model

import java.util.Locale

data class AppMetadata(
    val versionName: String,
    val isDebuggable: Boolean,
    val locale: Locale
) {
    val name = "Customer App Android"
    /**
     * Read once per instance, so two instances built under different property values compare
     * unequal even with identical constructor arguments.
     */
    val baseUrl: String = System.getProperty("api.baseUrl", "https://api.groceries.example/graphql")
    val versionCode = 305

    // Equality, hashing and text cover the fixed values as well.
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + if (isDebuggable) 1 else 0
        result = 31 * result + locale.hashCode()
        result = 31 * result + versionCode
        return result
    }

    override fun toString(): String {
        return "AppMetadata(name=$name, versionName=$versionName, baseUrl=$baseUrl, " +
            "isDebuggable=$isDebuggable, locale=$locale, versionCode=$versionCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppMetadata) {
            return false
        }
        // Body properties must be listed here, because a data class's generated equals would
        // compare only versionName, isDebuggable and locale.
        return name == other.name &&
            versionName == other.versionName &&
            baseUrl == other.baseUrl &&
            isDebuggable == other.isDebuggable &&
            locale == other.locale &&
            versionCode == other.versionCode
    }
}
