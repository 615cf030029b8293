/*
 * Shows the stored settings and the app's actions on a view binding that exists from onCreateView
 * until onDestroyView. onViewCreated fills the controls from SharedPref and then attaches click
 * handlers. The two switches save their own state through their change listeners, and the rows
 * around them only flip the switch. The rate, share and language actions each inflate a layout
 * into an AlertDialog, clear its window background, show it and then size it against the host
 * activity. The host must be a MainActivity, because onAttach casts to it and the language dialog
 * calls back into it.
 */
package com.evrovo.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.activities.MainActivity;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.databinding.FragmentSettingBinding;
import com.evrovo.models.Language;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

public class SettingFragment extends Fragment {

    /**
     * Non-null only while the view exists, because onDestroyView clears it; every handler that
     * touches it runs from a view of this fragment.
     */
    private FragmentSettingBinding binding;

    /**
     * Same object as context, cast once in onAttach; it owns the ShareDialog, is passed to
     * DialogHelper for sizing and is told when the language changes.
     */
    private MainActivity rootActivity;
    private Context context;
    /**
     * Created in onViewCreated, so the share and language dialogs that use it only work once the
     * view has been created.
     */
    private Utils utils;

    /**
     * The arguments bundle stays empty and nothing in this class reads it back.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lifecycle
     **/

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other kind of host.
        rootActivity = (MainActivity) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        utils = new Utils(getContext());

