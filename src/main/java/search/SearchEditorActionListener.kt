package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dravirel.getgoodys.features.search.SearchFragment
import com.dravirel.getgoodys.utils.AppUtils

/**
 * The keyboard's search key runs the typed text as a full-text search and closes the keyboard.
 * Blank text searches nothing; other keys are left to the field.
 */
class SearchEditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enter) return false
        val text = view.text?.toString() ?: ""
        AppUtils.hideKeyboard(fragment.mainActivity)
        if (text.isBlank()) return true
        fragment.fullTextRequested = true
        fragment.searchModel.search(SearchQuery(text, SearchType.FULL_TEXT))
        return true
    }
}
