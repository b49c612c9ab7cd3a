// Stands in for Hilt's GeneratedComponentManager under its R8 name dagger.hilt.internal.b: the
// holder of a generated component (the application, an activity). Hilt's own managers and
// EntryPoints read it through the real interface. d() is generatedComponent() under its R8 name;
// each holder overrides one of the two.
package dagger.hilt.internal;

public interface b extends GeneratedComponentManager<Object> {
  default Object d() {
    return generatedComponent();
  }

  @Override
  default Object generatedComponent() {
    return d();
  }
}
