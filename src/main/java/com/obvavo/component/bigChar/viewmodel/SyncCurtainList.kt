/*
 * Reloads the curtain list unconditionally, posting the obtainCurtainList result.
 */
package com.obvavo.component.bigChar.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun EditPictureVM.syncCurtainList() {
    viewModelScope.launch {
        curtainListLiveData.postValue(obtainCurtainList())
    }
}
