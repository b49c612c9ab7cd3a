package app.address

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravirel.getgoodys.fragments.HomeFragment

/** The home page's address bar: a tap asks the home screen to pick another delivery location. */
object AddressBarClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = view.context as? FragmentActivity ?: return
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.showLocationPicker()
    }
}
