/*
 * All five fields are required: basket id, three boolean flags and a non-null note.
 */
package io.renvanor.graphql.type

data class SaveDeliveryInstructionsRequestInput(
  val basketId: String,
  val callWhenArrive: Boolean,
  val dontRingBell: Boolean,
  val leaveAtDoor: Boolean,
  val note: String
)
