package listeners

import android.view.View
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.ui.components.NavigationBar

/** The end of the main screen's bottom bar animation (kind 0): the slid-away bar is hidden. */
class ActivityRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) activity.findViewById<NavigationBar>(R.id.navigationBar)?.visibility = View.GONE
    }
}
