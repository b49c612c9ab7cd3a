// Stands in for com.google.firebase.crashlytics.internal.persistence.b, the R8 name in the build of
// Crashlytics' report file store (Crashlytics is not served): d is the charset its files use.
package com.google.firebase.crashlytics.internal.persistence;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class b {
    public static final Charset d = StandardCharsets.UTF_8;

    private b() {
    }
}
