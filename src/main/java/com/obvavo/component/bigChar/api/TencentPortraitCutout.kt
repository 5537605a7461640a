/*
 * Sends a portrait image to a remote cutout service and returns the result image bytes. The image
 * is first bounded in pixel size and byte size, then wrapped as a JSON body with a base64 "Image"
 * field. The SHA-256 hex of that exact body goes to a project config endpoint, which answers with
 * a target URL and a header list. The same body bytes are posted to that URL with those headers,
 * and the reply is parsed through the nested data classes into an error or a base64 result image.
 * Work runs on the IO dispatcher, and any thrown failure ends up in the returned Result.
 */
package com.obvavo.component.bigChar.api

import android.graphics.BitmapFactory
import android.util.Base64
import app.config.requestProjectConfig
import com.blankj.utilcode.util.ImageUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import http.HttpClient
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers

class TencentPortraitCutout : CutoutApi {

    /**
     * Created on first use inside cutPortraitBytes and reused by later calls on the same instance.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }
    private val clientLazy: Lazy<HttpClient> = lazy { HttpClient() }

    companion object RequestUtil {
        private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

        data class TcCutPortraitParamRequest(
            @SerializedName("signature")
            val signature: String
        ) {
            fun toMap(): LinkedHashMap<String, String> {
                return linkedMapOf("signature" to signature)
            }
        }

        data class TcCutPortraitParamResponseData(
            @SerializedName("url")
            val url: String,
            @SerializedName("headers")
            val headers: List<HeaderEntry>
        )

        /**
         * The JSON field "code" fills key, and each entry becomes one request header.
         */
        data class HeaderEntry(
            @SerializedName("code")
            val key: String,
            @SerializedName("value")
            val value: String
        )

        data class TcCutPortraitRequest(
            @Expose
            @SerializedName("Image")
            val image: String
        )


        /**
         * Copies only the exposed fields into a fresh JsonObject, so an image "abc" yields
         * {"Image":"abc"}.
         */
        fun toJsonObject(obj: TcCutPortraitRequest): JsonObject {
            val gson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
            val json = JsonObject()
            for (entry in gson.toJsonTree(obj, TcCutPortraitRequest::class.java).asJsonObject.entrySet()) {
                json.add(entry.key, entry.value)
            }
            return json
        }

        /**
         * Each digest byte becomes two hex characters, so the 32-byte SHA-256 digest gives a
         * 64-character lowercase string.
         */
        fun sha256Hex(data: ByteArray): String {
            try {
                val md = MessageDigest.getInstance("SHA-256")
                val bytes = md.digest(data)
                val sb = StringBuilder(bytes.size * 2)
                for (b in bytes) {
                    // toInt() sign-extends negative bytes, so masking with 0xF is what keeps one
                    // nibble: byte -1 (0xFF) gives index 15 both times, producing "FF".
                    sb.append(HEX_DIGITS[(b.toInt() shr 4) and 0xF])
                    sb.append(HEX_DIGITS[b.toInt() and 0xF])
                }
                return sb.toString().lowercase(Locale.getDefault())
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("SHA-256 is not supported." + e.message)
            }
        }

        data class TcResponse<T>(
            @SerializedName("Response")
            val response: T
        )

        /**
         * A non-null error marks a failed call, and the other fields are then not used.
         */
        data class TcCutPortraitResponse(
            @SerializedName("ResultImage")
            val resultImage: String,
            @SerializedName("ResultMask")
            val resultMask: String,
            @SerializedName("RequestId")
            val requestId: String,
            @SerializedName("Error")
            val error: TcCutPortraitError?
        )

        data class TcCutPortraitError(
            @SerializedName("Code")
            val code: String,
            @SerializedName("Message")
            val message: String
        )
    }



    override suspend fun cutPortraitBytes(bytes: ByteArray): Result<ByteArray> = withContext(Dispatchers.IO) {
        runCatching {
            // Keep the image within 2000x2000 pixels and 5 MB before uploading
            var imageBytes = bytes
            // Decoding with inJustDecodeBounds only fills outWidth and outHeight and allocates no
            // pixels.
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, boundsOptions)
            if (boundsOptions.outWidth <= 2000 && boundsOptions.outHeight <= 2000) {
                // Images within 2000x2000 are recompressed only when larger than 5 MB; smaller
                // ones are sent as given.
                if (imageBytes.size > 5 * 1024 * 1024L) {
                    val bitmap = if (imageBytes.isNotEmpty()) {
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    } else {
                        null
                    }
                    imageBytes = ImageUtils.compressByQuality(bitmap, 5 * 1024 * 1024L)
                }
            } else {
                val bitmap = if (imageBytes.isNotEmpty()) {
                    val sampleOptions = BitmapFactory.Options()
                    sampleOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, sampleOptions)
                    var height = sampleOptions.outHeight
                    var width = sampleOptions.outWidth
                    var sampleSize = 1
                    // Halves both sides until each fits in 2000 and doubles the sample size per
                    // step, e.g. 4500x3000 goes to 2250x1500 (2), then 1125x750 (4).
                    while (height > 2000 || width > 2000) {
                        height = height shr 1
                        width = width shr 1
                        sampleSize = sampleSize shl 1
                    }
                    sampleOptions.inSampleSize = sampleSize
                    sampleOptions.inJustDecodeBounds = false
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, sampleOptions)
                } else {
                    null
                }
                // In this branch the sampled bitmap is always recompressed, even if the original
                // file was under 5 MB.
                imageBytes = ImageUtils.compressByQuality(bitmap, 5 * 1024 * 1024L)
            }

            // Step 1
            val request = RequestUtil.TcCutPortraitRequest(Base64.encodeToString(imageBytes, Base64.NO_WRAP))
            val requestJson = RequestUtil.toJsonObject(request).toString()
            // These bytes are both hashed and posted, so the signature matches the body only as
            // long as both steps use this one array.
            val requestJsonBody = requestJson.toByteArray(StandardCharsets.UTF_8)

            // Step 2
            val sign = RequestUtil.sha256Hex(requestJsonBody)
            val paramRequest = RequestUtil.TcCutPortraitParamRequest(sign)
            val paramRequestMap = paramRequest.toMap()

            // Step 3
            val callParamSResp = requestProjectConfig("/config/v1/get_txvcm_signature", paramRequestMap).getOrThrow()
            // The config reply must be JSON holding "url" and "headers", which are used as the
            // post target and its headers.
            val callParam = gsonLazy.value.fromJson(callParamSResp, RequestUtil.TcCutPortraitParamResponseData::class.java)

            // Step 4
            val headerBuilder = callParam.headers.fold(Headers.Builder()) { builder, headerEntry ->
                builder.add(headerEntry.key, headerEntry.value)
            }
            // A missing response body makes body!! throw, which also ends as a failed Result.
            val caResp = clientLazy.value.postBytes(
                callParam.url,
                requestJsonBody,
                headerBuilder.build()
            ).body!!.string()

            // Step 5
            val caRespBody = gsonLazy.value.fromJson<RequestUtil.TcResponse<RequestUtil.TcCutPortraitResponse>>(
                caResp,
                object : TypeToken<RequestUtil.TcResponse<RequestUtil.TcCutPortraitResponse>>() {}.type
            ).response

            // Step 6
            caRespBody.error?.let {
                // With an error present the throw becomes the failure; only when error is null
                // does the elvis branch decode ResultImage as the success value.
                throw  java.lang.RuntimeException("tencent cutout failed , code = ${it.code}\tmsg = ${it.message}")
            } ?: Base64.decode(caRespBody.resultImage.toByteArray(), Base64.DEFAULT)
        }
    }

}
