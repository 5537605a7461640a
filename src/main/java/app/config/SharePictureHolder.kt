package app.config

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.obvavo.core.extensions.ShareVMStoreObserver

/**
 * A view-model store shared by the screens attached to it; it is cleared when the last of them is destroyed.
 */
class SharePictureHolder : ViewModelStoreOwner {
    val owners: MutableList<FragmentActivity> = mutableListOf()

    private val store = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = store

    fun attach(owner: FragmentActivity) {
        if (owner in owners) return
        owners.add(owner)
        owner.lifecycle.addObserver(ShareVMStoreObserver(owner, this))
    }
}
