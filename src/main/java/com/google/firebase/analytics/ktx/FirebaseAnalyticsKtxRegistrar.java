/*
 * Registers the analytics library with the component system by returning a one-element list that
 * holds the platform-info entry built from "fire-analytics-ktx" and its version string.
 */
package com.google.firebase.analytics.ktx;

import com.facebook.internal.security.b;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.c;
import com.google.firebase.platforminfo.f;

import java.util.List;

public final class FirebaseAnalyticsKtxRegistrar implements ComponentRegistrar {
    @Override // com.google.firebase.components.ComponentRegistrar
    public final List<c<?>> getComponents() {
        return b.M(f.a("fire-analytics-ktx", "21.2.0"));
    }
}
