/*
 * Gson-mapped record of one user's account, device, app and channel details, read from the JSON
 * keys named in the SerializedName annotations, each of which matches its property name.
 */
package com.obvavo.core.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so a key missing from the JSON can leave null in a
 * non-null property; sex must be numeric to fit an Int and totalAmount a Float.
 */
data class UserInfo(
    @SerializedName("deviceUserId")
    val deviceUserId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("openId")
    val openId: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("appId")
    val appId: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("headImage")
    val headImage: String, // -- 用户头像
    @SerializedName("nickName")
    val nickName: String, // -- 用户昵称
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("channelId")
    val channelId: String, // -- 渠道 id
    @SerializedName("projectId")
    val projectId: String, // -- 项目代号
    @SerializedName("pacName")
    val pacName: String, // -- 包名
    @SerializedName("totalAmount")
    val totalAmount: Float,
    @SerializedName("token")
    val token: String,
    @SerializedName("createTime")
    val createTime: String, //  -- 创建时间
    @SerializedName("updateTime")
    val updateTime: String, // -- 修改时间
)
