/*
 * Wraps one OkHttp client in blocking helpers that turn transport and request-building exceptions
 * into RuntimeException. postBytes builds a POST from raw bytes and the caller's headers, with the
 * media type taken from their Content-Type. It then hands the request to execute, which runs the
 * call on the calling thread.
 */
package http

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * network client
 */
class HttpClient(connectTimeOut: Int = 60, readTimeOut: Int = 0, writeTimeOut: Int = 0) {

    /**
     * Timeouts are in seconds. For OkHttp, zero means no timeout, so by default reads and writes
     * never time out while connects give up after 60 seconds.
     */
    @JvmField
    val client: OkHttpClient = let {
        val builder = OkHttpClient.Builder()
        return@let builder.connectTimeout(connectTimeOut.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeOut.toLong(), TimeUnit.SECONDS).writeTimeout(writeTimeOut.toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * Blocks until the response arrives. An IOException is rethrown with the message
     * "ExceptionClass-message", for example "java.net.SocketTimeoutException-timeout". The caller
     * owns the returned Response and must close it.
     */
    @Throws(RuntimeException::class)
    fun execute(request: Request): Response {
        try {
            return client.newCall(request).execute()
        } catch (e: IOException) {
            val err = e.javaClass.name + "-" + e.message
            throw RuntimeException(err)
        }

    }

    @Throws(RuntimeException::class)
    fun postBytes(url: String, body: ByteArray, headers: Headers): Response {
        // Stays null when the header is missing or toMediaTypeOrNull cannot parse it, so the body
        // is sent without a content type.
        var mediaType: MediaType? = null
        val string = headers["Content-Type"]
        if (string != null) {
            mediaType = string.toMediaTypeOrNull()
        }
        val request: Request

        // Builder failures such as a malformed URL throw IllegalArgumentException, so they reach
        // callers as RuntimeException, the same as transport errors.
        try {
            request = Request.Builder()
                .url(url)
                .post(RequestBody.create(mediaType, body))
                .headers(headers)
                .build()
        } catch (e: IllegalArgumentException) {
            val errMsg = e.javaClass.name + "-" + e.message
            throw RuntimeException(errMsg)
        }

        return execute(request)

    }
}
