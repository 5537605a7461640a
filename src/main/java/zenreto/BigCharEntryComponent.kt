/*
 * Routes the big-char entry to BigCharFragment. Its init sets up the magnifier and then the cutout
 * sub-provider.
 */
package zenreto

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvavo.component.bigChar.ui.BigCharFragment

@Route(path = "/component_bigChar/entrance")
class BigCharEntryComponent : AbstractBigCharProvider() {

    val magnifierProvider = lazy { MagnifierProvider() }

    val cutoutProvider = lazy { CutoutProvider() }

    override fun getFragmentClass(): Class<out Fragment> {
        return BigCharFragment::class.java
    }

    /**
     * Each call reruns both sub-provider inits, but each Lazy builds its provider only once.
     */
    override fun init(context: Context) {

        // 初始化大字组件的子组件

        // 放大镜
        magnifierProvider.value.init(context)

        // 抠图
        cutoutProvider.value.init(context)
    }
}
