package io.renvanor.customer.common.address.presentation.components

/**
 * Where DeliverableAddressCard puts its button: beside the text (BOTTOM_RIGHT) or under it (BOTTOM).
 */
enum class AddressLabelPosition { BOTTOM_RIGHT, BOTTOM }
