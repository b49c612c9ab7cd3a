/*
 * Converts a turf's list of coordinates into a smoothed, closed outline of LatLng points for
 * drawing on a map. turfPoly computes the outline on first access, stores it in polygone and
 * returns that cached list afterwards. An empty points list leaves polygone null, so the
 * computation runs again on the next access, and a value assigned to polygone directly is returned
 * without any computation.
 */
package com.dravirel.getgoodys.pojos

import com.dravirel.getgoodys.pojos.services.Coord
import com.dravirel.getgoodys.utils.AppUtils
import com.google.android.gms.maps.model.LatLng

class MarketStoreTurf {
    var id: String? = null
    var points: List<Coord> = emptyList()

    var polygone: List<LatLng>? = null

    // Smoothed outline of the turf, built once from the points and cached in polygone
    val turfPoly: List<LatLng>?
        get() {
            if (polygone == null) {
                val list = ArrayList<LatLng>()
                if (points.isNotEmpty()) {
                    for (point in points)
                        list.add(LatLng(point.lat.toDouble(), point.lon.toDouble()))
                    val formatter = AppUtils.formatter
                    // close the polygon if the first and last points differ
                    if (list[0].latitude != list[list.size - 1].latitude ||
                        list[0].longitude != list[list.size - 1].longitude
                    ) {
                        list.add(
                            LatLng(
                                list[0].latitude,
                                list[0].longitude
                            )
                        )
                    }
                    // Pads both ends so each segment has neighbours: a copy of the last point goes
                    // in front, and after that shift list[1] is the original first point, which is
                    // appended at the end.
                    list.add(0, LatLng(list[list.size - 1].latitude, list[list.size - 1].longitude))
                    list.add(LatLng(list[1].latitude, list[1].longitude))
                    // n is the last index, so x and y hold one entry per padded point.
                    val n: Int = list.size - 1
                    val x = DoubleArray(n + 1)
                    val y = DoubleArray(n + 1)
                    for (i in list.indices) {
                        x[i] = list[i].latitude
                        y[i] = list[i].longitude
                    }
                    val g: ArrayList<LatLng> = ArrayList()
                    // Each pass evaluates a uniform cubic B-spline segment between points i and
                    // i+1, with i0 and i3 clamped to 0..n as outer control points; for 3 distinct
                    // points the ring grows to 4, padding makes 6, n is 5 and segments i = 0..4
                    // are sampled.
                    for (i in 0..n - 1) {
                        var t = 0f
                        val i0 = maxOf(i - 1, 0)
                        val i3 = minOf(i + 2, n)
                        while (t < 1) {
                            // t steps by 0.2 from 0 while below 1, and p is offset by 0.1, so
                            // samples land near 0.1, 0.3, 0.5, 0.7 and 0.9 along the segment.
                            val p = t.toDouble() + 0.1
                            val nx = (-x[i0] + x[i + 1]) / 2 * p +
                                    (Math.pow(p, 2.0) * ((x[i0] - 2 * x[i] + x[i + 1]) / 2) +
                                            Math.pow(p, 3.0) * ((-x[i0] + 3 * x[i] - 3 * x[i + 1] + x[i3]) / 6)) +
                                    (x[i0] + (4 * x[i] + x[i + 1])) / 6

                            val ny = (-y[i0] + y[i + 1]) / 2 * p +
                                    (Math.pow(p, 2.0) * ((y[i0] - 2 * y[i] + y[i + 1]) / 2) +
                                            Math.pow(p, 3.0) * ((-y[i0] + 3 * y[i] - 3 * y[i + 1] + y[i3]) / 6)) +
                                    (y[i0] + (4 * y[i] + y[i + 1])) / 6

                            g.add(LatLng(nx, ny))
                            t = (t.toDouble() + 0.2).toFloat()
                        }
                    }
                    polygone = g
                }
            }
            return polygone
        }
}
