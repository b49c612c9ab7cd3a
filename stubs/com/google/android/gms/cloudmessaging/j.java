// Stands in for com.google.android.gms.cloudmessaging.j, the R8 name in the build of the
// Handler.Callback that Play services' cloud-messaging RPC installs on its handler.
package com.google.android.gms.cloudmessaging;

import android.os.Handler;

public interface j extends Handler.Callback {
}
