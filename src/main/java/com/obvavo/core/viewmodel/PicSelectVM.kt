/*
 * Backs an image picker built on the system picture scan. It wraps each scanned file with a
 * selection flag and counts the selected distinct paths. The request comes in through
 * handleIntent. Selection changes go through updateSelect, which writes a copied list back to
 * imageList, the source of the count.
 */
package com.obvavo.core.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.FileInfoDTO
import com.obvavo.core.data.ImageFileSelectInfo
import java.security.InvalidParameterException

class PicSelectVM(application: Application) : SysPictureVM(application) {

    /**
     * Reading scanResults.value creates the scan LiveData here, and every file starts unselected.
     */
    val imageList = MapMutableLiveData<List<FileInfoDTO>, List<ImageFileSelectInfo>>(scanResults.value) { list ->
        list.map { info -> ImageFileSelectInfo(false, info) }
    }

    /**
     * How many distinct files are selected.
     */
    val distinctImageList = MapMutableLiveData(imageList) { list ->
        list.distinctBy { it.fileInfoDTO.path }.count { it.select }
    }

    val requestData = MutableLiveData<RequestSelectPicData>()

    fun handleIntent(intent: Intent) {
        // Throws when the extra is missing or is not a RequestSelectPicData.
        requestData.value = intent.getSerializableExtra("RequestSelectPicData") as? RequestSelectPicData
            ?: throw InvalidParameterException("Requires extra with key [RequestSelectPicData] and type [${RequestSelectPicData::class.java.name}]")
    }

    fun updateSelect(imageFileSelectInfo: ImageFileSelectInfo, select: Boolean) {
        if (imageFileSelectInfo.select == select) {
            return
        }
        // Works on a copy of the list, and nothing changes when there is no list yet or the item
        // is not in it.
        val list = imageList.value?.toMutableList() ?: return
        if (!list.contains(imageFileSelectInfo)) {
            return
        }
        // Replaces the first equal entry with a new instance instead of mutating it.
        list[list.indexOf(imageFileSelectInfo)] = ImageFileSelectInfo(select, imageFileSelectInfo.fileInfoDTO)
        imageList.value = list
    }

}
