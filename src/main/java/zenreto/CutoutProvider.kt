/*
 * Describes the cutout tab, giving the fragment to show, its label, its icons and its tab id, all
 * read from the big-char module's resources.
 */
package zenreto

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.obvavo.app.TabSelectionContinuation
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.ui.CutoutEntranceFragment
import com.obvavo.core.component.ComponentProvider
import androidx.core.content.ContextCompat

/**
 * Shares enabled state 1 and priority 0 with the big-char tab but has its own name, icons and tab id.
 */
class CutoutProvider : ComponentProvider {

    /**
     * Needs no setup, so repeated calls from the entry component's init have no effect.
     */
    override fun init(context: Context) {

    }

    override fun getPriority(): Int = 0

    /**
     * Ignores the continuation and always reports 1 (shown).
     */
    override fun getEnabledState(continuation: TabSelectionContinuation): Int = 1

    override fun getTabName(context: Context): String {
        return context.getString(R.string.big_char_tab_name_cutout)
    }

    override fun getSelectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.big_char_ic_cutout_selected)
    }

    override fun getUnselectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.big_char_ic_cutout_unselect)
    }

    /**
     * Differs from the big-char tab id, so this tab can be told apart from the magnifier and entry
     * tabs.
     */
    override fun getTabId(): Int = R.id.big_char_tab_id_cutout

    /**
     * A tab adapter given this provider instantiates this class by reflection, so it needs a
     * public no-argument constructor.
     */
    override fun getFragmentClass(): Class<out Fragment> {
        return CutoutEntranceFragment::class.java
    }

}
