package app.flows

import androidx.core.app.SharedElementCallback
import com.dravirel.getgoodys.activities.SharedElementLaunchedActivity

/** The product photo's shared-element transition into the photo screen (the default mapping). */
class PhotoSharedElementCallback(private val activity: SharedElementLaunchedActivity) : SharedElementCallback()
