/*
 * Treats null, empty text and the word null in any letter case as empty.
 */
package app.media;

public final class StringChecker {
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.length() == 0 || "NULL".equalsIgnoreCase(str)) {
            return true;
        }
        return "null".equalsIgnoreCase(str);
    }
}
