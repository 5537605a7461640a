package app.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvavo.app.BaseMainActivity;
import com.obvavo.core.component.BigCharProvider;
import com.obvavo.core.component.MyProvider;

import component.entrance.FragmentRouter;

import lazyinit.LazyFactory;

import navigation.RouterProvider;

import java.util.ArrayList;

@Route(path = "/app/activity/main")
public final class MainActivity extends BaseMainActivity {
    @Override
    public final ArrayList getComponentProviders() {
        BigCharProvider componentProvider;
        ArrayList arrayList = new ArrayList();
        LazyFactory<FragmentRouter> lazy = FragmentRouter.instanceLazy;
        FragmentRouter.Companion.getInstance();
        RouterProvider.getProvider();
        Object navigation = RouterProvider.build("/component_bigChar/entrance").navigation();
        MyProvider componentProvider2 = null;
        if (navigation instanceof BigCharProvider) {
            componentProvider = (BigCharProvider) navigation;
        } else {
            componentProvider = null;
        }
        arrayList.add(componentProvider);
        FragmentRouter.Companion.getInstance();
        RouterProvider.getProvider();
        Object navigation2 = RouterProvider.build("/component_my/provider/entrance").navigation();
        if (navigation2 instanceof MyProvider) {
            componentProvider2 = (MyProvider) navigation2;
        }
        arrayList.add(componentProvider2);
        return arrayList;
    }
}
