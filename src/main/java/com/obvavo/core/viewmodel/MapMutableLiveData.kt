package com.obvavo.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Holds map(source's value) for every value of source, and can also be set directly.
 */
class MapMutableLiveData<X, Y>(source: LiveData<X>, map: (X) -> Y) : MediatorLiveData<Y>() {
    init {
        addSource(source) { value = map(it) }
    }
}
