/*
 * Fetches a list of picture configurations, sorts it by heat value and publishes it as a Result
 * through LiveData, both at construction and on each loadConfig call. loadConfig also realigns the
 * selected item with the refreshed list, and removeCurtain only selects an item found in the last
 * published list. cutPortrait works apart from the list, turning a local file into cutout bytes
 * within a time limit.
 */
package com.obvavo.component.bigChar.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvavo.component.bigChar.api.CutoutApi
import com.obvavo.component.bigChar.api.TencentPortraitCutout
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.core.data.FileInfoDTO
import app.config.requestProjectConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class EditPictureVM(application: Application) : AndroidViewModel(application) {

    private val gson = Gson()

    /** 图片抠图 api 客户端 */
    private val apiClient: CutoutApi by lazy { TencentPortraitCutout() }

    /** 刷新 curtain list 结果通知 */
    val curtainListLiveData: MutableLiveData<Result<List<CurtainVO>>> by lazy { MutableLiveData() }

    /** 选中套图变更通知 */
    val selectedCurtainLiveData: MutableLiveData<CurtainVO> by lazy { MutableLiveData() }

    /**
     * The list is fetched as soon as the view model exists, but no selection is made here; only
     * loadConfig picks an initial selection.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            obtainCurtainList()
                // 更新 curtain list 结果通知
                .also { curtainListLiveData.postValue(it) }
        }
    }

    /** 拉取最新配置数据 */
    fun loadConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            obtainCurtainList()
                // 更新 curtain list 结果通知
                .also { curtainListLiveData.postValue(it) }
                .also {
                    // 比较最新数据, 更新选中结果
                    if (it.isSuccess) {
                        // Unwrapping cannot fail because the enclosing isSuccess check guarantees
                        // a value.
                        val newList = it.getOrNull()!!
                        val oldCurtain: CurtainVO? = selectedCurtainLiveData.value
                        // Keeps the previous selection by image URL when it survives the refresh;
                        // otherwise the first item, if any, becomes selected.
                        val newCurtain = newList.find { n -> n.curtainImageUrl == oldCurtain?.curtainImageUrl }
                        if (newCurtain == null) {
                            newList.firstOrNull()?.let { first -> selectedCurtainLiveData.postValue(first) }
                        } else {
                            selectedCurtainLiveData.postValue(newCurtain)
                        }
                    }
                }
        }
    }

    suspend fun obtainCurtainList(): Result<List<CurtainVO>> = withContext(Dispatchers.IO) {
        runCatching {
            // The only request parameter is the current time in milliseconds under the key data.
            val params = mutableMapOf<String, Any>()
                .also { it["data"] = System.currentTimeMillis() }

            val data = requestProjectConfig("/config/v1/get_pic_config", params).getOrThrow()

            // Gson returns null for a JSON null body, so the assertion turns that into a failed
            // Result, while an empty array yields an empty list; sorting puts the highest heat
            // value first.
            gson.fromJson<List<CurtainVO>>(data, object : TypeToken<List<CurtainVO>>() {}.type)!!
                .sortedByDescending { it.heatValue }
        }
    }

    fun removeCurtain(curtainVO: CurtainVO) {
        // Reads the last value already delivered; if the first fetch has not posted yet or it
        // failed, the call does nothing.
        val status = curtainListLiveData.value ?: return
        val list = status.getOrNull() ?: return
        if (!list.contains(curtainVO)) return
        // setValue must run on the main thread, unlike the postValue calls elsewhere.
        selectedCurtainLiveData.value = curtainVO
    }

    /** 抠图 */
    suspend fun cutPortrait(src: FileInfoDTO, timeout: Long): Result<ByteArray> {
        return runCatching {
            // Exceeding the timeout throws, and runCatching turns that, like a failed cutout, into
            // a failed Result.
            withTimeout(timeout) {
                val file = File(src.path)
                apiClient.cutPortraitFile(file).getOrThrow()
            }
        }
    }

}
