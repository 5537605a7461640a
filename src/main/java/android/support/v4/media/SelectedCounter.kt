/*
 * Counts how many selection entries are marked selected, through the ResultMapper apply method,
 * and also holds static helpers that build strings with StringBuilder, log an error and throw
 * NullPointerException.
 */
package android.support.v4.media

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.obvavo.core.data.ImageFileSelectInfo

import transform.ResultMapper

object SelectedCounter : ResultMapper {

    @JvmStatic
    fun appendRecyclerText(view: RecyclerView, builder: StringBuilder): String {
        // The view method's value goes after whatever the builder already holds, and the whole
        // content is returned.
        builder.append(view.cJFMyneJhjNSYDggzs())
        return builder.toString()
    }

    @JvmStatic
    fun concatWithInt(s: String, i: Int, s1: String?): StringBuilder {
        return StringBuilder(s).append(i).append(s1)
    }

    @JvmStatic
    fun concatTwo(s: String?, s1: String?): StringBuilder {
        return StringBuilder().append(s).append(s1)
    }

    @JvmStatic
    fun concatThree(s: String, s1: String?, s2: String?): StringBuilder {
        return StringBuilder(s).append(s1).append(s2)
    }

    @JvmStatic
    fun formatWithInt(s: String, i: Int, s1: String?): String {
        return StringBuilder(s).append(i).append(s1).toString()
    }

    @JvmStatic
    fun logError(s: String?, e: Throwable?, s2: String?) {
        Log.e(s2, StringBuilder(s).append(e).toString())
    }

    @JvmStatic
    fun appendTwo(builder: StringBuilder, s: String?, s1: String?): String {
        builder.append(s)
        builder.append(s1)
        return builder.toString()
    }

    @JvmStatic
    fun throwNullPointer(s: Any?, s2: Int, s3: Int, s4: Int) {
        throw NullPointerException()
    }

    @JvmStatic
    fun concatStrings(s: String?, s1: String?): String {
        // Kotlin's plus on a nullable string writes a null operand as the text null, so null input
        // does not throw here.
        return s + s1
    }

    override fun apply(p0: Any?): Int {
        val list = p0 as List<ImageFileSelectInfo>
        // Only entries whose select flag is true count, so three entries with two selected give 2,
        // and an empty list gives 0.
        return list.filter { it.select }.size
    }
}
