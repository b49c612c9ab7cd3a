/*
 * Mutable holder for an optional Intent launcher, null until assigned.
 */
package com.facebook.login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class z {
    @JvmField
    var a: ActivityResultLauncher<Intent>? = null
}
