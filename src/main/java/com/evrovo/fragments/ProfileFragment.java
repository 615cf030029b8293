/*
 * Shows the learner's profile: completed-topic count, progress bar and percentage, total exp,
 * Google account details, and pro subscription state. When the view is created, addEvents reads
 * stored progress and pro flags from SharedPref and builds a Drive client if a Google account is
 * already signed in. It then wires the click handlers. The host MainActivity and
 * DriveServiceHelper report back through the listener methods, which redraw the account header,
 * restored progress or the subscription section. Results from sign-in, the billing screen and the
 * store subscription page arrive in onActivityResult and are routed by request code.
 */
package com.evrovo.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evrovo.R;
import com.evrovo.activities.BillingActivity;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.StartActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.DriveServiceHelper;
import com.evrovo.base.LogUtil;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.billing.BillingManager;
import com.evrovo.databinding.FragmentProfileBinding;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProfileFragment extends Fragment implements MainActivity.ProfileFragmentListener, DriveServiceHelper.LoginListener {

    private Context context;
    private DialogHelper dialogHelper;
    private Utils utils;
    private DriveServiceHelper driveServiceHelper;
    private MainActivity rootActivity;
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleSignInAccount account;
    private FragmentProfileBinding binding;

    private List<Integer> listCompleteTopicId;
    /**
     * Kept as a float so the percentage divides in floating point instead of truncating; it is
     * cast back to int for the count text and the progress bar.
     */
    private float completeTopic;
    private int totalExp;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        // The host must be MainActivity, since any other context throws ClassCastException here;
        // the fragment then registers itself as the activity's profile listener.
        this.rootActivity = (MainActivity) context;
        rootActivity.setProfileFragmentListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold the destroyed view hierarchy; onCreateView makes a
        // new binding.
        binding = null;
    }

    private void addEvents() {
        // The helper is handed this layout's fullscreen loading overlay, and this fragment
        // receives its login and progress callbacks.
        driveServiceHelper = new DriveServiceHelper(context, rootActivity, binding.layoutLoading.rlFullscreenLoading);
        driveServiceHelper.setLoginListener(this);

        dialogHelper = new DialogHelper(context, rootActivity);

        totalExp = SharedPref.getInstance(getContext()).getTotalExp();
        binding.tvTotalExp.setText(totalExp + " " + "exp");

        listCompleteTopicId = new ArrayList<>();
        // Copied into a fresh list, and the completed count is just its size, so any duplicate ids
        // stored would each be counted.
        listCompleteTopicId.addAll(SharedPref.getInstance(context).getListCompleteTopicId());
        completeTopic = listCompleteTopicId.size();
        binding.tvCompleteTopic.setText((int) completeTopic + "/" + Constants.TOPIC_NUMBER);
        binding.pbLearningProgress.setMax(Constants.TOPIC_NUMBER);
        binding.pbLearningProgress.setProgress((int) completeTopic);

        // Locale.US fixes the decimal separator as '.', and "#.#" keeps at most one fractional
        // digit and drops a zero one. With 7 of 30 topics done, 700 / 30 = 23.33 is shown as 23.3;
        // 15 of 30 gives 50.0, shown as 50.
        DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        String percent = decimalFormat.format((completeTopic * 100) / Constants.TOPIC_NUMBER);

        binding.tvPercent.setText(percent + "%");

        loadUpgradeToProVersionData();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // This client is used only by logout, to sign the account out.
        mGoogleSignInClient = GoogleSignIn.getClient(rootActivity, gso);

        // Null when no Google account is signed in, in which case no Drive client is set up.
        account = GoogleSignIn.getLastSignedInAccount(context);

        if (account != null) {
            // Drive access is limited to the app data scope, and the credential is tied to the
            // signed-in account, so the helper's Drive calls run as that user without a new
            // sign-in.
            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_APPDATA));
            credential.setSelectedAccount(account.getAccount());
            Drive googleDriveService =
                    new Drive.Builder(
                            AndroidHttp.newCompatibleTransport(),
                            new GsonFactory(),
                            credential)
                            .build();

            driveServiceHelper.setDrive(googleDriveService);
        }

        // Called even with a null account, because the null branch of onLoginSuccessful draws the
        // logged-out header.
        onLoginSuccessful(account);

        binding.tvName.setOnClickListener(view ->
                loginWithGoogle());

        binding.tvConnectWithEmail.setOnClickListener(view ->
                loginWithGoogle());

        binding.tvLogout.setOnClickListener(view ->
                logout());

        binding.clUpgradeToProVersion.setOnClickListener(view ->
                openBillingScreen());

        binding.tvRestoreStandardVersion.setOnClickListener(view ->
                openPlayStoreAccount());
    }

    void loginWithGoogle() {
        // Without a connection the login dialog is not opened; only a short toast appears.
        if (Utils.isOnline(context))
            driveServiceHelper.openLoginDialog();
        else
            Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those used by openBillingScreen (1002) and openPlayStoreAccount
        // (1003). Returning from the store page always refreshes subscription data. The pro
        // section reloads from stored flags only when the billing screen returns result code 102.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("loginnnn", "onActivityResultProfileFragment" + requestCode);

        // 1005 - Google sign-in result
        if (requestCode == Constants.REQUEST_SIGN_IN) {
            driveServiceHelper.handleSignInData(data, false);
        } else if (requestCode == 1003) // 1003 - Open play store account
            rootActivity.getSubscriptionData();
        else if (requestCode == 1002 && resultCode == 102) // 1002 - open billing
            loadUpgradeToProVersionData();
    }

    @Override
    public void onLoginSuccessful(GoogleSignInAccount account) {
        // Each branch sets every header property the other branch changes, so the header is
        // correct whichever state it was in before.
        if (account != null) {
            binding.tvName.setText(account.getDisplayName());
            binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            binding.tvName.setTextColor(getResources().getColor(R.color.colorTextBold));
            binding.tvName.setTypeface(binding.tvName.getTypeface(), Typeface.BOLD);

            if (account.getPhotoUrl() != null)
                Glide.with(rootActivity)
                        .load(account.getPhotoUrl())
                        .into(binding.ivAvatar);
            else
                Glide.with(rootActivity).load(R.drawable.ic_default_ava_male).into(binding.ivAvatar);

            binding.tvConnectWithEmail.setText(R.string.email);
            binding.tvEmail.setVisibility(View.VISIBLE);
            binding.tvEmail.setText(account.getEmail());
            binding.tvLogout.setVisibility(View.VISIBLE);
            binding.tvDividerLogout.setVisibility(View.VISIBLE);
        } else {
            binding.tvName.setText(R.string.please_login_to_save_your_data);
            binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            binding.tvName.setTextColor(getResources().getColor(R.color.colorGrey4));
            // Typeface.DEFAULT replaces the whole typeface, which undoes the bold style applied in
            // the signed-in branch.
            binding.tvName.setTypeface(Typeface.DEFAULT);

            Glide.with(rootActivity).load(R.drawable.ic_default_ava_male).into(binding.ivAvatar);

            binding.tvConnectWithEmail.setText(R.string.connect_with_email);
            binding.tvEmail.setVisibility(View.GONE);
            binding.tvLogout.setVisibility(View.GONE);
            binding.tvDividerLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginFailed(Exception e) {
        // The loading overlay is hidden before the error dialog so the screen is not left covered
        // by it.
        if (binding.layoutLoading.rlFullscreenLoading.getVisibility() != View.GONE)
            binding.layoutLoading.rlFullscreenLoading.setVisibility(View.GONE);

        dialogHelper.showErrorDialog(
                getString(R.string.error),
                getString(R.string.login_failed_error_message)
        );
    }

    /**
     * Refreshes counts, the progress bar and the percentage after progress is restored from Drive.
     */
    @Override
    public void onDownloadProgressSuccessful() {
        completeTopic = SharedPref.getInstance(context).getListCompleteTopicId().size();
        binding.tvCompleteTopic.setText((int) completeTopic + "/" + Constants.TOPIC_NUMBER);
        binding.pbLearningProgress.setProgress((int) completeTopic);
        binding.tvPercent.setText(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format((completeTopic * 100) / Constants.TOPIC_NUMBER) + "%");

        totalExp = SharedPref.getInstance(context).getTotalExp();
        binding.tvTotalExp.setText(totalExp + " " + "exp");

        // Subscription state is fetched again, as when the store page returns.
        rootActivity.getSubscriptionData();
    }

    @Override
    public void onUploadProgressSuccessful() {

    }

    void logout() {
        // The completion listener runs whether sign-out succeeds or fails and is scoped to the
        // activity. The new-task and clear-task flags empty the back stack, so StartActivity,
        // given the isLoggedOut extra, becomes the only screen.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(rootActivity, task -> {
                    Intent intent = new Intent(context, StartActivity.class);
                    intent.putExtra("isLoggedOut", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);
                });
    }

    void openBillingScreen() {
        Intent intent = new Intent(context, BillingActivity.class);
        // Request code 1002 lets onActivityResult reload the pro section when billing returns. The
        // analytics event records that billing was opened from this screen.
        startActivityForResult(intent, 1002);

        Bundle bundle = new Bundle();
        bundle.putString("DINO_OPEN_BILLING_FROM", "Màn hình Profile");
        FirebaseAnalytics.getInstance(context).logEvent("DINO_OPEN_BILLING", bundle);
    }

    void openPlayStoreAccount() {
        try {
            // Builds the store's subscription management link from BillingManager's product id and
            // the package name. If no app can view the link, startActivityForResult throws
            // ActivityNotFoundException and a toast is shown instead.
            String url = "https://play.google.com/store/account/subscriptions?sku="
                    + BillingManager.productId
                    + "&package=" + "com.evrovo";

            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivityForResult(myIntent, 1003);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, context.getString(R.string.error_try_again_later), Toast.LENGTH_SHORT).show();
            anfe.printStackTrace();
        }
    }

    @Override
    public void onNewSubscribe() {
        binding.clUpgradeToProVersion.setVisibility(View.GONE);
        binding.tvRestoreStandardVersion.setVisibility(View.VISIBLE);
        binding.tvProVersion.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlreadySubscribed(boolean isAutoRenewing) {
        // Unlike onNewSubscribe, this leaves the pro label as it is. The link reads
        // restore-standard while auto-renewing and resubscribe otherwise.
        binding.clUpgradeToProVersion.setVisibility(View.GONE);
        binding.tvRestoreStandardVersion.setVisibility(View.VISIBLE);

        if (isAutoRenewing)
            binding.tvRestoreStandardVersion.setText(getString(R.string.restore_standard_version));
        else
            binding.tvRestoreStandardVersion.setText(R.string.resubscribe_pro_version);
    }

    @Override
    public void onHaveNotSubscribed() {
        // Only the upgrade card and the restore link are toggled; the pro label keeps its current
        // visibility.
        binding.clUpgradeToProVersion.setVisibility(View.VISIBLE);
        binding.tvRestoreStandardVersion.setVisibility(View.GONE);
    }

    private void loadUpgradeToProVersionData() {
        // Reads the cached pro and auto-renewing flags from SharedPref rather than asking billing,
        // so it shows whatever was last stored. The link text follows the same rule as
        // onAlreadySubscribed.
        if (SharedPref.getInstance(context).isProVersion()) {
            binding.clUpgradeToProVersion.setVisibility(View.GONE);
            binding.tvRestoreStandardVersion.setVisibility(View.VISIBLE);
            binding.tvProVersion.setVisibility(View.VISIBLE);

            if (SharedPref.getInstance(context).isAutoRenewingProVersion())
                binding.tvRestoreStandardVersion.setText(getString(R.string.restore_standard_version));
            else
                binding.tvRestoreStandardVersion.setText(R.string.resubscribe_pro_version);
        } else {
            binding.clUpgradeToProVersion.setVisibility(View.VISIBLE);
            binding.tvRestoreStandardVersion.setVisibility(View.GONE);
            binding.tvProVersion.setVisibility(View.GONE);
        }
    }
}
