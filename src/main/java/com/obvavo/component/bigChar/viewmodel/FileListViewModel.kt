/*
 * Holds a shared, observable list of FileInfoDTO entries in an AndroidViewModel, which outlives
 * configuration changes.
 */
package com.obvavo.component.bigChar.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obvavo.core.data.FileInfoDTO

class FileListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created on first access with no initial value, so observers get no callback until a list is
     * set or posted.
     */
    val fileDataMap: MutableLiveData<List<FileInfoDTO>> by lazy {
        MutableLiveData<List<FileInfoDTO>>()
    }
}
