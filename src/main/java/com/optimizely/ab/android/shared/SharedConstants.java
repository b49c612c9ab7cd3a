/*
 * Declares a constant VERSION, set to zero by a static initializer.
 */
package com.optimizely.ab.android.shared;

import java.util.LinkedList;

public final class SharedConstants {

    public static final int VERSION;

    static {
        VERSION = 0;
        new LinkedList<>();
    }
}
