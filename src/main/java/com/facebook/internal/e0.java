/*
 * Filename filter whose kind picks the rule, and the directory argument is ignored. Kind 0 accepts
 * names that fully match cpu followed by digits, such as cpu0 or cpu12 but not cpufreq. Other
 * kinds accept names starting with event.
 */
package com.facebook.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class e0 implements FilenameFilter {
    public final int a;

    public e0(int kind) {
        this.a = kind;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.a) {
            case 0:
                return Pattern.matches("cpu[0-9]+", str);
            default: {
                Charset charset = com.google.firebase.crashlytics.internal.persistence.b.d;
                return str.startsWith("event");
            }
        }
    }
}
