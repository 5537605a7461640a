// Stand-in for the app's config gateway (https://gateway.example), which can't be reached here: a small HTTP server on
// this machine. It decodes each request the way the gateway does (Base64 in the app's own alphabet, see
// app.media.TableCodec) and answers from what it decoded: the curtain list comes from curtains.json beside this file,
// with the curtain pictures it serves itself. It also stands in for the portrait-cutout service that the gateway signs
// for: the signature endpoint turns the body hash it is sent into a keyed signature header for its own cutout endpoint,
// which checks that header against the hash of the body it gets and cuts the portrait out of the uploaded picture (plain
// Base64 with no line breaks, 5 MB at most): the background, reached by flood fill from the borders through colours near
// the border's, becomes transparent.
package gateway

import app.media.TableCodec
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URI
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.abs

object GatewayServer {
    private const val STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    private val custom = String(TableCodec.encodeTable, Charsets.US_ASCII)
    private val gson = Gson()
    private var server: HttpServer? = null
    private val key = UUID.randomUUID().toString().toByteArray()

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
            createContext("/config/v1/get_txvcm_signature") { exchange ->
                answer(exchange) { mapOf("url" to "$uri/cutout", "headers" to listOf(mapOf("code" to "X-Signature", "value" to sign(it["signature"].asString)))) }
            }
            createContext("/cutout") { exchange ->
                val body = exchange.requestBody.readBytes()
                val signed = exchange.requestHeaders.getFirst("X-Signature") == sign(hex(MessageDigest.getInstance("SHA-256").digest(body)))
                val answer = if (!signed) error("AuthFailure.SignatureFailure", "the signature does not match the body") else {
                    val image = gson.fromJson(body.decodeToString(), JsonObject::class.java)["Image"].asString
                    val picture = runCatching { Base64.getDecoder().decode(image) }.getOrNull()
                    if (picture != null && picture.size > 5 * 1024 * 1024) error("FailedOperation.ImageSizeExceed", "the picture is over 5 MB")
                    else picture?.let { ImageIO.read(it.inputStream()) }?.let { cutout(it) }
                        ?: error("FailedOperation.ImageDecodeFailed", "the picture can't be read")
                }
                reply(exchange, 200, gson.toJson(mapOf("Response" to answer)).toByteArray(), "application/json")
            }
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

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private fun sign(bodyHash: String): String =
        hex(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(bodyHash.toByteArray()))

    private fun error(code: String, message: String) =
        mapOf("Error" to mapOf("Code" to code, "Message" to message), "RequestId" to UUID.randomUUID().toString())

    /** The picture with its background made transparent; an error when less than a hundredth of it is left. */
    private fun cutout(picture: BufferedImage): Map<String, Any> {
        val width = picture.width
        val height = picture.height
        val border = (0 until width).flatMap { listOf(it to 0, it to height - 1) } + (0 until height).flatMap { listOf(0 to it, width - 1 to it) }
        val rgb = border.map { (x, y) -> picture.getRGB(x, y) }
        val reference = IntArray(3) { channel -> rgb.sumOf { (it shr (16 - channel * 8)) and 0xFF } / rgb.size }
        fun near(color: Int) = (0 until 3).sumOf { abs(((color shr (16 - it * 8)) and 0xFF) - reference[it]) } < 96
        val background = BooleanArray(width * height)
        val queue = ArrayDeque(border.filter { (x, y) -> near(picture.getRGB(x, y)) })
        queue.forEach { (x, y) -> background[y * width + x] = true }
        while (queue.isNotEmpty()) {
            val (x, y) = queue.removeFirst()
            for ((nx, ny) in listOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                if (nx in 0 until width && ny in 0 until height && !background[ny * width + nx] && near(picture.getRGB(nx, ny))) {
                    background[ny * width + nx] = true
                    queue.addLast(nx to ny)
                }
            }
        }
        if (background.count { !it } < width * height / 100) return error("FailedOperation.NoBodyDetected", "no portrait in the picture")
        val result = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until height) for (x in 0 until width) {
            if (background[y * width + x]) continue
            result.setRGB(x, y, picture.getRGB(x, y) or (0xFF shl 24))
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(result, "png", it) }.toByteArray()
        return mapOf("ResultImage" to Base64.getEncoder().encodeToString(png), "RequestId" to UUID.randomUUID().toString())
    }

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
