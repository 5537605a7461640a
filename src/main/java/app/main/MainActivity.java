package app.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvavo.app.ObvavoActivity;
import com.obvavo.core.component.BigCharProvider;
import com.obvavo.core.component.MyProvider;
import zenreto.BigCharEntryComponent;

import component.entrance.FragmentRouter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

@Route(path = "/app/activity/main")
public final class MainActivity extends ObvavoActivity {
    @Override
    public final ArrayList getComponentProviders() {
        BigCharProvider componentProvider;
        ArrayList arrayList = new ArrayList();
        FragmentRouter.Companion.getInstance();
        Object navigation = ARouter.getInstance().build("/component_bigChar/entrance").navigation();
        MyProvider componentProvider2 = null;
        if (navigation instanceof BigCharProvider) {
            componentProvider = (BigCharProvider) navigation;
        } else {
            componentProvider = null;
        }
        arrayList.add(componentProvider);
        if (navigation instanceof BigCharEntryComponent) {
            arrayList.add(((BigCharEntryComponent) navigation).getMagnifierProvider().getValue());
            arrayList.add(((BigCharEntryComponent) navigation).getCutoutProvider().getValue());
        }
        FragmentRouter.Companion.getInstance();
        Object navigation2 = ARouter.getInstance().build("/component_my/provider/entrance").navigation();
        if (navigation2 instanceof MyProvider) {
            componentProvider2 = (MyProvider) navigation2;
        }
        arrayList.add(componentProvider2);
        return arrayList;
    }
}
