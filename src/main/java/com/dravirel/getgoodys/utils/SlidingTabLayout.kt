/*
 * A horizontally scrolling tab bar. setViewPager fills a TabStripView with one tab per page of the
 * pager's StorePagerAdapter, built from a custom layout when layoutResId is set and from a bold,
 * centred TextView otherwise. An inner PageChangeListener registered on the pager keeps the
 * strip's selected position and offset in step with paging, scrolls the bar to keep the current
 * tab in view, and forwards each callback to an optional outside listener. Tapping a tab selects
 * its page and tracks that page's content item. The layout ids and setTabImageViewHidden must be
 * set before setViewPager, because tabs are built only there.
 */
package com.dravirel.getgoodys.utils

import analytics.PageContentItem
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.catalog.StorePagerAdapter
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.capitalizeWords
import com.facebook.drawee.view.SimpleDraweeView
import app.checkout.helpers.AndroidUtils.parseUri

class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs, 0) {

    /**
     * 24dp in pixels, for example 48px at density 2.0; scrollToTab leaves this much room left of
     * the current tab.
     */
    private val scrollOffset: Int
    private val tabStrip: TabStripView
    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private val internalPageChangeListener = PageChangeListener()
    private var tabLayoutResId: Int = 0
    private var tabTextViewId: Int = 0
    private var tabImageViewId: Int = 0
    private var tabImageViewHidden: Boolean = false
    /**
     * Last position seen by onPageScrolled; used to clear the previous tab's selected state.
     */
    var lastSelectedPosition: Int = 0

    /** The tab layout and its title and image views, as the favourites screen sets them. */
    var layoutResId: Int
        get() = tabLayoutResId
        set(value) {
            tabLayoutResId = value
        }
    var titleViewId: Int
        get() = tabTextViewId
        set(value) {
            tabTextViewId = value
        }
    var imageViewId: Int
        get() = tabImageViewId
        set(value) {
            tabImageViewId = value
        }

    init {
        isHorizontalScrollBarEnabled = false
        // Stretches the strip to the bar's width when the tabs together are narrower.
        isFillViewport = true
        scrollOffset = (24 * resources.displayMetrics.density).toInt()
        tabStrip = TabStripView(context)
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setCustomTabColorizer(tabColorizer: TabColorizer?) {
        tabStrip.customTabColorizer = tabColorizer
        tabStrip.invalidate()
    }

    fun setDividerColors(vararg colors: Int) {
        tabStrip.customTabColorizer = null
        tabStrip.invalidate()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    /**
     * The copy means later changes to the caller's array do not reach the strip.
     */
    fun setSelectedIndicatorColors(vararg colors: Int) {
        tabStrip.customTabColorizer = null
        tabStrip.defaultTabColorizer.indicatorColors = colors.copyOf()
        tabStrip.invalidate()
    }

    /**
     * Read only while setViewPager builds tabs.
     */
    fun setTabImageViewHidden(tabImageViewHidden: Boolean) {
        this.tabImageViewHidden = tabImageViewHidden
    }

    /**
     * Clears old tabs and unhooks the listener from the previous pager; null leaves the strip
     * empty. The adapter must be a StorePagerAdapter, otherwise the cast throws.
     */
    fun setViewPager(viewPager: ViewPager?) {
        tabStrip.removeAllViews()

        this.viewPager?.removeOnPageChangeListener(internalPageChangeListener)
        this.viewPager = viewPager
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalPageChangeListener)
            val adapter = viewPager.adapter as StorePagerAdapter
            val count = adapter.count

            // A count of 0 gives an empty range and no tabs.
            for (i in 0..count - 1) {
                var tabView: TextView? = null
                var tabView1: View? = null

                var tabImageView: SimpleDraweeView? = null

                if (tabLayoutResId != 0) {
                    tabView1 = LayoutInflater.from(context).inflate(tabLayoutResId, tabStrip, false)
                    tabView = tabView1.findViewById<TextView>(tabTextViewId)
                    // The image view is optional; when hidden it is set to GONE instead of loading
                    // the page image.
                    tabImageView = tabView1.findViewById<View>(tabImageViewId) as SimpleDraweeView?
                    if (tabImageView != null) {
                        if (!tabImageViewHidden) {
                            val imageUrl = adapter.getPageImage(i)
                            tabImageView.setImageURI(parseUri(imageUrl))
                        } else {
                            tabImageView.setVisibility(View.GONE)
                        }
                    }
                }

                // The default tab is built only when no custom layout is set: 12sp bold text, 16dp
                // padding on all sides, and the theme's selectable background.
                if (tabView1 == null) {
                    tabView1 = TextView(context)
                    tabView1.gravity = Gravity.CENTER
                    val fontSize = 12
                    tabView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
                    tabView1.typeface = Typeface.DEFAULT_BOLD
                    val outValue = TypedValue()
                    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    tabView1.setBackgroundResource(outValue.resourceId)
                    tabView1.setAllCaps(true)
                    val padding = (16 * resources.displayMetrics.density).toInt()
                    tabView1.setPadding(padding, padding, padding, padding)
                }

                // A custom layout without a title view works only if its root is a TextView;
                // otherwise tabView stays null and the !! below throws.
                if (tabView == null && tabView1 is TextView) tabView = tabView1


                tabView!!.text = adapter.e(i).toString().capitalizeWords()
                val pageContent = adapter.getPageContent(i)
                // The listener goes on the tab's root, which TabClickListener matches by identity.
                tabView1.setOnClickListener(TabClickListener(pageContent))

                tabStrip.addView(tabView1)

            }
        }
    }

