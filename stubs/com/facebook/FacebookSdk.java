// Stand-in for the Facebook SDK's FacebookSdk. The served SDK cannot start here: it initialises from
// a manifest content provider, and Robolectric starts none.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * The application, asked of the framework (ActivityThread.currentApplication) because the real
     * SDK learns it from its start-up provider, which does not exist here.
     */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
