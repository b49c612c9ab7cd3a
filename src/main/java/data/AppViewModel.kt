package data

import android.content.Context
import com.dravirel.getgoodys.R

/** Texts of the start screen. */
object AppViewModel {
    /** The note shown before browsing without signing in. */
    @JvmStatic
    fun browseMessage(context: Context): String = context.getString(R.string.browse_mode_message)
}
