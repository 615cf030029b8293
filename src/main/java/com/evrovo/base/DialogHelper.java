/*
 * Builds and shows the app's custom dialogs: error notices, a try-again prompt, silent-mode and
 * recording notices, two error-report forms, a match-word instruction that scrolls by itself, a
 * rating invitation and an upgrade prompt. Most show methods inflate a layout, wire its buttons,
 * give the window a transparent background so the layout's own shape shows instead of the default
 * frame, show it, and only then call setDialogWidth to size it to a share of the display width.
 * The two report dialogs share the enableSendReport field. Each resets it on entry, and their
 * checkbox, text and OK listeners keep it in step with the OK button's colour. The instruction
 * dialog is split in two: setUpMatchWordInstructionDialog must run before
 * showMatchWordInstructionDialog, since it creates the dialog, handler and scrolling runnable that
 * the latter uses.
 */
package com.evrovo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrovo.R;
import com.evrovo.activities.BillingActivity;
import com.evrovo.adapters.TopicAdapter;
import com.evrovo.databinding.DialogErrorTryAgainBinding;
import com.evrovo.models.Topic;
import com.evrovo.views.MaxHeightScrollView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {

    /**
     * Used for the dialog builders, resources, strings and SharedPref; the activity below supplies
     * the layout inflater, display metrics, startActivityForResult and the destroyed check.
     */
    private Context context;
    private Activity activity;
    private AlertDialog fullScreenDialog;
    private AlertDialog dialogLoading;
    private TextView tvLoading;
    /**
     * Set only by the three-argument constructor and null otherwise, in which case the upgrade
     * dialog's do-test button just dismisses.
     */
    private EventListeners.IUpgradeToProVersionDialogListener listener;

    public DialogHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public DialogHelper(Context context, Activity activity, EventListeners.IUpgradeToProVersionDialogListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Sizes a dialog's window to percent of the display width; a 1080 px wide display with 0.9f
     * gives 972 px, and the int cast truncates any fraction. The dialog's window is read without a
     * null check, and each caller here runs this after show(). Only the width is replaced, so the
     * height stays as laid out.
     */
    public static void setDialogWidth(Activity activity, AlertDialog dialog, float percent) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings; a fresh
        // LayoutParams set alone would replace them with defaults.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        int dialogWindowWidth = (int) (displayWidth * percent);
        layoutParams.width = dialogWindowWidth;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * One-button error notice; it stays cancelable, so back or an outside tap also closes it.
     */
    public void showErrorDialog(String title, String content) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_error, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_message);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);

        tvTitle.setText(title);
        tvContent.setText(content);

        tvOk.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Same notice as the two-argument version, but pressing OK also calls errorDialogListener when
     * it is not null. Closing by back or an outside tap skips the callback, since only the OK
     * click runs it.
     */
    public void showErrorDialog(String title, String content, ErrorDialogListener errorDialogListener) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_error, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_message);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);

        tvTitle.setText(title);
        tvContent.setText(content);

        tvOk.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (errorDialogListener != null)
                errorDialogListener.onCloseErrorDialog();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Error with Try again and Cancel buttons, built through view binding. tryAgainListener is
     * called without a null check, so it must be non-null, and Try again leaves the dialog open;
     * only Cancel dismisses it.
     */
    public void showErrorTryAgainDialog(String title, String content, TryAgainListener tryAgainListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogErrorTryAgainBinding binding = DialogErrorTryAgainBinding.inflate(inflater, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        binding.tvTitle.setText(title);
        binding.tvMessage.setText(content);

        binding.tvTryAgain.setOnClickListener(view -> {
            tryAgainListener.onClickTryAgain();
        });

        binding.tvCancel.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(binding.getRoot());
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Silent-mode notice with OK and Never show again buttons. Only the second stores the
     * SharedPref flag, and because setCancelable(false) is set, one of the two buttons must be
     * pressed to close it.
     */
    public void showSilentModeDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_silent_mode, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        TextView tvNeverShowAgain = dialogView.findViewById(R.id.tv_never_show_again);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        tvNeverShowAgain.setOnClickListener(v -> {
            SharedPref.getInstance(context).setNeverShowSilentModeAlertAgain(true);
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Whether a report dialog's OK button may send. Both report dialogs share this field and reset
     * it to false when they open. Their listeners then flip it together with the OK text colour:
     * the main colour when enabled, grey when not.
     */
    private boolean enableSendReport = false;

    /**
     * Error-report form for one question of a topic. listError holds the labels of ticked
     * checkboxes, the Other checkbox is kept in step with a free-text description, and OK sends
     * only while enableSendReport is true. position is zero-based and shown one-based in the
     * report; type decides which of four checkboxes appear.
     */
    public void showReportErrorDialog(Topic topic, int position, int type, int id) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_report_error, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        MaxHeightScrollView svListError = dialogView.findViewById(R.id.sv_list_error);
        CheckBox cbImageError = dialogView.findViewById(R.id.cb_image_error);
        CheckBox cbAudioError = dialogView.findViewById(R.id.cb_audio_error);
        CheckBox cbDuplicateAnswerError = dialogView.findViewById(R.id.cb_duplicate_answer_error);
        CheckBox cbTranslateTextError = dialogView.findViewById(R.id.cb_translate_text_error);
        CheckBox cbWrongAnswerError = dialogView.findViewById(R.id.cb_wrong_answer_error);
        CheckBox cbRecordAudioError = dialogView.findViewById(R.id.cb_record_audio_error);
        CheckBox cbSpeakingError = dialogView.findViewById(R.id.cb_speaking_error);
        CheckBox cbOtherError = dialogView.findViewById(R.id.cb_other_error);
        EditText etErrorDescription = dialogView.findViewById(R.id.et_error_description);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);

        // Which error options are offered depends on the question type
        if (type == 1) {
            // Type 1 shows the image and duplicate-answer options and hides the two recording
            // ones; audio, translation, wrong-answer and Other are not touched here, so they keep
            // the layout's visibility.
            cbImageError.setVisibility(View.VISIBLE);
            cbDuplicateAnswerError.setVisibility(View.VISIBLE);
            cbRecordAudioError.setVisibility(View.GONE);
            cbSpeakingError.setVisibility(View.GONE);
        } else {
            cbImageError.setVisibility(View.GONE);
            // Type 10 shows the recording pair and hides the image and duplicate-answer options.
            if (type == 10) {
                cbRecordAudioError.setVisibility(View.VISIBLE);
                cbSpeakingError.setVisibility(View.VISIBLE);
                cbDuplicateAnswerError.setVisibility(View.GONE);
            } else {
                cbRecordAudioError.setVisibility(View.GONE);
                cbSpeakingError.setVisibility(View.GONE);
                // For any other type, duplicate-answer appears only for 2, 4 and 7, so type 3, for
                // example, hides all four type-dependent options.
                if (type == 2
                        || type == 4
                        || type == 7) {
                    cbDuplicateAnswerError.setVisibility(View.VISIBLE);
                } else {
                    cbDuplicateAnswerError.setVisibility(View.GONE);
                }
            }
        }

        // Caps the checkbox list at 80% of Utils.screenHeight; 2000 px gives 1600, and the cast
        // truncates.
        svListError.setMaxHeight((int) (Utils.screenHeight * 0.8));

        // Labels of ticked boxes in tick order. The list is local to this call and captured by the
        // listeners below, so each opening starts empty.
        List<String> listError = new ArrayList<>();
        // Reset because the shared field may still be true from an earlier report dialog.
        enableSendReport = false;
        // Shared by every checkbox except Other. Items are keyed by their visible label, so
        // ticking never adds a duplicate. Unticking the last one disables sending when Other is
        // unticked, or when Other is ticked but the description is empty; with Other ticked and
        // text present, sending stays enabled.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (compoundButton, b) -> {
            String error = compoundButton.getText().toString();
            if (b) {
                if (!listError.contains(error))
                    listError.add(error);

                // Only the first transition to enabled changes the colour; further ticks leave it
                // alone.
                if (!enableSendReport) {
                    enableSendReport = true;
                    tvOk.setTextColor(context.getResources().getColor(R.color.colorMain));
                }
            } else {
                if (listError.contains(error))
                    listError.remove(error);

                if (listError.size() == 0) {
                    if (!cbOtherError.isChecked()) {
                        enableSendReport = false;
                        tvOk.setTextColor(context.getResources().getColor(R.color.colorGrey5));
                    } else {
                        if (etErrorDescription.getText().toString().isEmpty()) {
                            enableSendReport = false;
                            tvOk.setTextColor(context.getResources().getColor(R.color.colorGrey5));
                        }
                    }
                }
            }
        };

        cbImageError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbAudioError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbDuplicateAnswerError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbTranslateTextError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbWrongAnswerError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbRecordAudioError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbSpeakingError.setOnCheckedChangeListener(onCheckedChangeListener);
        // Other has its own listener and never enters listError; its label appears in the report
        // only beside the description. Unticking it clears the description and disables sending if
        // no other box is ticked, while ticking it moves focus to the description field.
        cbOtherError.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {
                if (listError.size() == 0) {
                    enableSendReport = false;
                    tvOk.setTextColor(context.getResources().getColor(R.color.colorGrey5));
                }
                // Clearing the text fires afterTextChanged with an empty value, which calls
                // setChecked(false) on the already-unticked box; CompoundButton notifies listeners
                // only when the state changes, so this does not loop.
                etErrorDescription.setText("");
                etErrorDescription.clearFocus();
            } else {
                etErrorDescription.requestFocus();
            }
        });

        etErrorDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text drives the Other box. Any text ticks it, which fires its listener and
                // requests focus, and enables sending. Deleting all text unticks it, and its
                // listener then disables sending only if listError is empty.
                if (editable.toString().isEmpty()) {
                    cbOtherError.setChecked(false);
                } else {
                    cbOtherError.setChecked(true);

                    if (!enableSendReport) {
                        enableSendReport = true;
                        tvOk.setTextColor(context.getResources().getColor(R.color.colorMain));
                    }
                }
            }
        });

        // Ignored until enableSendReport is true. Meaning Animals, position 2 of 10 questions and
        // id 57 give the header Animals - 3/10 (57): followed by one dash line per ticked label
        // and, when a description exists, a dash line with the Other label, a colon and the text.
        tvOk.setOnClickListener(v -> {
            if (enableSendReport) {
                StringBuilder message = new StringBuilder();
                message.append(topic.getMeaning())
                        .append(" - ")
                        .append(position + 1).append("/").append(topic.getNumberOfQuestion())
                        .append(" (").append(id).append("): ").append("\n");

                for (String error : listError) {
                    message.append("- ").append(error).append("\n");
                }

                String errorDes = etErrorDescription.getText().toString();
                if (!errorDes.isEmpty()) {
                    message.append("- ").append(cbOtherError.getText()).append(": ").append(errorDes).append("\n");
                }

                // Hands the composed text to Utils.sendFeedback along with the report_error
                // string, then closes the form; Cancel closes it without sending.
                Utils.sendFeedback(context, context.getString(R.string.report_error), message.toString());
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so back or an outside tap cannot discard a half-filled report; only
        // Cancel or an enabled OK closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Vocabulary version of the report form. It has a fixed set of checkboxes instead of
     * type-dependent ones, and its enabling logic, Other handling and description watcher work as
     * in showReportErrorDialog.
     */
    public void showReportVocabErrorDialog(Topic topic, String vocabId, int position, int total) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_report_vocab_error, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        MaxHeightScrollView svListError = dialogView.findViewById(R.id.sv_list_error);
        CheckBox cbMisspelledVocabularyError = dialogView.findViewById(R.id.cb_misspelled_vocabulary_error);
        CheckBox cbAudioError = dialogView.findViewById(R.id.cb_audio_error);
        CheckBox cbTranslateTextError = dialogView.findViewById(R.id.cb_translate_text_error);
        CheckBox cbSpellingError = dialogView.findViewById(R.id.cb_spelling_error);
        CheckBox cbExampleError = dialogView.findViewById(R.id.cb_example_error);
        CheckBox cbOtherError = dialogView.findViewById(R.id.cb_other_error);
        EditText etErrorDescription = dialogView.findViewById(R.id.et_error_description);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);

        svListError.setMaxHeight((int) (Utils.screenHeight * 0.8));

        List<String> listError = new ArrayList<>();
        enableSendReport = false;

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (compoundButton, b) -> {
            String error = compoundButton.getText().toString();
            if (b) {
                if (!listError.contains(error))
                    listError.add(error);

                if (!enableSendReport) {
                    enableSendReport = true;
                    tvOk.setTextColor(context.getResources().getColor(R.color.colorMain));
                }
            } else {
                if (listError.contains(error))
                    listError.remove(error);

                if (listError.size() == 0) {
                    if (!cbOtherError.isChecked()) {
                        enableSendReport = false;
                        tvOk.setTextColor(context.getResources().getColor(R.color.colorGrey5));
                    } else {
                        if (etErrorDescription.getText().toString().isEmpty()) {
                            enableSendReport = false;
                            tvOk.setTextColor(context.getResources().getColor(R.color.colorGrey5));
                        }
                    }
                }
            }
        };

        cbMisspelledVocabularyError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbAudioError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbTranslateTextError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbSpellingError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbExampleError.setOnCheckedChangeListener(onCheckedChangeListener);
        cbOtherError.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {
                if (listError.size() == 0) {
                    enableSendReport = false;
                    tvOk.setTextColor(context.getResources().getColor(R.color.colorGrey5));
                }
                etErrorDescription.setText("");
                etErrorDescription.clearFocus();
            } else {
                etErrorDescription.requestFocus();
            }
        });

        etErrorDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    cbOtherError.setChecked(false);
                } else {
                    cbOtherError.setChecked(true);

                    if (!enableSendReport) {
                        enableSendReport = true;
                        tvOk.setTextColor(context.getResources().getColor(R.color.colorMain));
                    }
                }
            }
        });

        // The header gives position both one-based and raw, then vocabId after a double space.
        // Position 2 of 20 with vocabId v12 gives Animals - <vocab string> 3/20 (2):  v12 on the
        // first line.
        tvOk.setOnClickListener(v -> {
            if (enableSendReport) {
                StringBuilder message = new StringBuilder();
                message.append(topic.getMeaning())
                        .append(" - ").append(context.getString(R.string.vocab)).append(" ").append(position + 1).append("/").append(total)
                        .append(" (").append(position).append("): ").append(" ").append(vocabId).append("\n");

                for (String error : listError) {
                    message.append("- ").append(error).append("\n");
                }

                String errorDes = etErrorDescription.getText().toString();
                if (!errorDes.isEmpty()) {
                    message.append("- ").append(cbOtherError.getText()).append(": ").append(errorDes).append("\n");
                }

                Utils.sendFeedback(context, context.getString(R.string.report_error), message.toString());
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Offers to toggle the useBackupSpeech preference. The text depends on the flag's current
     * value and OK flips it, so each showing proposes the opposite of the present setting; Cancel
     * leaves it unchanged.
     */
    public void showCannotRecordAudioErrorDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_can_not_record_audio_error, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        if (!SharedPref.getInstance(context).useBackupSpeech()) {
            tvContent.setText(context.getString(R.string.can_not_record_audio_error_content1));
        } else {
            tvContent.setText(context.getString(R.string.can_not_record_audio_error_content2));
        }

        tvOk.setOnClickListener(v -> {
            if (!SharedPref.getInstance(context).useBackupSpeech()) {
                SharedPref.getInstance(context).setUseBackupSpeech(true);
            } else {
                SharedPref.getInstance(context).setUseBackupSpeech(false);
            }
            alertDialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Kept in fields because setUpMatchWordInstructionDialog creates them, while
     * showMatchWordInstructionDialog and the button listeners use them later.
     */
    private Handler instructionHandler;
    private Runnable instructionRunnable;
    private AlertDialog matchWordInstructionDialog;

    /**
     * Builds the instruction dialog without showing it. It must be called before
     * showMatchWordInstructionDialog, and each call creates a new dialog, handler and runnable.
     */
    public void setUpMatchWordInstructionDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_match_word_instruction, null);
        matchWordInstructionDialog = new AlertDialog.Builder(context).create();

        ScrollView svListWord = dialogView.findViewById(R.id.sv_list_letter);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvNeverShowAgain = dialogView.findViewById(R.id.tv_never_show_again);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        instructionHandler = new Handler();
        // A one-element array lets the anonymous runnable flip a captured flag; it starts false,
        // so the first run scrolls down.
        boolean[] isScrollDown = {false};
        // Scrolls the word list to the bottom and back every 1.5 s and reposts itself until a
        // button removes the callbacks or the activity is destroyed.
        instructionRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isScrollDown[0]) {
                    isScrollDown[0] = true;
                    svListWord.fullScroll(View.FOCUS_DOWN);
                } else {
                    isScrollDown[0] = false;
                    svListWord.fullScroll(View.FOCUS_UP);
                }
                // Reposts every 1500 ms and alternates direction each time, but stops rescheduling
                // once the activity is destroyed so the loop does not keep running for a dead
                // screen.
                if (!activity.isDestroyed()) instructionHandler.postDelayed(this, 1500);
            }
        };

        // Both buttons remove the pending runnable before dismissing, which ends the scroll loop.
        // Only Never show again stores the preference that makes showMatchWordInstructionDialog
        // skip later showings.
        tvOk.setOnClickListener(v -> {
            instructionHandler.removeCallbacks(instructionRunnable);
            matchWordInstructionDialog.dismiss();
        });

        tvNeverShowAgain.setOnClickListener(v -> {
            instructionHandler.removeCallbacks(instructionRunnable);
            SharedPref.getInstance(context).setShowMatchWordInstruction(false);
            matchWordInstructionDialog.dismiss();
        });

        matchWordInstructionDialog.setView(dialogView);
        if (matchWordInstructionDialog.getWindow() != null) {
            matchWordInstructionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so the loop ends only through the two buttons or when the activity is
        // destroyed.
        matchWordInstructionDialog.setCancelable(false);
    }

    /**
     * Shows the prepared dialog after the shortDelayMillis resource delay, and only while the
     * showMatchWordInstruction preference is true; scrolling starts 1500 ms after the dialog
     * appears.
     */
    public void showMatchWordInstructionDialog() {
        // The try covers the preference read and the scheduling; the delayed block runs later on
        // the handler's thread, outside this try.
        try {
            if (SharedPref.getInstance(context).showMatchWordInstruction()) {
                new Handler().postDelayed(() -> {
                    matchWordInstructionDialog.show();
                    setDialogWidth(activity, matchWordInstructionDialog, 0.9f);
                    instructionHandler.postDelayed(instructionRunnable, 1500);
                }, context.getResources().getInteger(R.integer.shortDelayMillis));
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Invitation to rate the app, shown at 95% of the display width. OK calls Utils.openPlayStore
     * and records setRated, tvRated records setRated without opening anything, and Cancel records
     * nothing.
     */
    public void showInviteRateAppDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_invite_rate_app, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvRated = dialogView.findViewById(R.id.tv_rated);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        tvOk.setOnClickListener(v -> {
            Utils.openPlayStore(context);
            SharedPref.getInstance(context).setRated();
            alertDialog.dismiss();
        });

        tvRated.setOnClickListener(v -> {
            SharedPref.getInstance(context).setRated();
            alertDialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.95f);
    }

    /**
     * Explains that a topic or test is locked and offers upgrade, do-test and cancel buttons.
     * isTest picks the test texts and icons; otherwise the topic's own image and meaning are
     * shown. The level picks the message, and levels other than 1 or 2 keep the layout's defaults.
     */
    public void showUpgradeToProVersionDialog(Topic topic, boolean isTest) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_upgrade_to_pro_version, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        FileUtil fileUtil = new FileUtil(context);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        ImageView ivTopic = dialogView.findViewById(R.id.iv_topic);
        TextView tvTopicName = dialogView.findViewById(R.id.tv_topic_name);
        TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        TextView tvDoTest = dialogView.findViewById(R.id.tv_do_test);
        TextView tvUpgrade = dialogView.findViewById(R.id.tv_upgrade);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        int level = topic.getLevel();
        if (isTest) {
            tvTitle.setText(R.string.unlock_test);

            if (level == 1) {
                ivTopic.setImageResource(R.drawable.ic_intermediate);
                tvTopicName.setText(R.string.test_intermediate);
                tvMessage.setText(R.string.unlock_test_intermediate);
            } else if (level == 2) {
                ivTopic.setImageResource(R.drawable.ic_advanced);
                tvTopicName.setText(R.string.test_advanced);
                // level - 1 is 1 here, so the message depends on whether the level-1 test is
                // unlocked according to TopicAdapter.isTestUnlocked.
                if (TopicAdapter.isTestUnlocked(context, level - 1)) {
                    tvMessage.setText(R.string.unlock_test_advanced);
                } else
                    tvMessage.setText(R.string.unlock_test_advanced2);
            }
        } else {
            tvTitle.setText(R.string.unlock_topic);
            fileUtil.loadTopicImage(ivTopic, topic.getName());
            tvTopicName.setText(topic.getMeaning());
            if (level == 1) {
                tvMessage.setText(R.string.unlock_topic_intermediate);
            } else if (level == 2) {
                if (TopicAdapter.isTestUnlocked(context, level - 1))
                    tvMessage.setText(R.string.unlock_topic_advanced);
                else
                    tvMessage.setText(R.string.unlock_topic_advanced2);
            }
        }

        // Grayscale is applied in both branches, to whichever image was set on ivTopic.
        Utils.setGrayscaleImage(ivTopic);

        tvUpgrade.setOnClickListener(v -> {
            Intent intent = new Intent(context, BillingActivity.class);
            // Request code 1002 is the code the activity's onActivityResult receives when
            // BillingActivity returns.
            activity.startActivityForResult(intent, 1002);
            // Logs the DINO_OPEN_BILLING analytics event with a fixed origin label before the
            // dialog closes.
            Bundle params = new Bundle();
            String from = "Chủ đề/bài kiểm tra chưa mở khóa";
            params.putString("DINO_OPEN_BILLING_FROM", from);
            FirebaseAnalytics.getInstance(context).logEvent("DINO_OPEN_BILLING", params);

            alertDialog.dismiss();
        });

        // Passes the topic to the listener when one was given to the constructor; the dialog
        // closes either way.
        tvDoTest.setOnClickListener(v -> {
            if (listener != null)
                listener.onClickDoTestToUnlockLevel(topic);
            alertDialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.show();

        setDialogWidth(activity, alertDialog, 0.9f);
    }

    /**
     * Callback for the Try again button of showErrorTryAgainDialog; it runs on every press, since
     * that dialog stays open.
     */
    public interface TryAgainListener {
        void onClickTryAgain();
    }

    /**
     * Callback run after OK closes the dialog shown by the three-argument showErrorDialog.
     */
    public interface ErrorDialogListener {
        void onCloseErrorDialog();
    }
}
