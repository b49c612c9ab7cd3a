/*
 * Stores the callback's value, cast to String, in owner.htmlByKey under entry.key.
 */
package app.resources

import android.webkit.ValueCallback

class HtmlCallback(
    private val owner: CartTracker,
    private val entry: CartTracker.Entry
): ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        owner.htmlByKey[entry.key] = value as String
    }
}
