package host

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection

/**
 * The host's part for ARouter: on a device ARouter finds its generated route classes by scanning the APK's dex files,
 * which Robolectric has not got. This lists the same classes from the class path instead.
 */
@Implements(ClassUtils::class)
object ShadowClassUtils {
    @JvmStatic
    @Implementation
    fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
        val path = packageName.replace('.', '/')
        val names = sortedSetOf<String>()
        for (url in ShadowClassUtils::class.java.classLoader!!.getResources(path)) {
            val entries = when (url.protocol) {
                "file" -> File(url.toURI()).list()!!.map { "$path/$it" }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList().map { it.name }
                else -> emptyList()
            }
            entries.filter { it.startsWith("$path/") && it.endsWith(".class") && '/' !in it.removePrefix("$path/") }
                .mapTo(names) { it.removeSuffix(".class").replace('/', '.') }
        }
        return names
    }
}
