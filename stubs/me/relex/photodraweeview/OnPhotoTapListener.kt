// Stand-in for PhotoDraweeView's photo tap listener (me.relex:photodraweeview, not served): a tap
// on the photo, with its position as fractions of the photo's width and height.
package me.relex.photodraweeview

import android.view.View

fun interface OnPhotoTapListener {
    fun onPhotoTap(view: View, x: Float, y: Float)
}
