// Stand-in for the app's config gateway (https://gateway.example), which can't be reached here: a small HTTP server on
// this machine. It decodes each request the way the gateway does (Base64 in the app's own alphabet, see
// app.media.TableCodec) and answers from what it decoded: the curtain list comes from curtains.json beside this file,
// with the curtain pictures it serves itself.
package gateway

import app.media.TableCodec
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.util.Base64

object GatewayServer {
    private const val STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    private val custom = String(TableCodec.encodeTable, Charsets.US_ASCII)
    private val gson = Gson()
    private var server: HttpServer? = null

    /** Serves at the address of the system property gateway.domain (a loopback URL); already serving is fine. */
    fun start() {
        if (server != null) return
        val uri = URI(System.getProperty("gateway.domain") ?: return)
        server = try {
            HttpServer.create(InetSocketAddress(uri.host, uri.port), 0)
        } catch (inUse: BindException) {
            return
        }.apply {
            createContext("/config/v1/get_pic_config") { exchange -> answer(exchange) { curtains(uri) } }
            createContext("/curtains/") { exchange ->
                val picture = GatewayServer::class.java.getResourceAsStream("/gateway" + exchange.requestURI.path)?.readBytes()
                reply(exchange, if (picture == null) 404 else 200, picture ?: ByteArray(0), "image/png")
            }
            start()
        }
    }

    /** The gateway's Base64: the standard encoding without padding, written in the app's alphabet. */
    fun encode(bytes: ByteArray): String =
        Base64.getEncoder().withoutPadding().encodeToString(bytes).map { custom[STANDARD.indexOf(it)] }.joinToString("")

    fun decode(text: String): ByteArray =
        Base64.getDecoder().decode(text.trimEnd('=').map { STANDARD[custom.indexOf(it)] }.joinToString(""))

    private fun curtains(uri: URI): Any =
        gson.fromJson(javaClass.getResource("/gateway/curtains.json")!!.readText(), Array<JsonObject>::class.java).map {
            mapOf("picUrl" to "$uri/curtains/${it["picFile"].asString}", "picTitle" to it["picTitle"].asString, "hotValue" to it["hotValue"].asInt)
        }

    /** Decodes the request's data (a JSON object) and answers with the encoded result of handle(request). */
    private fun answer(exchange: HttpExchange, handle: (JsonObject) -> Any) {
        val body = try {
            val envelope = gson.fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java)
            val request = gson.fromJson(decode(envelope["data"].asString).decodeToString(), JsonObject::class.java)
            val data = encode(gson.toJson(handle(request)).toByteArray())
            mapOf("code" to 0, "msg" to "", "data" to mapOf("data" to data, "timestamp" to System.currentTimeMillis().toString()))
        } catch (bad: RuntimeException) {
            mapOf("code" to 400, "msg" to bad.toString())
        }
        reply(exchange, if (body["code"] == 0) 200 else 400, gson.toJson(body).toByteArray(), "application/json")
    }

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
