/*
 * Response bean for one Address; reading address before it is set throws.
 */
package com.dravirel.getgoodys.pojos

class AddressResponse : ResponseBean() {
    lateinit var address: Address
}
