package app.media

/**
 * The decoding table of the gateway's Base64 alphabet (TableCodec.encodeTable): the value of each alphabet byte,
 * -2 for the padding '=', -1 for every other byte.
 */
object Base64DecodeTable {
    @JvmField
    val DECODE = IntArray(256) { -1 }.also { table ->
        TableCodec.encodeTable.forEachIndexed { value, symbol -> table[symbol.toInt() and 0xff] = value }
        table['='.code] = -2
    }
}
