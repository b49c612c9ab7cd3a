package io.renvanor.graphql.fragment

import io.renvanor.graphql.type.PostOrderStateEnum
import java.time.Instant

interface Schedule {
  val subtitle: PostOrderStateEnum

  /**
   * typename and metrics are both non-null Instants, and no order between them is enforced.
   */
  val typename: Instant

  val metrics: Instant
}
