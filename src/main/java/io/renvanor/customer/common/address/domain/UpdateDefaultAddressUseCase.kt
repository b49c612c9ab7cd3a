/*
 * Writes the address to the customer repository first and then, unless updateOnly is true, passes
 * the same address to the segment details update; if the repository call throws, the segment
 * update is not reached.
 */
package io.renvanor.customer.common.address.domain

import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase

class UpdateDefaultAddressUseCase(
  private val customerRepository: CustomerRepository,
  private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase,
) {
  suspend fun store(
    address: CustomerAddress,
    phoneNumber: String? = null,
    email: String? = null,
    updateOnly: Boolean = false
  ) {
    customerRepository.updateAddress(address)

    if (updateOnly) return
    updateSegmentDetailsUseCase.update(address = address)
  }
}
