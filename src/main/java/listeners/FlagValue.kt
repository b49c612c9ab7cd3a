package listeners

import com.dravirel.getgoodys.fragments.HomeFragment
import com.google.android.gms.tasks.OnFailureListener

/** The device's last location could not be read: the home data loads for the stored address. */
class FlagValue(private val fragment: HomeFragment) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (fragment.isUnavailable()) return
        fragment.loadHomeData(true)
    }
}
