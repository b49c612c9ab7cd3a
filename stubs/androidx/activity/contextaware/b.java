// androidx.activity's OnContextAvailableListener under its R8 name androidx.activity.contextaware.b
// (a(context) is onContextAvailable), so the real ComponentActivity calls it.
package androidx.activity.contextaware;

import android.content.Context;

public interface b extends OnContextAvailableListener {
  void a(Context context);

  @Override
  default void onContextAvailable(Context context) {
    a(context);
  }
}
