package zenreto

import android.content.Context
import android.graphics.drawable.Drawable
import com.obvavo.app.TabSelectionContinuation
import com.obvavo.component.bigChar.R
import com.obvavo.core.component.BigCharProvider
import androidx.core.content.ContextCompat

/**
 * The tab metadata is final, so every big-char entry shares one tab: enabled state 1, priority 0, and
 * the same name, icons and id.
 */
abstract class AbstractBigCharProvider : BigCharProvider {

    /**
     * Ignores the continuation and always reports 1 (shown).
     */
    final override fun getEnabledState(continuation: TabSelectionContinuation): Int = 1

    final override fun getPriority(): Int = 0

    final override fun getSelectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.big_char_tab_icon_selected)
    }

    final override fun getUnselectedIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.big_char_tab_icon_unselect)
    }

    final override fun getTabId(): Int = R.id.tab_id_component_big_char

    final override fun getTabName(context: Context): String {
        return context.getString(R.string.tab_name_component_big_char)
    }

}
