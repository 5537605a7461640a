/*
 * Builds the main screen's list of component providers by resolving two ARouter routes.
 */
package app.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvavo.app.ObvavoActivity;
import com.obvavo.core.component.BigCharProvider;
import com.obvavo.core.component.MyProvider;
import zenreto.BigCharEntryComponent;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

@Route(path = "/app/activity/main")
public final class MainActivity extends ObvavoActivity {
    @Override
    public final ArrayList getComponentProviders() {
        BigCharProvider bigCharProvider;
        ArrayList arrayList = new ArrayList();
        // navigation() can return any object, so its type is tested before each use.
        Object navigation = ARouter.getInstance().build("/component_bigChar/entrance").navigation();
        MyProvider myProvider = null;
        if (navigation instanceof BigCharProvider) {
            bigCharProvider = (BigCharProvider) navigation;
        } else {
            bigCharProvider = null;
        }
        // A null entry is added when the object is not a BigCharProvider, so the first slot always
        // exists.
        arrayList.add(bigCharProvider);
        if (navigation instanceof BigCharEntryComponent) {
            // When the same object is a BigCharEntryComponent, the magnifier and cutout values
            // follow it, giving a list of 4 entries instead of 2.
            arrayList.add(((BigCharEntryComponent) navigation).getMagnifierProvider().getValue());
            arrayList.add(((BigCharEntryComponent) navigation).getCutoutProvider().getValue());
        }
        Object myNavigation = ARouter.getInstance().build("/component_my/provider/entrance").navigation();
        if (myNavigation instanceof MyProvider) {
            myProvider = (MyProvider) myNavigation;
        }
        // The last entry is also null when that route does not resolve to a MyProvider.
        arrayList.add(myProvider);
        return arrayList;
    }
}
