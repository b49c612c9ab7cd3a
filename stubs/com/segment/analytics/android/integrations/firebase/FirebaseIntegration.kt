package com.segment.analytics.android.integrations.firebase

import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.Integration

/**
 * Stand-in for Segment's Firebase Analytics destination (not served): its factory makes no
 * integration, so Segment forwards nothing to Firebase.
 */
class FirebaseIntegration private constructor() {
    companion object {
        @JvmField
        val FACTORY: Integration.Factory = object : Integration.Factory {
            override fun create(settings: ValueMap, analytics: Analytics): Integration<*>? = null

            override fun key(): String = "Firebase"
        }
    }
}
