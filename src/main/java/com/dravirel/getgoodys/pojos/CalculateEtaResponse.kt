/*
 * Response bean carrying the promiseTime returned for an ETA calculation as an Int.
 */
package com.dravirel.getgoodys.pojos

class CalculateEtaResponse(val promiseTime : Int): ResponseBean() {
}
