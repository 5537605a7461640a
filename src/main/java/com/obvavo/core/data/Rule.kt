/*
 * One folder rule: a parent path plus optional file regexes, serializable so it can travel inside
 * FileScanRule.
 */
package com.obvavo.core.data

import java.io.Serializable

data class Rule(
    // 所在父目录全路径
    val pathRule: String,
    // 承载的文件正则，可为空
    val childPathRegular: List<String>? = null
) : Serializable
