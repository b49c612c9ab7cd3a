// Stand-in for applandeo material-calendar-view's CalendarView (not served): its month pager
// (`e`, the R8 name the app's merged click listeners turn back and forth by one month).
package com.applandeo.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField
    val e: ViewPager = ViewPager(context).also { addView(it) }
}
