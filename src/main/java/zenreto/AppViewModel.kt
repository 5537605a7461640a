/*
 * Application-bound view model that declares no members beyond BaseVM's.
 */
package zenreto

import android.app.Application
import com.obvavo.core.viewmodel.BaseVM

class AppViewModel(application: Application) : BaseVM(application) {

}
