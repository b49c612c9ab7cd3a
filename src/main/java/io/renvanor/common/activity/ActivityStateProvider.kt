package io.renvanor.common.activity

import kotlinx.coroutines.flow.p1

interface ActivityStateProvider {

  /**
   * The star projection means callers cannot rely on the element type.
   */
  fun stateFlow(): p1<*>
}
