/*
 * Loads the curtain list only when the live data was never set or last held a failure.
 */
package com.obvavo.component.bigChar.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun EditPictureVM.initializeCurtainListIfItFailedBefore() {
    viewModelScope.launch {
        if (curtainListLiveData.value == null || curtainListLiveData.value?.isFailure == true) {
            curtainListLiveData.postValue(obtainCurtainList())
        }
    }
}
