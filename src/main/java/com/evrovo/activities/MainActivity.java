/*
 * Hosts the topic, setting and profile tabs of a bottom navigation bar in one frame container. It
 * opens on settings when the launching intent asks for it, and on topics otherwise. At start it
 * counts app opens and may upload and download progress through DriveServiceHelper; a finished
 * download triggers a subscription check. BillingManager outcomes are then passed on to whichever
 * topic and profile listeners have been registered. A back press first returns to the topic tab,
 * then leaves search mode, then finishes, and results from started activities go to the topic
 * listener or the current fragment.
 */
package com.evrovo.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrovo.R;
import com.evrovo.base.App;
import com.evrovo.base.Constants;
import com.evrovo.base.DriveServiceHelper;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.billing.BillingManager;
import com.evrovo.databinding.ActivityMainBinding;
import com.evrovo.fragments.ProfileFragment;
import com.evrovo.fragments.SettingFragment;
import com.evrovo.fragments.TopicFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends AppCompatActivity implements EventListeners.PassDataListener,
        DriveServiceHelper.LoginListener, BillingManager.OnPurchaseStateChangeListener {
    private ActivityMainBinding binding;
    private BottomNavigationView navigation;

    /**
     * Stays null until setTopicFragmentListener is called.
     */
    private TopicFragmentListener topicFragmentListener;

    private ProfileFragmentListener profileFragmentListener;



    /**
     * Updated by passDisplayScreen; when true, a back press on the topic tab shows the topic list
     * instead of finishing.
     */
    private boolean isSearching = false;
    /**
     * Holds the fragment loaded last; onActivityResult forwards sign-in results and request 1002
     * to it.
     */
    private Fragment fragment;
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        int numberOfTime = SharedPref.getInstance(this).getOpenAppTimes();
        // The counter stops at 2: a stored 0 becomes 1, a 1 becomes 2, and from 2 on nothing is
        // written.
        if (numberOfTime < 2) {
            SharedPref.getInstance(this).updateOpenAppTimes(numberOfTime + 1);
        }

        initViews();
        addEvents();
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The course language is applied again here, after onCreate, whenever the window is
        // attached.
        Utils.changeAppLanguageByCourseLanguage(this);
    }

    private void initViews() {
        navigation = findViewById(R.id.navigation);
    }

    private void addEvents() {

        // It is created here but queried only through getSubscriptionData, which a finished
        // progress download calls.
        billingManager = new BillingManager(this, this, this);
        boolean isOpenSetting = getIntent().getBooleanExtra("isOpenSetting", false);
        if (isOpenSetting) {
            fragment = SettingFragment.newInstance();
        } else {
            fragment = TopicFragment.newInstance();
        }
        loadFragment(fragment);
        //Init bottom navigation event
        navigation.setOnNavigationItemSelectedListener(item -> {
            // Each tap builds a fresh fragment, and returning true marks the item selected; an
            // unknown id returns false and leaves the selection unchanged.
            switch (item.getItemId()) {
                case R.id.nav_topic:
                    fragment = TopicFragment.newInstance();
                    loadFragment(fragment);
                    return true;
                case R.id.nav_setting:
                    fragment = SettingFragment.newInstance();
                    loadFragment(fragment);
                    return true;

                case R.id.nav_profile:
                    fragment = ProfileFragment.newInstance();
                    loadFragment(fragment);
                    return true;
            }
            return false;
        });

        boolean extraChangeLanguage = getIntent().getBooleanExtra("extraChangeLanguage", false);
        // An upload runs when preferences ask for one or when the intent marks a language change.
        if (SharedPref.getInstance(this).needUploadProgress() || extraChangeLanguage) {
            uploadProgressInBackground();
        }
        if (SharedPref.getInstance(this).needDownloadProgress()) {
            // Only this download call passes the fullscreen loading layout to DriveServiceHelper.
            new DriveServiceHelper(this, this, binding.layoutLoading.rlFullscreenLoading).downloadProgressInBackground();
        }
    }

    /**
     * Try to sync with server the premium status
     */
    public void getSubscriptionData() {
        billingManager.getSubscriptionData();
    }

    public void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        // Each replacement goes on the back stack, but onBackPressed below never calls super, so
        // the back key switches tabs or finishes instead of popping these entries.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void setTopicFragmentListener(TopicFragmentListener listener) {
        topicFragmentListener = listener;
    }

    public void setProfileFragmentListener(ProfileFragmentListener listener) {
        profileFragmentListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_TRANSLATE) {
            // A translate result reloads the topic list only when it succeeded and a topic
            // listener is registered.
            if (resultCode == Activity.RESULT_OK && topicFragmentListener != null) {
                topicFragmentListener.showListTopicScreen();
            }
        } else if (requestCode == Constants.REQUEST_SIGN_IN) {
            // Sign-in results are handed on unchanged to whatever fragment is currently held.
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1002) {
            LogUtil.d("subbbbb", "upgrade on activity result");
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        // setSelectedItemId also fires the navigation listener, so this loads a new TopicFragment.
        if (R.id.nav_topic != navigation.getSelectedItemId()) {
            navigation.setSelectedItemId(R.id.nav_topic);
        } else {
            //While searching, go back to the topic list; otherwise finish the activity
            if (isSearching) {
                topicFragmentListener.showListTopicScreen();
            } else {
                finish();
            }
        }
    }

    /**
     * Handle change new language
     */
    public void onChangeLanguage() {
        // Selecting the topic tab reloads it through the navigation listener before the progress
        // upload starts.
        navigation.setSelectedItemId(R.id.nav_topic);
        uploadProgressInBackground();
    }

    public void uploadProgressInBackground() {
        // Passes null as the loading view, unlike the download path in addEvents.
        new DriveServiceHelper(this, this, null).uploadProgressInBackground();
    }

    @Override
    public void passDisplayScreen(boolean isSearching) {
        this.isSearching = isSearching;
    }

    @Override
    public void onDownloadProgressSuccessful() {
        // Once progress is restored, premium status is synced so that registered listeners get a
        // billing callback.
        getSubscriptionData();
    }

    @Override
    public void onLoginSuccessful(GoogleSignInAccount googleSignInAccount) {

    }

    @Override
    public void onLoginFailed(Exception exception) {

    }

    @Override
    public void onUploadProgressSuccessful() {

    }

    @Override
    public void onNewSubscribe() {
        // Billing may reply before a tab has registered its listener (the profile tab before it
        // is first opened, the topic tab when opened on settings); only registered ones are told.
        if (topicFragmentListener != null)
            topicFragmentListener.onNewSubscribe();
        if (profileFragmentListener != null)
            profileFragmentListener.onNewSubscribe();
    }

    @Override
    public void onHaveNotSubscribed() {
        if (topicFragmentListener != null)
            topicFragmentListener.onHaveNotSubscribed();
        if (profileFragmentListener != null)
            profileFragmentListener.onHaveNotSubscribed();
    }

    @Override
    public void onAlreadySubscribed(boolean expirationDateChanged) {
        if (topicFragmentListener != null)
            topicFragmentListener.onAlreadySubscribed(expirationDateChanged);
        if (profileFragmentListener != null)
            profileFragmentListener.onAlreadySubscribed(expirationDateChanged);
    }

    /**
     * Registered through setTopicFragmentListener; showListTopicScreen serves both successful
     * translate results and leaving search on back.
     */
    public interface TopicFragmentListener {
        void showListTopicScreen();

        void onNewSubscribe();

        void onHaveNotSubscribed();

        void onAlreadySubscribed(boolean expirationDateChanged);
    }

    /**
     * Registered through setProfileFragmentListener to receive the same billing outcomes as the
     * topic listener.
     */
    public interface ProfileFragmentListener {
        void onNewSubscribe();

        void onHaveNotSubscribed();

        void onAlreadySubscribed(boolean expirationDateChanged);

        void onLoginSuccessful(GoogleSignInAccount googleSignInAccount);
    }

    /**
     * Hashes the app's first signing certificate with SHA, Base64-encodes the digest and reverses
     * the characters. With flag 0 (Base64.DEFAULT) the encoding ends in a newline, which the
     * reversal moves to the front. It returns null if the package or the digest algorithm cannot
     * be found, and the exception is only logged.
     */
    public static String getHashKey(){
        PackageInfo packageInfo = null;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = App.getContext().getPackageName();

            //Retriving package info
            packageInfo = App.getContext().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;


            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signatures[0].toByteArray());

            key = new String(Base64.encode(md.digest(), 0));

            StringBuilder sb = new StringBuilder(key);
            sb.reverse();
            key = sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e1) {
            LogUtil.d("exceptionnn", e1.getMessage());
        }
        return key;
    }

}
