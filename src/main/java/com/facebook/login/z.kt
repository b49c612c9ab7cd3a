package com.facebook.login

import android.content.Intent
import androidx.activity.result.c

class z {
    /**
     * Null until assigned, so readers must check it before use.
     */
    @JvmField
    var a: c<Intent>? = null
}
