/*
 * Gson-mapped curtain entry: JSON keys picUrl, picTitle and hotValue fill these properties;
 * Serializable allows Intent extras.
 */
package com.obvavo.component.bigChar.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CurtainVO(
    @SerializedName("picUrl")
    val curtainImageUrl:String,
    @SerializedName("picTitle")
    val name:String,
    @SerializedName("hotValue")
    val heatValue:Int
):Serializable
