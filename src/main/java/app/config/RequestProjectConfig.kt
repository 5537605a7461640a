/*
 * Sends a JSON request with a Base64-encoded body and returns the Base64-decoded reply as text.
 * The map is serialized with the shared Gson, encoded by encodeBase64, wrapped with a millisecond
 * timestamp, and posted to the configured domain plus the given path. The response JSON's inner
 * data field goes through decodeBase64 and is read as UTF-8. Both codec helpers are private, so
 * the request function is the only entry point.
 */
package app.config

import android.util.Log
import app.base.AppContextHolder
import app.media.AppFlags
import app.media.Base64DecodeTable
import app.media.TableCodec
import com.obvavo.core.data.EncryptRequest
import com.obvavo.core.data.ProjectConfigEncryptResponse
import com.obvavo.core.extensions.StrictJsonSyntaxException
import http.HttpClient
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Failures are thrown as exceptions; the returned Result is only ever a success.
 */
@Throws(IOException::class)
fun requestProjectConfig(path: String, jsonMap: Map<String, Any?>): Result<String> {
    val gson = AppContextHolder.globalVM.gson
    val json = gson.toJson(jsonMap)
    // The whole JSON text is encoded as one block, without padding characters.
    val jsonStr: String = encodeBase64(json.toByteArray())
    // The second field is the current time in epoch milliseconds, written as a decimal string.
    val requestBody = EncryptRequest(
        jsonStr, "${System.currentTimeMillis()}"
    )
    val reqStr = gson.toJson(requestBody)
    val headers = Headers.Builder().add("Content-Type", "application/json").build()
    val httpClient = HttpClient(30, 6)
    val request: Request
    try {
        // A domain-plus-path that is not a valid URL makes the builder throw
        // IllegalArgumentException, which is caught below.
        request = Request.Builder()
            .url(AppContextHolder.globalVM.initParam.domain + path).post(
                RequestBody.create(
                    headers["Content-Type"]?.let { contentType ->
                        contentType.toMediaTypeOrNull()
                    }, reqStr
                )
            ).headers(headers).build()

    } catch (e: IllegalArgumentException) {
        val inputText = e.toString()
        if (AppFlags.enabled.get()) {
            Log.e("ZTag", inputText)
        }
        // Callers see a RuntimeException that carries the original class name and message, not the
        // IllegalArgumentException itself.
        throw RuntimeException("${e::class.java.name}-${e.message}")
    }
    val response = httpClient.execute(request)
    // A null body throws here instead of yielding an empty string.
    val result = response.body!!.string()
    val configData = gson.fromJson(result, ProjectConfigEncryptResponse::class.java)
        ?: throw StrictJsonSyntaxException("In strict mode, gson cannot convert the json into a data object")
    //Base64
    val decoded = decodeBase64(configData.data!!.data.toByteArray())
    // Malformed Base64 in the reply throws IllegalArgumentException from decodeBase64 before this
    // conversion.
    return Result.success(String(decoded, StandardCharsets.UTF_8))
}

/**
 * Base64-encodes [input] without padding and without line wrapping space in the output size.
 */
private fun encodeBase64(input: ByteArray): String {
    val len = input.size
    val encoder = TableCodec()
    // Each whole three-byte group takes four characters, and a one- or two-byte remainder adds two
    // or three: 5 input bytes give 4 + 3 = 7 characters.
    var outputLen = len / 3 * 4
    when (len % 3) {
        1 -> outputLen += 2
        2 -> outputLen += 3
    }
    val output = ByteArray(outputLen)
    encoder.output = output
    var count = encoder.count
    val tail = encoder.tail
    var p = 0
    // -1 means no group was completed from the tail; a real 24-bit group value is never negative.
    var v = -1
    // Complete a group left over in the encoder's tail
    when (encoder.tailLen) {
        // One leftover byte plus the first two input bytes form a full group, so input reading
        // resumes at index 2.
        1 -> if (2 <= len) {
            v = ((tail[0].toInt() and 0xff) shl 16) or
                ((input[0].toInt() and 0xff) shl 8) or
                (input[1].toInt() and 0xff)
            encoder.tailLen = 0
            p = 2
        }
        2 -> if (1 <= len) {
            v = ((tail[0].toInt() and 0xff) shl 16) or
                ((tail[1].toInt() and 0xff) shl 8) or
                (input[0].toInt() and 0xff)
            encoder.tailLen = 0
            p = 1
        }
    }
    val alphabet = encoder.alphabet
    var op = 0
    if (v != -1) {
        output[0] = alphabet[(v shr 18) and 0x3f]
        output[1] = alphabet[(v shr 12) and 0x3f]
        output[2] = alphabet[(v shr 6) and 0x3f]
        output[3] = alphabet[v and 0x3f]
        op = 4
        // count counts down groups; when it reaches zero, a newline byte (10) is written and the
        // counter restarts at 19.
        if (--count == 0) {
            output[op++] = 10
            count = 19
        }
    }
    // Each three input bytes become four alphabet characters, taking 6 bits at a time from the
    // 24-bit value.
    while (p + 3 <= len) {
        v = ((input[p].toInt() and 0xff) shl 16) or
            ((input[p + 1].toInt() and 0xff) shl 8) or
            (input[p + 2].toInt() and 0xff)
        output[op] = alphabet[(v shr 18) and 0x3f]
        output[op + 1] = alphabet[(v shr 12) and 0x3f]
        output[op + 2] = alphabet[(v shr 6) and 0x3f]
        output[op + 3] = alphabet[v and 0x3f]
        p += 3
        op += 4
        if (--count == 0) {
            output[op++] = 10
            count = 19
        }
    }
    // Remaining one or two bytes, written without padding
    val tailLen = encoder.tailLen
    // Exactly one byte remains: its 8 bits shifted left by 4 give 12 bits, written as two
    // characters, so a 4-byte input ends with 2 characters.
    if (p - tailLen == len - 1) {
        var t = 0
        v = ((if (tailLen > 0) tail[t++] else input[p]).toInt() and 0xff) shl 4
        encoder.tailLen = tailLen - t
        output[op] = alphabet[(v shr 6) and 0x3f]
        output[op + 1] = alphabet[v and 0x3f]
    } else if (p - tailLen == len - 2) {
        var t = 0
        // Two bytes remain: 16 bits shifted left by 2 give 18 bits, written as three characters.
        v = ((if (tailLen > 1) tail[t++] else input[p++]).toInt() and 0xff) shl 10
        v = v or (((if (tailLen > 0) tail[t++] else input[p]).toInt() and 0xff) shl 2)
        encoder.tailLen = tailLen - t
        output[op] = alphabet[(v shr 12) and 0x3f]
        output[op + 1] = alphabet[(v shr 6) and 0x3f]
        output[op + 2] = alphabet[v and 0x3f]
    }
    encoder.count = count
    return String(output, StandardCharsets.US_ASCII)
}

