// Stands in for com.google.android.gms.common.internal.i1, the R8 name in the build of the
// Handler.Callback that Play services' service-connection code installs on its handler.
package com.google.android.gms.common.internal;

import android.os.Handler;

public interface i1 extends Handler.Callback {
}