    /**
     * Remembers the scroll state so onPageSelected moves the indicator only when no drag or settle
     * is running, since onPageScrolled already tracks those.
     */
    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        private var scrollState: Int = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val tabCount = tabStrip.childCount
            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return
            }

            tabStrip.selectedPosition = position
            tabStrip.selectionOffset = positionOffset
            tabStrip.invalidate()

            val child = tabStrip.getChildAt(position)
            // The fraction of the current tab's width, for example 0.5 of a 200px tab gives 100px,
            // so the bar moves smoothly toward the next tab.
            val extraOffset = if (child != null)
                (positionOffset * child.width).toInt()
            else
                0
            scrollToTab(position, extraOffset)

            if (pageChangeListener != null) {
                pageChangeListener!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            // Assumes every tab holds a TextView with id textView; the current tab is marked
            // selected and the previous one cleared.
            if (resources.getBoolean(R.bool.setCategoriesColorsSelector)) {
                if (child != null){
                    child.findViewById<TextView>(R.id.textView).isSelected = true
                }
                if (position != lastSelectedPosition) {
                    var lastSelectedChild = tabStrip.getChildAt(lastSelectedPosition)
                    if (lastSelectedChild != null){
                        lastSelectedChild.findViewById<TextView>(R.id.textView).isSelected = false
                    }
                }
            }

            lastSelectedPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state

            if (pageChangeListener != null) {
                pageChangeListener!!.onPageScrollStateChanged(state)
            }
        }

        override fun onPageSelected(position: Int) {
            // Idle means the page changed without a drag, so the indicator jumps straight to it
            // with no offset.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = position
                tabStrip.selectionOffset = 0f
                tabStrip.invalidate()
                scrollToTab(position, 0)
            }
            if (pageChangeListener != null) {
                pageChangeListener!!.onPageSelected(position)
            }
        }
    }

    /**
     * Finds the tapped tab's index by identity, selects that page, and tracks pageClickListener
     * only when it is non-null.
     */
    inner class TabClickListener(private val pageClickListener :PageContentItem?) : OnClickListener {

        override fun onClick(v: View) {

            val tabCount = tabStrip.childCount
            if (tabCount > 0) {
                for (i in 0..tabCount - 1) {
                    if (v === tabStrip.getChildAt(i)) {
                        viewPager!!.currentItem = i
                        pageClickListener?.let {
                            MarketplaceApplication.analytics().track(it)
                        }
                        break
                    }
                }
            }
        }

    }

    /**
     * Scrolls so the tab's left edge, plus positionOffset, sits scrollOffset from the bar's start.
     * The first tab with no offset stays flush at 0. For example, a tab at left 300 with offset 0
     * and a 48px scrollOffset gives scrollTo(252).
     */
    fun scrollToTab(tabIndex: Int, positionOffset: Int) {
        val tabCount = tabStrip.childCount
        if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
            return
        }

        val selectedChild = tabStrip.getChildAt(tabIndex)
        if (selectedChild != null) {
            val extraOffset = positionOffset
            var x = selectedChild.left + extraOffset
            if (tabIndex > 0 || extraOffset > 0) {
                x = x-scrollOffset
            }

            scrollTo(x, 0)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (viewPager != null) {
            // Puts the bar back on the pager's current page whenever the view is attached.
            scrollToTab(viewPager!!.currentItem, 0)
        }
    }

    interface TabColorizer {

    }
}
