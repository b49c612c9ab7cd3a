package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dravirel.getgoodys.features.search.SearchFragment
import com.dravirel.getgoodys.utils.AppUtils

/** Touching the results list closes the keyboard; the touch itself goes on to the list. */
class ListTouchListener(private val fragment: SearchFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) AppUtils.hideKeyboard(fragment.mainActivity)
        return false
    }
}
