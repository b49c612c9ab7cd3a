package app.checkout2

import app.callback.DispatchRunnable
import com.dravirel.getgoodys.fragments.BannerFragment
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.services.ServicesBean
import kotlin.jvm.internal.Lambda

internal class BannerLoadedCallback(
    private val bannerFragment: BannerFragment,
    private val bannerDtoDepartments: BannerDto
) : Lambda<Unit>(1),
    (ServicesBean) -> Unit {

    override fun invoke(servicesBean: ServicesBean) {
        if (bannerFragment!!.mainActivity != null) {
            bannerFragment!!.isUnavailable
        } else {
            return
        }
        // Hands the banner to DispatchRunnable on the UI thread. servicesBean is unused, and
        // nothing is dispatched when mainActivity is null.
        bannerFragment!!.mainActivity!!.runOnUiThread(
            DispatchRunnable(
                bannerFragment,
                bannerDtoDepartments
            )
        )
    }
}
