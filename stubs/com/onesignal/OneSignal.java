// Stand-in for the OneSignal push SDK (its dependencies are not served here): nothing to set up.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static void initWithContext(Context context, String appId) {
    }
}
