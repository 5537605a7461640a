/*
 * Registers the my tab under its own route. It supplies MyFragment together with its name, icons
 * and tab id from the big-char module's resources.
 */
package zenreto

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.ui.MyFragment
import androidx.core.content.ContextCompat

@Route(path = "/component_my/provider/entrance")
class MyComponentProvider : AbstractComponentProvider() {

    override fun init(context: Context) {

    }

    /**
     * The value is 1, whereas the big-char, magnifier and cutout tabs report 0.
     */
    override fun getPriority(): Int = 1

    override fun getTabName(context: Context): String {
        // Reads the string through resources rather than Context.getString, and both resolve the
        // same string.
        return context.resources.getString(R.string.tab_name_component_my)
    }

    override fun getSelectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.my_tab_icon_selected)
    }

    override fun getUnselectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.my_tab_icon_unselect)
    }

    override fun getTabId(): Int = R.id.tab_id_component_my

    override fun getFragmentClass(): Class<out Fragment> {
        return MyFragment::class.java
    }
}
