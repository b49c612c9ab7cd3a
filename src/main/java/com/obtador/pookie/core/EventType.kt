/*
 * The two event kinds; SegmentTracker sends Screen and Track to different Analytics calls.
 */
package com.obtador.pookie.core

sealed class EventType {
    object Screen : EventType()
    object Track : EventType()
}
