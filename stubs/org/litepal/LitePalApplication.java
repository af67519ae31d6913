// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not served on Maven Central).
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Base application whose instance is kept statically, so the database code can reach a context.
 */
public class LitePalApplication extends Application {

    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
