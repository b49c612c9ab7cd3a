// Stands in for Hilt's ServiceComponentManager under its R8 name dagger.hilt.android.internal.managers.f;
// `a` is its entry point that hands a service component builder to Hilt's real manager.
package dagger.hilt.android.internal.managers;

public final class f {
  private f() {
  }

  public interface a extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  }
}
