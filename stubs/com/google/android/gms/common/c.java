// Stands in for com.google.android.gms.common.c, the R8 name in the build of Play services'
// Feature (a named, versioned API feature); hands on to the real Feature from play-services-basement.
package com.google.android.gms.common;

public class c extends Feature {
    public c(long version, String name) {
        super(name, version);
    }
}
