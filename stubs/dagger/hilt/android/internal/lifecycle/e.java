// Stands in for Hilt's ActivityCreatorEntryPoint under its R8 name dagger.hilt.android.internal.lifecycle.e:
// `b` gives the names of the view models the activity's component builds, `e` their component
// builder; Hilt's real factory reads them through the real interface.
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Set;

public interface e extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
  Set<String> b();

  ViewModelComponentBuilder e();

  @Override
  default Set<String> getViewModelKeys() {
    return b();
  }

  @Override
  default ViewModelComponentBuilder getViewModelComponentBuilder() {
    return e();
  }
}
