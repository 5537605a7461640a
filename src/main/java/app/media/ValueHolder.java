/*
 * Wraps one value whose Java type is chosen by an integer code, plus a lazily created shared
 * instance with code 0. A code 8 holder wraps a string, which toString returns. getFloat reads
 * nested maps, so it needs a holder backed by a map.
 */
package app.media;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class ValueHolder {
    public static ValueHolder instance;
    public final int type;
    public Object value;

    public ValueHolder(int type) {
        this.type = type;
        // Codes 1, 2, 3 and 7 pick a deque, a map, a map and a linked set; any other code,
        // including 0, gets an ArrayList.
        switch (type) {
            case 1:
                this.value = new ArrayDeque();
                break;
            case 2:
                this.value = new HashMap();
                break;
            case 3:
                this.value = new HashMap();
                break;
            case 7:
                this.value = new LinkedHashSet();
                break;
            default:
                this.value = new ArrayList();
                break;
        }
    }

    public ValueHolder(String str) {
        this.type = 8;
        this.value = str;
    }

    public static synchronized ValueHolder getInstance() {
        ValueHolder valueHolder;
        synchronized (ValueHolder.class) {
            if (instance == null) {
                instance = new ValueHolder(0);
            }
            valueHolder = instance;
        }
        return valueHolder;
    }

    public final float getFloat(Object obj, String str) {
        // Throws ClassCastException unless value is a HashMap, which holds only for codes 2 and 3.
        HashMap hashMap = (HashMap) this.value;
        if (!hashMap.containsKey(obj)) return Float.NaN;
        HashMap inner = (HashMap) hashMap.get(obj);
        if (inner == null || !inner.containsKey(str)) return Float.NaN;
        float[] floats = (float[]) inner.get(str);
        if (floats == null) return Float.NaN;
        // Returns the first element: if outer[k]["w"] is {2.5f, 7f}, the result is 2.5. A missing
        // key, a null entry or an empty array gives NaN.
        if (floats.length > 0) return floats[0];
        return Float.NaN;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 8:
                return (String) this.value;
            default:
                return super.toString();
        }
    }
}
