package com.obvavo.core.data

import com.google.gson.annotations.SerializedName as JsonField

data class UserInfo(
    @JsonField("deviceUserId")
    val deviceUserId: String,
    @JsonField("userId")
    val userId: String,
    @JsonField("openId")
    val openId: String,
    @JsonField("deviceId")
    val deviceId: String,
    @JsonField("appId")
    val appId: String,
    @JsonField("source")
    val source: String,
    @JsonField("headImage")
    val headImage: String, // -- 用户头像
    @JsonField("nickName")
    val nickName: String, // -- 用户昵称
    @JsonField("sex")
    val sex: Int,
    @JsonField("channelId")
    val channelId: String, // -- 渠道 id
    @JsonField("projectId")
    val projectId: String, // -- 项目代号
    @JsonField("pacName")
    val pacName: String, // -- 包名
    @JsonField("totalAmount")
    val totalAmount: Float,
    @JsonField("token")
    val token: String,
    @JsonField("createTime")
    val createTime: String, //  -- 创建时间
    @JsonField("updateTime")
    val updateTime: String, // -- 修改时间
)