/**
 * Decodes Base64 [input]; throws [IllegalArgumentException] on malformed data.
 */
private fun decodeBase64(input: ByteArray): ByteArray {
    val len = input.size
    // This is an upper bound, since every 4 characters yield at most 3 bytes: 8 characters leave
    // room for 6.
    val outputCapacity = len * 3 / 4
    var output = ByteArray(outputCapacity)
    val decode = Base64DecodeTable.DECODE
    var p = 0
    var state = 0
    var value = 0
    var op = 0
    var success = true
    loop@ while (p < len) {
        if (state == 0) {
            // Fast path for whole groups of four valid characters
            while (p + 4 <= len) {
                value = (decode[input[p].toInt() and 0xff] shl 18) or
                    (decode[input[p + 1].toInt() and 0xff] shl 12) or
                    (decode[input[p + 2].toInt() and 0xff] shl 6) or
                    decode[input[p + 3].toInt() and 0xff]
                // A negative table entry makes the OR-ed value negative, so a skipped or padding
                // character sends decoding to the per-character state machine.
                if (value < 0) break
                output[op + 2] = value.toByte()
                output[op + 1] = (value shr 8).toByte()
                output[op] = (value shr 16).toByte()
                op += 3
                p += 4
            }
            if (p >= len) break
        }
        // -1 marks a skipped character, -2 the padding character
        var d = decode[input[p++].toInt() and 0xff]
        // state counts the data characters read in the current group. A state of 4 means a
        // two-character group has one padding character and needs a second; 5 means padding is
        // complete and only skipped characters may follow.
        when (state) {
            0 -> if (d >= 0) {
                value = d
                state++
            } else if (d != -1) {
                success = false
                break@loop
            }
            1 -> if (d >= 0) {
                value = (value shl 6) or d
                state++
            } else if (d != -1) {
                success = false
                break@loop
            }
            2 -> if (d >= 0) {
                value = (value shl 6) or d
                state++
            } else if (d == -2) {
                output[op++] = (value shr 4).toByte()
                state = 4
            } else if (d != -1) {
                success = false
                break@loop
            }
            3 -> if (d >= 0) {
                d = d or (value shl 6)
                output[op + 2] = d.toByte()
                output[op + 1] = (d shr 8).toByte()
                output[op] = (d shr 16).toByte()
                op += 3
                state = 0
                value = d
            } else if (d == -2) {
                output[op + 1] = (value shr 2).toByte()
                output[op] = (value shr 10).toByte()
                op += 2
                state = 5
            } else if (d != -1) {
                success = false
                break@loop
            }
            4 -> if (d == -2) {
                state++
            } else if (d != -1) {
                success = false
                break@loop
            }
            5 -> if (d != -1) {
                success = false
                break@loop
            }
        }
    }
    if (success) {
        // For input that ends without padding, two leftover characters yield one byte and three
        // yield two, so six characters decode to 3 + 1 = 4 bytes. One leftover character, or a
        // missing second padding character, fails.
        when (state) {
            1 -> success = false
            2 -> output[op++] = (value shr 4).toByte()
            3 -> {
                output[op++] = (value shr 10).toByte()
                output[op++] = (value shr 2).toByte()
            }
            4 -> success = false
        }
    }
    if (!success) {
        throw IllegalArgumentException("bad base-64")
    }
    // Padding, skipped characters or a short final group leave fewer bytes than estimated, so the
    // array is trimmed to the bytes written.
    if (op != outputCapacity) {
        val trimmed = ByteArray(op)
        System.arraycopy(output, 0, trimmed, 0, op)
        output = trimmed
    }
    return output
}
