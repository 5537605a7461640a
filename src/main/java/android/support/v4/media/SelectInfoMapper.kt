/*
 * Converts a list of file records into selection entries that all start unselected, through the
 * ResultMapper apply method, and also holds small static helpers for arithmetic, string building
 * and throwing NullPointerException.
 */
package android.support.v4.media

import androidx.fragment.app.Fragment

import com.obvavo.core.data.FileInfoDTO
import com.obvavo.core.data.ImageFileSelectInfo
import com.umeng.commonsdk.debug.UMLogUtils

import transform.ResultMapper

object SelectInfoMapper : ResultMapper {

    @JvmStatic
    fun scaleAndOffset(f: Float, f2: Float, f3: Float, f4: Float): Float {
        // For example f=5, f2=1, f3=2, f4=3 gives (5-1)*2+3 = 11.
        return (f - f2) * f3 + f4
    }

    @JvmStatic
    fun throwNullPointer(param: Any?) {
        throw NullPointerException()
    }

    @JvmStatic
    fun concatTwo(s: String, s2: String?): String {
        return StringBuilder(s).append(s2).toString()
    }

    @JvmStatic
    fun concatThree(s: String, s2: String?, s3: String?): String {
        return StringBuilder(s).append(s2).append(s3).toString()
    }

    @JvmStatic
    fun throwNullClass(i: Int, i2: Int, action: Class<*>?) {
        throw NullPointerException()
    }

    @JvmStatic
    fun appendUrl(s: String, builder: StringBuilder): String {
        builder.append(UMLogUtils.makeUrl(s))
        return builder.toString()
    }

    @JvmStatic
    fun hashCombine(s: String, i: Int, i2: Int): Int {
        // Int arithmetic wraps silently on overflow, so large hash codes or multipliers can give
        // negative results.
        return (s.hashCode() + i) * i2
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun concatFragment(s: String, fragment: Fragment?, s2: String?): String {
        return StringBuilder(s).append(fragment).append(s2).toString()
    }

    @JvmStatic
    fun newBuilder(s: String?): StringBuilder {
        return StringBuilder().append(s)
    }

    @JvmStatic
    fun concatInt(s: String, s1: Int): String {
        return StringBuilder(s).append(s1).toString()
    }

    override fun apply(p0: Any?): List<ImageFileSelectInfo> {
        // The cast is unchecked, so a null or non-list argument throws, while an empty list gives
        // an empty result.
        val list = p0 as List<FileInfoDTO>
        val result = list.map {
            // Each record keeps its position in the list and is wrapped with false as its selected
            // flag.
            ImageFileSelectInfo(false, it)
        }
        return result
    }
}
