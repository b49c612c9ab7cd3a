/*
 * Abstract type joining ViewModelComponent, GeneratedComponent and one more library interface; it
 * has no members.
 */
package io.renvanor.customer;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelBase implements dagger.hilt.android.internal.lifecycle.d.b,
      dagger.hilt.android.components.ViewModelComponent,
      GeneratedComponent {
}
