/*
 * Shows the upgrade screen. It starts a subscription lookup as soon as it is created, and starts a
 * purchase when the upgrade button is tapped. Purchase outcomes come back through the listener
 * callbacks. Only a new subscription changes the screen: it reveals the success panel with a
 * slide-up animation and logs an analytics event. The back arrow, the finish button and the system
 * back key all end in onBackPressed, which reports result 102 to the caller when stored
 * preferences mark the pro version.
 */
package com.evrovo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovo.R;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.billing.BillingManager;
import com.evrovo.databinding.ActivityBillingBinding;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BillingActivity extends AppCompatActivity implements BillingManager.OnPurchaseStateChangeListener {

    private Animation slideUp;

    private ActivityBillingBinding binding;

    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeAppLanguageByCourseLanguage(this);
        binding = ActivityBillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The activity fills every argument, so the purchase outcomes arrive in the callbacks of
        // this class.
        billingManager = new BillingManager(this, this, this);
        billingManager.getSubscriptionData();

        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // The integer resource sets the duration, replacing whatever duration the animation
        // resource gives.
        slideUp.setDuration(getResources().getInteger(R.integer.animationTime));

        binding.btUpgrade.setOnClickListener(v -> {
            upgradeToProVersion();
        });

        binding.btFinish.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.ivBack.setOnClickListener(v -> {
            onBackPressed();
        });

    }



    void upgradeToProVersion() {
        billingManager.subscribe();
    }

    @Override
    public void onHaveNotSubscribed() {
        //Do nothing
    }

    @Override
    public void onNewSubscribe() {
        binding.clUpgradeSuccessful.setVisibility(View.VISIBLE);
        binding.clUpgradeSuccessful.startAnimation(slideUp);

        //Push to firebase
        Bundle bundle = new Bundle();
        bundle.putBoolean("DINO_UPGRADE_PRO", true);
        FirebaseAnalytics.getInstance(this).logEvent("DINO_UPGRADE_PRO", bundle);

    }

    @Override
    public void onAlreadySubscribed(boolean expirationDateChange) {
        //Do nothing
    }

    @Override
    public void onBackPressed() {
        if (SharedPref.getInstance(this).isProVersion()) {
            setResult(102);
        }
        super.onBackPressed();
    }
}
