/*
 * Declares portrait cutout. An implementation supplies the byte-array version. The file version
 * reads the whole file into memory on the IO dispatcher and passes the bytes to it. Both return a
 * Result, so a read error becomes a failure instead of an exception.
 */
package com.obvavo.component.bigChar.api

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//
// 所属模块: com.obvavo.component.bigChar.api
//
// 功能描述:人像分割图片接口
//
// 该接口定义了用于人像抠图的方法，
// 包括从文件对象和文件字节数组中提取人物主体的功能
//
interface CutoutApi {

    //
    // 人像抠图
    //
    // 从字节数组中提取人物主体
    //
    suspend fun cutPortraitBytes(bytes: ByteArray): Result<ByteArray>

    //
    // 人像抠图
    //
    // 从给定文件中提取人物主体
    //
    suspend fun cutPortraitFile(file: File): Result<ByteArray> = withContext(Dispatchers.IO) {
        try {
            val inputStream = FileInputStream(file)
            val bufferedInputStream = BufferedInputStream(inputStream)
            val byteArrayOutputStream = ByteArrayOutputStream()
            var read = 0
            val buffer = ByteArray(4096)
            // read returns -1 at end of stream, which ends the loop. Each chunk of up to 4096
            // bytes is copied as it is read.
            while ((bufferedInputStream.read(buffer, 0, buffer.size).also { read = it }) > 0) {
                byteArrayOutputStream.write(buffer, 0, read)
            }
            byteArrayOutputStream.flush()
            byteArrayOutputStream.close()
            bufferedInputStream.close()
            val bytes = byteArrayOutputStream.toByteArray()
            cutPortraitBytes(bytes)
        } catch (ex: Throwable) {
            // Any Throwable from reading the file or from cutPortraitBytes is wrapped here.
            Result.failure(ex)
        }
    }

}
