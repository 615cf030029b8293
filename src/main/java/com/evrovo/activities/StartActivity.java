package com.evrovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.DriveServiceHelper;
import com.evrovo.base.SharedPref;
import com.evrovo.databinding.ActivityStartBinding;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Launcher. A user who has chosen a course language goes straight to the home screen; otherwise
 * (first run, or after logging out) the start screen offers a new start or restoring progress
 * from Drive.
 */
public class StartActivity extends AppCompatActivity implements DriveServiceHelper.LoginListener {
    private ActivityStartBinding binding;

    private DriveServiceHelper driveServiceHelper;
    private DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLoggedOut = getIntent().getBooleanExtra(Constants.IS_LOGGED_OUT, false);
        // The logged-out flag forces the start screen even when a course language code is still
        // stored. Returning before inflation leaves binding null on this path.
        if (!isLoggedOut && !SharedPref.getInstance(this).getCourseLanguageCode().isEmpty()) {
            openMainActivity();
            return;
        }

        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        addEvents();
    }

    private void addEvents() {
        dialogHelper = new DialogHelper(this, this);

        binding.btStart.setOnClickListener(v -> openSelectLanguageActivity());
        binding.tvAlreadyHaveAccount.setOnClickListener(v -> downloadProgress());
    }

    /**
     * Finished so that Back from the next screen does not reopen the start screen.
     */
    void openSelectLanguageActivity() {
        startActivity(new Intent(this, SelectLanguageActivity.class));
        finish();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Signs in with Google; DriveServiceHelper then restores the backed-up progress, if any.
     */
    void downloadProgress() {
        // The loading overlay is handed to the helper; the failure and no-backup callbacks below
        // hide it again.
        driveServiceHelper = new DriveServiceHelper(this, this, binding.rlFullscreenLoading);
        driveServiceHelper.setLoginListener(this);
        driveServiceHelper.openLoginDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 - Google sign-in result
        if (requestCode == Constants.REQUEST_SIGN_IN) {
            // driveServiceHelper is only set in downloadProgress, which opens the sign-in that
            // produces this result.
            driveServiceHelper.handleSignInData(data, true);
        }
    }

    /**
     * Nothing to do here. The restore reports back through the progress callbacks below.
     */
    @Override
    public void onLoginSuccessful(GoogleSignInAccount account) {

    }

    @Override
    public void onLoginFailed(Exception e) {
        // The overlay is hidden so the error dialog and the start buttons can be used again.
        binding.rlFullscreenLoading.setVisibility(View.GONE);
        dialogHelper.showErrorDialog(getString(R.string.error), getString(R.string.login_failed_error_message));
    }

    /**
     * Called without an upload when the account has no backup yet: continue as a new user.
     */
    @Override
    public void onUploadProgressSuccessful() {
        binding.rlFullscreenLoading.setVisibility(View.GONE);
        openSelectLanguageActivity();
    }

    /**
     * Progress is restored; a backup without a course language still needs the language choice.
     */
    @Override
    public void onDownloadProgressSuccessful() {
        // The code is read after the restore has written the backup's values. The overlay is left
        // visible because the activity finishes on both paths.
        if (SharedPref.getInstance(this).getCourseLanguageCode().isEmpty()) {
            openSelectLanguageActivity();
        } else {
            openMainActivity();
        }
    }
}
