/*
 * Wraps one private SharedPreferences file. On its first call, getInstance loads the file through
 * AppContextHolder and caches it in the companion. putValue and getInt use that cached file, so
 * getInstance must run before them. putValue chooses the typed setter from the value's runtime
 * type and writes synchronously with commit.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import app.base.AppContextHolder

class SharedPrefs {
    companion object {
        var preferences: SharedPreferences? = null;
        @JvmStatic
        fun getInstance(): SharedPrefs {
            if (preferences == null) {
                preferences = AppContextHolder.instance!!.getSharedPreferences("sharedpreference", Context.MODE_PRIVATE);
            }
            // Each call returns a new wrapper object, and all of them share the cached
            // preferences.
            return SharedPrefs();
        }

        @JvmStatic
        fun putValue(value: Number, key: String) {
            // For example, 5 writes an Int, 5L a Long and 2.5f a Float, while a Double such as 2.5
            // matches no branch and returns without writing.
            val editor = when (val raw: Any = value) {
                is String -> preferences!!.edit().putString(key, raw);
                is Boolean -> preferences!!.edit().putBoolean(key, raw);
                is Int -> preferences!!.edit().putInt(key, raw);
                is Long -> preferences!!.edit().putLong(key, raw);
                is Float -> preferences!!.edit().putFloat(key, raw);
                else -> {
                    return;
                }
            };
            editor.commit();
        }

        fun getInt(key: String, def: Int): Int {
            return preferences!!.getInt(key, def);
        }
    }
}
