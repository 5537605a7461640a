package app.base

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.media.PermissionResultDispatcher
import app.media.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base activity for apps.
 * The ViewBinding is created by [createBinding] in [onCreate] and set as the content view
 * before [setupWindow] and [initView] run.
 * While alive, the activity is kept in the shared activity list of [ValueHolder].
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope {

    lateinit var binding: VB

    private val scope = MainScope()


    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView, and setupWindow and initView may read
        // binding, so this order is fixed.
        binding = createBinding()
        setContentView(binding.root)
        setupWindow()
        initView()

        // Registration happens only after setup has returned, so the shared list never holds an
        // activity whose initView threw.
        val holder = ValueHolder.getInstance()
        // The held value must be a MutableList or null; any other type makes the cast throw
        // ClassCastException.
        if (holder.value as MutableList<Any>? == null) {
            holder.value = ArrayList<Any>()
        }
        (holder.value as MutableList<Any>).add(this)
    }

    override fun onDestroy() {
        (ValueHolder.getInstance().value as MutableList<Any>?)?.remove(this)
        // Coroutines still running stop with the activity instead of outliving it.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Setup window.
     * On API 28 and above the window attributes are adjusted for the display cutout;
     * the status bar is always made translucent.
     */
    protected open fun setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attr = window.attributes
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Writing the attributes back is what applies the change to the window.
            window.attributes = attr
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Construct ViewBinding for the layout.
     * This function is invoked by [onCreate] before the root view is set as content view.
     */
    protected abstract fun createBinding(): VB

    /**
     * Setup view.
     */
    protected abstract fun initView()

    /**
     * Final so subclasses cannot bypass forwarding to PermissionResultDispatcher, which runs after
     * the framework handling.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionResultDispatcher.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

}
