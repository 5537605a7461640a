/*
 * Describes the magnifier tab. It shows BigCharMagnifierFragment but reuses the big-char tab's
 * name, icons and tab id, so by id it can't be told apart from the big-char entry.
 */
package zenreto

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.obvavo.app.TabSelectionContinuation
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.ui.BigCharMagnifierFragment
import com.obvavo.core.component.ComponentProvider
import androidx.core.content.ContextCompat

class MagnifierProvider : ComponentProvider {
    /**
     * Empty, so calling it from the entry component's init has no effect.
     */
    override fun init(context: Context) {

    }

    /**
     * Same as the big-char and cutout tabs, so priority alone doesn't order these three.
     */
    override fun getPriority(): Int = 0

    /**
     * Ignores the continuation and always reports 1 (shown).
     */
    override fun getEnabledState(continuation: TabSelectionContinuation): Int = 1

    override fun getTabName(context: Context): String {
        return context.getString(R.string.tab_name_component_big_char)
    }

    override fun getSelectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.big_char_tab_icon_selected)
    }

    override fun getUnselectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.big_char_tab_icon_unselect)
    }

    override fun getTabId(): Int = R.id.tab_id_component_big_char

    override fun getFragmentClass(): Class<out Fragment> {
        return BigCharMagnifierFragment::class.java
    }

}
