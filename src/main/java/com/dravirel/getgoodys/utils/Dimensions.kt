package com.dravirel.getgoodys.utils

/** Density-independent pixels to pixels (AppUtils.dpToPx). */
fun dpToPx(dp: Int): Int = AppUtils.dpToPx(dp)
