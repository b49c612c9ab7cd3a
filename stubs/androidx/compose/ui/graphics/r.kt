// Stand-in for the R8-merged class androidx.compose.ui.graphics.r that the view-model factory builds
// over the Adjust tracker and hands to the signup view model, which calls none of its members.
package androidx.compose.ui.graphics

import io.renvanor.customer.tracking.adjust.AdjustTracker

class r(val adjustTracker: AdjustTracker)
