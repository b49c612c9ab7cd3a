/*
 * Turns a click into a rating on the FeedbackSheet target: 0 applies a dislike, 1 a like, and any
 * other code throws.
 */
package com.dravirel.getgoodys.libs.alertdialog

import android.view.View

class FeedbackClickListener(private val action: Int, private val target: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as FeedbackSheet).applyRating(false)
            1 -> (target as FeedbackSheet).applyRating(true)
            else -> throw NullPointerException()
        }
    }
}
