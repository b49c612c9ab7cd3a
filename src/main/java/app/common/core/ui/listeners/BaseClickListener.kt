package app.common.core.ui.listeners

import android.os.SystemClock
import android.view.View

/** A click listener that ignores taps coming faster than half a second after the last one. */
abstract class BaseClickListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onClicked(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500L) return
        lastClick = now
        onClicked(v)
    }
}
