/*
 * Holds picture bytes for observers in a view model tied to the application.
 */
package com.obvavo.component.bigChar.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class BigCharViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Created on first access and holds no value until something sets it.
     */
    val pictureData: MutableLiveData<ByteArray> by lazy { MutableLiveData<ByteArray>() }
}
