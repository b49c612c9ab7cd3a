package search

import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.features.search.SearchFragment
import com.dravirel.getgoodys.utils.AppUtils

/** The server's answer to clearing the recently ordered products: a failure is told (the list is already cleared). */
class RecentOrdersClearedCallback(private val fragment: SearchFragment) : (Void?, Throwable?) -> Unit {
    override fun invoke(result: Void?, error: Throwable?) {
        if (error != null && fragment.isAdded) AppUtils.showMessage(fragment.getString(R.string.error_try_again))
    }
}
