package zenreto

import com.obvavo.app.TabSelectionContinuation
import com.obvavo.core.component.MyProvider

/**
 * The "my" tab is always shown.
 */
abstract class AbstractComponentProvider : MyProvider {

    final override fun getEnabledState(continuation: TabSelectionContinuation): Int = 1
}
