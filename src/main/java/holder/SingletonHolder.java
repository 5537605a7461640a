/*
 * Holds one SharedState, built when this class initializes and shared by all readers of instance.
 */
package holder;

public final class SingletonHolder {
    public static final common.SharedState instance = new common.SharedState();
}
