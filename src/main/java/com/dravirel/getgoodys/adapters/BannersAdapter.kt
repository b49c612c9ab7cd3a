/*
 * Feeds a ViewPager2 with one fragment per banner. Each page gets its position and the whole
 * banner list as JSON strings in its arguments. The page decodes them with Gson, then shows, wires
 * clicks for and tracks the banner at that position. Pages copy the list when they are created, so
 * banners must be set before the pager asks for pages. A page rebuilt later reads the list it was
 * given, not the adapter's current one.
 */
package com.dravirel.getgoodys.adapters

import analytics.BannerViewedParams
import app.analytics2.EventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.BannerDto
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import listeners.BannerOnClickListener

class BannersAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Read on every createFragment call and by getItemCount, so the page count follows this list's
     * size.
     */
    var banners: List<BannerDto> = listOf()

    override fun getItemCount() = banners.size

    override fun createFragment(position: Int): PagerItemFragment {
        return PagerItemFragment().apply {
            // Every page receives all banners, one JSON string per entry, so the bundle holds only
            // an int and a string array.
            arguments = bundleOf(
                "position" to position,
                "items" to banners.map { Gson().toJson(it) }.toTypedArray(),
            )
        }
    }

    class PagerItemFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.home_page_banners_item, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Despite its name, images is the page index into the decoded list.
            val images = requireArguments().getInt("position")
            val itemObjects = requireArguments().getStringArray("items")?.map {
                Gson().fromJson(it, BannerDto::class.java)
            }

            val bannerImageHolder = view.findViewById<View>(R.id.image) as SimpleDraweeView
            // Throws if the items array is missing, because the null cast fails, or if the
            // position lies outside the decoded list.
            val banner = itemObjects?.get(images) as BannerDto

            // The listener gets the zero-based page index.
            bannerImageHolder.setOnClickListener(BannerOnClickListener(banner, images))
            bannerImageHolder.setImageURI(banner.imageUrl)
            bannerImageHolder.contentDescription = banner.title
        }

        override fun onResume() {
            super.onResume()

            // The arguments are decoded again here, and a Banner Viewed event is tracked on every
            // resume, not only on the first one.
            val images = requireArguments().getInt("position")
            val itemObjects = requireArguments().getStringArray("items")?.map {
                Gson().fromJson(it, BannerDto::class.java)
            }

            val banner = itemObjects?.get(images) as BannerDto

            MarketplaceApplication.analytics().track(
                EventFactory.create(
                    "Banner Viewed",
                    BannerViewedParams(
                        banner.id,
                        banner.title
                    )
                )
            )
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }
}
