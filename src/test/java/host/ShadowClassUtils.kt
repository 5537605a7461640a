package host

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.jar.JarFile

/**
 * The host's part for ARouter: on a device ARouter finds its generated route classes by scanning the APK's dex files,
 * which Robolectric has not got. This lists the same classes from the app's classes and ARouter's own jar.
 */
@Implements(ClassUtils::class)
object ShadowClassUtils {
    @JvmStatic
    @Implementation
    fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
        val path = packageName.replace('.', '/')
        val loader = ShadowClassUtils::class.java.classLoader!!
        val apiJar = loader.getResource(ARouter::class.java.name.replace('.', '/') + ".class")!!.path.substringBefore("!")
        val locations = loader.getResources(path).toList().filter { it.protocol == "file" }
            .map { File(File(it.toURI()).path.removeSuffix("/$path")) } + File(java.net.URI(apiJar))
        val names = sortedSetOf<String>()
        for (location in locations.distinct()) {
            val entries = if (location.isDirectory) {
                File(location, path).list()?.map { "$path/$it" } ?: emptyList()
            } else {
                JarFile(location).use { jar -> jar.entries().toList().map { it.name } }
            }
            entries.filter { it.startsWith("$path/") && it.endsWith(".class") && '/' !in it.removePrefix("$path/") }
                .mapTo(names) { it.removeSuffix(".class").replace('/', '.') }
        }
        return names
    }
}
