/*
 * Base activity that, in onCreate, inflates a view binding, makes its root the content view and
 * then calls initViews. It is a CoroutineScope over a MainScope, so coroutines launched from
 * subclasses run on the main thread until onDestroy cancels them.
 */
package com.obvavo.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class AndroidActivity<VB : ViewBinding>
    : AppCompatActivity(), CoroutineScope {

    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val scope = MainScope()

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun inflateBinding(): VB
    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        // Coroutines still running stop with the activity instead of outliving it.
        scope.cancel()
        super.onDestroy()
    }
}
