package app.location

import android.view.View
import app.timepicker.model.HomePageAdapter
import com.dravirel.getgoodys.fragments.HomeFragment

/** The "no services here" block's button: the home screen picks another delivery location. */
class ChangeLocationClickListener(private val adapter: HomePageAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        (adapter.fragment as? HomeFragment)?.showLocationPicker()
    }
}
