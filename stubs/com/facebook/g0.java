// Stands in for com.facebook.g0, the R8 name in the build of the Facebook SDK's GraphResponse
// (Facebook gets plain stand-ins here); no member is called.
package com.facebook;

public final class g0 {
}
