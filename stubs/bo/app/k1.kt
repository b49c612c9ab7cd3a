// Stand-in for bo.app.k1 (R8 name in the Braze SDK, not served): the in-app message trigger event
// that w0 hands to the trigger manager with its action id.
package bo.app

class k1
