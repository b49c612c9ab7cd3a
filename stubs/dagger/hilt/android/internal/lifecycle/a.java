// Hilt's DefaultViewModelFactories under its R8 name dagger.hilt.android.internal.lifecycle.a:
// a(activity, factory) is getActivityFactory, handing on to the real one.
package dagger.hilt.android.internal.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.m0;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class a {
  private a() {
  }

  public static m0.b a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(activity, delegate);
    return new m0.b() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return factory.create(modelClass, extras);
      }
    };
  }
}
