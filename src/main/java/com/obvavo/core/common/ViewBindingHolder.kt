/*
 * Gives adapter holders direct access to a typed binding of their root view.
 */
package com.obvavo.core.common

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class ViewBindingHolder<V : ViewBinding>(
    val binding: V
) : BaseViewHolder(binding.root)
