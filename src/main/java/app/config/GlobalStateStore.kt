package app.config

/**
 * Process-wide shared state, by key.
 */
object GlobalStateStore {
    val stores: MutableMap<String, Any> = mutableMapOf()
}
