package app.main;

import app.base.AppContextHolder;
import com.obvavo.core.data.InitParam;

public final class AppInitConfig extends AppContextHolder {
    @Override
    public final InitParam getInitParam() {
        // Base address passed to the shared init parameters; the system property gateway.domain replaces it.
        return new InitParam(System.getProperty("gateway.domain", "https://gateway.example"));
    }
}
