package listeners

import android.view.View
import com.dravirel.getgoodys.adapters.BannerClickListener
import com.dravirel.getgoodys.pojos.BannerDto

/** A tapped banner of the home carousel opens it (through BannerClickListener). */
class BannerOnClickListener(private val banner: BannerDto, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        BannerClickListener(position).invoke(banner)
    }
}
