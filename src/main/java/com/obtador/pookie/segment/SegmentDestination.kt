/*
 * The singleton Destination that SegmentTracker reports as its destination.
 */
package com.obtador.pookie.segment

import com.obtador.pookie.core.Destination

object SegmentDestination : Destination
