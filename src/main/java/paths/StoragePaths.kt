package paths

import android.os.Environment

/**
 * Storage locations.
 */
object StoragePaths {
    /** The primary external storage's Android/data folder. */
    val androidDataPath: String
        get() = Environment.getExternalStorageDirectory().path + "/Android/data"
}
