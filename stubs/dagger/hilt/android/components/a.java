// Stands in for Hilt's ActivityRetainedComponent under its R8 name dagger.hilt.android.components.a:
// the component that lives as long as an activity's retained view models.
package dagger.hilt.android.components;

public interface a extends ActivityRetainedComponent {
}
