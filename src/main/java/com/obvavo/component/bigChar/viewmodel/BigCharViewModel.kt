package com.obvavo.component.bigChar.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData as DygibgtJpGByrVKFlG

class BigCharViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Created on first access, then shared by every reader of this model.
     */
    val pictureData: DygibgtJpGByrVKFlG<ByteArray> by lazy { DygibgtJpGByrVKFlG<ByteArray>() }
}
