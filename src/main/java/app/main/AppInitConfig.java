package app.main;

import com.obvavo.app.AppConfigBase;
import com.obvavo.core.data.InitParam;

public final class AppInitConfig extends AppConfigBase {
    @Override
    public final InitParam getInitParam() {
        // Base address passed to the shared init parameters.
        return new InitParam("https://gateway.example");
    }
}
