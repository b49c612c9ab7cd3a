// Hilt's ActivityComponentManager under its R8 name dagger.hilt.android.internal.managers.a:
// d() is generatedComponent(), handing on to the real manager.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

public final class a {
  private final ActivityComponentManager manager;

  public a(Activity activity) {
    this.manager = new ActivityComponentManager(activity);
  }

  public Object d() {
    return manager.generatedComponent();
  }
}
