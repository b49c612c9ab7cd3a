/*
 * Customer-update input in which every field defaults to Optional.absent(), so a caller sets only
 * the fields to change.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * An absent field is left out of the request, while Optional.present(null) sends an explicit null.
 */
data class UpdateCustomerInput(
  val email: Optional<String?> = Optional.absent(),
  val firstName: Optional<String?> = Optional.absent(),
  val isSubscribe: Optional<Boolean?> = Optional.absent(),
  val isSurvey: Optional<Boolean?> = Optional.absent(),
  val lastName: Optional<String?> = Optional.absent(),
  val name: Optional<String?> = Optional.absent(),
  val phoneNumber: Optional<String?> = Optional.absent(),
  val photoURL: Optional<String?> = Optional.absent(),
  val userUid: Optional<String?> = Optional.absent()
)
