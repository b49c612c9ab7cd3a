// Stand-in for com.braze.events.h (R8 name, Braze SDK not served): an SDK event type subscribers register for.
package com.braze.events

class h
