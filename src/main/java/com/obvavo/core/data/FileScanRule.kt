/*
 * Describes one cleanup scan task: a named, leveled group of folder rules with optional
 * whole-group regexes and an icon. It is serializable, so the whole task, including its Rule list,
 * can be passed as one object. The two secondary constructors set isApp from whether a package
 * name is supplied, so callers never pass it directly.
 */
package com.obvavo.core.data

import java.io.Serializable

data class FileScanRule(
    // 任务名称
    val taskName: String,
    // 任务描述
    val taskDesc: String,
    // 任务所属应用包名
    val packageName: String,
    // 任务等级
    val taskLevel: Int,
    // 整组文件夹scan规则集合
    val pathRuleList: List<Rule>,
    // 整组清理正则表达式
    val wholeGroupRegular: List<String>? = null,
    // 任务icon资源
    val taskIcon: Int? = null,
    // 任务的icon是否为app的icon（true则未app的icon，false则为资源）
    val isApp: Boolean
) : Serializable {

    /**
     * For tasks with no owning app, packageName is left empty and isApp is set to false.
     */
    constructor(
        taskName: String,
        taskDesc: String,
        taskLevel: Int,
        pathRuleList: List<Rule>,
        wholeGroupRegular: List<String>? = null,
        taskIcon: Int? = null,
    ) : this(
        taskName = taskName,
        taskDesc = taskDesc,
        packageName = "",
        taskLevel = taskLevel,
        pathRuleList = pathRuleList,
        wholeGroupRegular = wholeGroupRegular,
        taskIcon = taskIcon,
        isApp = false
    )

    /**
     * Supplying packageName always sets isApp to true. The third parameter is a String here and an
     * Int above, which keeps the two overloads apart.
     */
    constructor(
        taskName: String,
        taskDesc: String,
        packageName: String,
        taskLevel: Int,
        pathRuleList: List<Rule>,
        wholeGroupRegular: List<String>? = null,
        taskIcon: Int? = null,
    ) : this(
        taskName = taskName,
        taskDesc = taskDesc,
        packageName = packageName,
        taskLevel = taskLevel,
        pathRuleList = pathRuleList,
        wholeGroupRegular = wholeGroupRegular,
        taskIcon = taskIcon,
        isApp = true
    )

}
