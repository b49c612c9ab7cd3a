// Stands in for Hilt's HiltViewModelFactory under its R8 name dagger.hilt.android.internal.lifecycle.d;
// `b` is its entry point: the view-model providers by class name, handed to Hilt's real factory.
package dagger.hilt.android.internal.lifecycle;

import androidx.lifecycle.ViewModel;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class d {
  private d() {
  }

  public interface b extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    Map<String, Provider<ViewModel>> getViewModelProviders();

    @Override
    default Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return getViewModelProviders();
    }

    @Override
    default Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
