// Stand-in for PhotoDraweeView (me.relex:photodraweeview, not served), the zoomable Fresco image
// view: it shows the photo through Fresco's SimpleDraweeView; there is no pinch or double-tap zoom,
// and a tap on it reaches the photo tap listener with the tap's position as fractions.
package me.relex.photodraweeview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import com.facebook.drawee.view.SimpleDraweeView

class PhotoDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleDraweeView(context, attrs) {
    private var photoTapListener: OnPhotoTapListener? = null

    fun setPhotoUri(uri: Uri?) = setImageURI(uri, null)

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = photoTapListener
        if (listener != null && event.action == MotionEvent.ACTION_UP && width > 0 && height > 0) {
            listener.onPhotoTap(this, event.x / width, event.y / height)
        }
        return super.onTouchEvent(event) || listener != null
    }
}
