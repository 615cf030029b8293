/*
 * Registers the running application object in a static field as soon as the platform constructs
 * it, so getContext can hand out a Context anywhere. onCreate then starts Facebook app events,
 * OneSignal, the Google Mobile Ads SDK and Firebase Remote Config in that order. The ads and
 * Remote Config calls are asynchronous, so onCreate returns before ads are initialized or remote
 * values are fetched.
 */
package com.evrovo.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.evrovo.R;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App instance;

    /**
     * The platform builds this object once per process, before onCreate or any component runs, so
     * getContext returns null only for code that runs earlier than that.
     */
    public App() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppEventsLogger.activateApp(this);
        // OneSignal Initialization
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);
        // Initialize the Google Mobile Ads SDK.
        try {
            // The test device list is applied inside the completion callback, so ad requests made
            // before initialization finishes are sent without it.
            MobileAds.initialize(getApplicationContext(), initializationStatus -> {
                List<String> testDeviceIds = new ArrayList<>();
                testDeviceIds.add(getString(R.string.test_device_id));
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
            });
        } catch (Exception e) {

        }

        //Set up Remote Config
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Two days is 2 × 24 × 60 × 60 = 172,800 seconds; fetchAndActivate calls inside that
        // window are answered from the cached values instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(2 * 24 * 60 * 60) //Fetch interval 2 days
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Set default values
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_values);

        // Fetch Remote Config from Firebase
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            task.getResult().booleanValue();
                        }
                    }
                });


    }

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
}
