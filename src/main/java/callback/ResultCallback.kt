package callback

/**
 * A callback that is told whether a request succeeded.
 */
typealias ResultCallback = (Boolean) -> Unit
