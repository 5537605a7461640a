/*
 * A Gson JsonParseException subtype whose constructors pass a message, a cause, or both straight
 * to the parent.
 */
package com.obvavo.core.extensions

import com.google.gson.JsonParseException

class StrictJsonSyntaxException : JsonParseException {

    constructor(msg: String) : super(msg)

    constructor(msg: String, throwable: Throwable) : super(msg, throwable)

    constructor(throwable: Throwable) : super(throwable)
}
