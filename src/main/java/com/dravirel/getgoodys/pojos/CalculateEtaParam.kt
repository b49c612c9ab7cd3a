/*
 * Request parameters for an ETA calculation: a store id and a coordinate.
 */
package com.dravirel.getgoodys.pojos

import com.dravirel.getgoodys.pojos.services.Coord

class CalculateEtaParam(val storeId: String, val coord: Coord) {

}
