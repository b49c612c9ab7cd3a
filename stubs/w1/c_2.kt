package w1

/**
 * Stand-in for AndroidX WebKit's WebView feature table under the old app's R8 name (androidx.webkit
 * is not in the build): no feature counts as supported, by the framework or by the WebView.
 */
object c_2 {
    class Feature(val name: String) {
        val isSupportedByFramework: Boolean get() = false
        val isSupportedByWebView: Boolean get() = false
    }

    @JvmStatic
    fun getFeature(feature: String) = Feature(feature)
}
