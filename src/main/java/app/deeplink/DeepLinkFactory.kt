/*
 * Builds a SocketFactoryBase from the given SSL socket class and has an empty companion object.
 */
package app.deeplink

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class DeepLinkFactory(
    sslSocketClass: Class<in SSLSocket>,
    sslSocketFactoryClass: Class<in SSLSocketFactory>,
    extraClass: Class<*>
): SocketFactoryBase(sslSocketClass) {
    companion object
}