        // setDefaultData runs before the listeners are attached, so its setChecked calls do not
        // fire the change listeners and write the same values back.
        setDefaultData();
        // A row tap works through the switch: the handler sets the opposite of the stored value,
        // and the switch's change listener then saves it.
        binding.rlSoundEffects.setOnClickListener(v -> {changeSoundEffectsOnOrOff();});
        binding.swSoundEffects.setOnCheckedChangeListener(this::onSoundEffectsCheckedChange);
        binding.rlAutoPlayAudio.setOnClickListener(v -> {changeAutoPlayAudioOnOrOff();});
        binding.swAutoPlayAudio.setOnCheckedChangeListener(this::onAutoPlayAudioCheckedChange);
        binding.tvRate.setOnClickListener(v -> {onClickRate();});
        binding.clOnlineSupport.setOnClickListener(v -> {openMessenger();});
        binding.tvFeedback.setOnClickListener(v -> {onClickFeedback();});
        binding.tvShare.setOnClickListener(v -> {openShareAppDialog();});
        binding.tvPrivacyPolicy.setOnClickListener(v -> {onClickPrivacyPolicy();});
        binding.rlLanguage.setOnClickListener(v -> {openChooseLanguageDialog();});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy once it is destroyed.
        binding = null;
    }

    /** End Lifecycle **/
    /** Init **/

    private void setDefaultData() {
        binding.swSoundEffects.setChecked(SharedPref.getInstance(getContext()).isPlaySoundEffectsOn());
        binding.swAutoPlayAudio.setChecked(SharedPref.getInstance(getContext()).isAutoPlayAudioOn());

        binding.tvLanguage.setText(SharedPref.getInstance(getContext()).getCourseLanguageDisplayName());
        // The online support row appears only for the pro version; otherwise GONE removes it from
        // the layout.
        if (SharedPref.getInstance(context).isProVersion()){
            binding.clOnlineSupport.setVisibility(View.VISIBLE);
        } else {
            binding.clOnlineSupport.setVisibility(View.GONE);
        }
    }


    /** End Init **/
    /** Block clicks **/

    void changeSoundEffectsOnOrOff() {
        // Reads the stored flag instead of the switch. The switch starts from this flag and its
        // listener saves every change, so the negated value differs from the switch and setChecked
        // fires onSoundEffectsCheckedChange.
        boolean isOn = SharedPref.getInstance(getContext()).isPlaySoundEffectsOn();
        binding.swSoundEffects.setChecked(!isOn);
    }

    /**
     * Gets the new state from a direct tap or from the row handler, and is where this class writes
     * the preference.
     */
    void onSoundEffectsCheckedChange(CompoundButton compoundButton, boolean isOn) {
        SharedPref.getInstance(getContext()).setPlaySoundEffectsOnOrOff(isOn);
    }

    /**
     * Same pattern as the sound effects row: flip the switch and let onAutoPlayAudioCheckedChange
     * save the value.
     */
    void changeAutoPlayAudioOnOrOff() {
        boolean isOn = SharedPref.getInstance(getContext()).isAutoPlayAudioOn();
        binding.swAutoPlayAudio.setChecked(!isOn);
    }

    void onAutoPlayAudioCheckedChange(CompoundButton compoundButton, boolean isOn) {
        SharedPref.getInstance(getContext()).setAutoPlayAudioOnOrOff(isOn);
    }

    void onClickRate() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // A transparent window background leaves only what the inflated layout draws itself.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvRate = dialogView.findViewById(R.id.tv_rate);
        TextView tvFeedback = dialogView.findViewById(R.id.tv_feedback);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        // Each button dismisses the dialog itself after its action.
        tvRate.setOnClickListener(v -> {
            Utils.openPlayStore(getContext());
            dialog.dismiss();
        });

        tvFeedback.setOnClickListener(v -> {
            Utils.sendFeedback(context, getString(R.string.feedback_from), "");
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setView(dialogView);
        dialog.show();
        // Runs after show(), passing 0.95 as the width fraction together with rootActivity.
        DialogHelper.setDialogWidth(rootActivity, dialog, 0.95f);
    }

    void openMessenger() {
        Utils.openMessenger(context);
    }

    void onClickFeedback() {
        Utils.sendFeedback(context, getString(R.string.feedback_from), "");
    }

    void openShareAppDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share_app, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvAppLink = dialogView.findViewById(R.id.tv_app_link);
        ImageView ivShareFacebook = dialogView.findViewById(R.id.iv_share_facebook);
        ImageView ivShareSms = dialogView.findViewById(R.id.iv_share_sms);
        ImageView ivShareMessenger = dialogView.findViewById(R.id.iv_share_messenger);
        ImageView ivShareMore = dialogView.findViewById(R.id.iv_share_more);

        // The link shown is Utils.getAppUri(), and tapping it copies that same text to the
        // clipboard through utils.
        tvAppLink.setText(Utils.getAppUri().toString());
        tvAppLink.setOnClickListener(view -> {
            utils.copyTextToClipboard(tvAppLink.getText().toString());
        });

        // The dialog is passed in so shareFacebook can close it only when a share is attempted;
        // offline it stays open behind a toast.
        ivShareFacebook.setOnClickListener(view -> shareFacebook(dialog));
        // The SMS, Messenger and more buttons dismiss the dialog after their share method returns,
        // whatever that method did.
        ivShareSms.setOnClickListener(view -> {
            shareSms();
            dialog.dismiss();
        });
        ivShareMessenger.setOnClickListener(view -> {
            shareMessenger();
            dialog.dismiss();
        });
        ivShareMore.setOnClickListener(view -> {
            shareMore();
            dialog.dismiss();
        });

        dialog.setView(dialogView);
        dialog.show();
        DialogHelper.setDialogWidth(rootActivity, dialog, 0.9f);
    }

    /** Share **/

    private void shareFacebook(AlertDialog dialog) {
        // Offline shows a toast only. Online builds the same link content in both branches, with
        // the app URI plus hashtag text made from the share string, the URI and a fixed tag. If
        // the Facebook app is installed it uses AUTOMATIC mode, otherwise WEB mode. It shows only
        // when canShow allows, and it dismisses the dialog either way.
        if (Utils.isOnline(context)) {
            if (utils.isAppFacebookInstalled()) {
                ShareDialog shareDialog = new ShareDialog(rootActivity);

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Utils.getAppUri())
                        .setShareHashtag(new ShareHashtag.Builder()
                                .setHashtag(getString(R.string.share_app_content) + " " + Utils.getAppUri() + "\n\n#EvroVo")
                                .build())
                        .build();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }

                dialog.dismiss();
            } else {
                ShareDialog shareDialog = new ShareDialog(rootActivity);

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Utils.getAppUri())
                        .setShareHashtag(new ShareHashtag.Builder()
                                .setHashtag(getString(R.string.share_app_content) + " " + Utils.getAppUri() + "\n\n#EvroVo")
                                .build())
                        .build();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    shareDialog.show(content, ShareDialog.Mode.WEB);
                }

                dialog.dismiss();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs both a connection and the Messenger app. Then it sends plain text limited to that
     * package through ACTION_SEND; otherwise it shows the matching toast.
     */
    private void shareMessenger() {
        if (Utils.isOnline(context)) {
            if (utils.isAppMessengerInstalled()) {
                String content = getString(R.string.share_app_content) + " " + Utils.getAppUri();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.facebook.orca");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                startActivity(shareIntent);
            } else {
                Toast.makeText(getContext(), getString(R.string.messenger_is_not_installed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareSms() {
        // This is null when no default SMS app is set; the intent then stays open to any
        // ACTION_SEND handler.
        String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getContext());

        String content = getString(R.string.share_app_content) + " " + Utils.getAppUri();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        if (defaultSmsPackageName != null) {
            sendIntent.setPackage(defaultSmsPackageName);
        }
        startActivity(sendIntent);
    }

    private void shareMore() {
        // Builds the store link from this app's package name, not from Utils.getAppUri(), and
        // leaves the intent without a target package.
        String content = getString(R.string.share_app_content) + " " + Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(sendIntent);
    }

    /** End Share **/

    void onClickPrivacyPolicy() {
        // Opens the privacy policy URL from a string resource with ACTION_VIEW.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy_policy)));
        startActivity(browserIntent);
    }

    void openChooseLanguageDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_language, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        NumberPicker languagePicker = dialogView.findViewById(R.id.nb_day);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        // The picker value is used directly as an index into this list, both to preselect and to
        // read the choice.
        List<Language> courseLanguageList = utils.getListCourseLanguage();

        languagePicker.setMinValue(0);
        // The range runs from 0 to size - 1, so three languages give values 0, 1 and 2.
        languagePicker.setMaxValue(courseLanguageList.size() - 1);

        // Preselects the entry whose code equals the stored one. If none matches, the picker keeps
        // its current value.
        String preCourseLanguage = SharedPref.getInstance(getContext()).getCourseLanguageCode();
        for (int i = 0; i < courseLanguageList.size(); i++) {
            String currentLangCode = courseLanguageList.get(i).getCode();
            if (preCourseLanguage.equals(currentLangCode)) {
                languagePicker.setValue(i);
                break;
            }
        }

        int languageSize = courseLanguageList.size();
        String[] languages = new String[languageSize];
        for (int i = 0; i < languageSize; i++) {
            languages[i] = courseLanguageList.get(i).getDisplayName();
        }
        // Replaces the numeric labels with display names; the array has one entry for each value
        // in the range.
        languagePicker.setDisplayedValues(languages);

        tvOk.setOnClickListener(view -> {
            int pickerIndex = languagePicker.getValue();
            String newLanguage = courseLanguageList.get(pickerIndex).getCode();
            // Picking the stored language again only closes the dialog and writes nothing.
            if (newLanguage.equals(preCourseLanguage)) {
                dialog.dismiss();
            } else {
                Language language = courseLanguageList.get(pickerIndex);
                String languageCode = language.getCode();
                // The app language and the course language are both set to the chosen code, with
                // the locale change applied between the two writes.
                SharedPref.getInstance(context).putAppLanguageCode(languageCode);
                Utils.changeLanguage(context, languageCode);

                SharedPref.getInstance(context).putCourseLanguageCode(languageCode);
                SharedPref.getInstance(context).putCourseLanguageDisplayName(language.getDisplayName());

                binding.tvLanguage.setText(language.getDisplayName());
                // The activity is notified last, after every preference and the label are updated.
                rootActivity.onChangeLanguage();
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.setView(dialogView);
        dialog.show();
        DialogHelper.setDialogWidth(rootActivity, dialog, 0.9f);
    }
}
