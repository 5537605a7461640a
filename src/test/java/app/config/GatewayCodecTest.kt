/*
 * Checks that the app's Base64 helpers and GatewayServer's codec agree in both directions, for
 * inputs of zero to five bytes.
 */
package app.config

import gateway.GatewayServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class GatewayCodecTest {
    private fun codec(name: String, type: Class<*>) =
        Class.forName("app.config.RequestProjectConfigKt").getDeclaredMethod(name, type).apply { isAccessible = true }

    @Test
    fun theAppsBase64AndTheGatewaysAgreeOnLengthsZeroToFive() {
        val encode = codec("encodeBase64", ByteArray::class.java)
        val decode = codec("decodeBase64", ByteArray::class.java)
        for (length in 0..5) {
            val bytes = ByteArray(length) { (it * 97 - 3).toByte() }
            val sent = encode.invoke(null, bytes) as String
            // Output is unpadded: lengths 0 to 5 encode to 0, 2, 3, 4, 6 and 7 characters.
            assertEquals((length * 4 + 2) / 3, sent.length)
            assertArrayEquals(bytes, GatewayServer.decode(sent))
            assertArrayEquals(bytes, decode.invoke(null, GatewayServer.encode(bytes).toByteArray()) as ByteArray)
        }
    }
}
