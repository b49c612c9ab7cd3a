/*
 * Declares the components this auth library contributes: a FirebaseAuth component that is also
 * published under the internal b type and depends on the app, heartbeat and jj classes, a
 * heartbeat component, and a platform-info entry named "fire-auth". provideFirebaseAuth reads from
 * the container the same three classes that getComponents lists as dependencies.
 */
package com.google.firebase.auth;

import androidx.annotation.Keep;

import com.google.android.gms.internal.firebase_auth_api.jj;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Arrays;
import java.util.List;

@Keep
public class FirebaseAuthRegistrar implements ComponentRegistrar {

    // Builds the FirebaseAuth instance from the container's dependencies
    public static FirebaseAuth provideFirebaseAuth(com.google.firebase.components.d container) {
        // The app is fetched through e and the other two classes through o, and all three also
        // appear as dependency entries in getComponents.
        return new com.google.firebase.auth.internal.b1(container.e(com.google.firebase.e.class), container.o(jj.class),
                container.o(com.google.firebase.heartbeatinfo.h.class));
    }

    @Override // com.google.firebase.components.ComponentRegistrar
    @Keep
    public List<com.google.firebase.components.c<?>> getComponents() {
        com.google.firebase.components.c.a builder = new com.google.firebase.components.c.a<>(FirebaseAuth.class,
                new Class[]{com.google.firebase.auth.internal.b.class});
        builder.a(new com.google.firebase.components.k(1, 0, com.google.firebase.e.class));
        builder.a(new com.google.firebase.components.k(1, 1, com.google.firebase.heartbeatinfo.h.class));
        builder.a(new com.google.firebase.components.k(0, 1, jj.class));
        builder.f = androidx.compose.foundation.text.selection.g.f;
        com.google.firebase.components.c<?> authComponent = builder.b();
        androidx.appcompat.f heartbeatFactory = new androidx.appcompat.f();
        com.google.firebase.components.c.a heartbeatBuilder = com.google.firebase.components.c.a(com.google.firebase.heartbeatinfo.g.class);
        heartbeatBuilder.e = 1;
        heartbeatBuilder.f = new com.google.firebase.components.a(heartbeatFactory, 0);
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries; the
        // order is auth component, heartbeat component, platform info.
        return Arrays.asList(authComponent, heartbeatBuilder.b(), com.google.firebase.platforminfo.f.a("fire-auth", "21.2.0"));
    }
}
