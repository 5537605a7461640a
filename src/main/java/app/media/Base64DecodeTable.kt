package app.media

import java.util.Arrays

/**
 * The decoding table of the gateway's Base64 alphabet (TableCodec.encodeTable): the value of each alphabet byte,
 * -2 for the padding '=', -1 for every other byte.
 */
object Base64DecodeTable {
    @JvmField
    val DECODE: IntArray = decodeTable()

    private fun decodeTable(): IntArray {
        val table = IntArray(256)
        Arrays.fill(table, -1)
        for (value in TableCodec.encodeTable.indices) {
            table[TableCodec.encodeTable[value].toInt() and 0xff] = value
        }
        table['='.code] = -2
        return table
    }
}
