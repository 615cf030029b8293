/*
 * Builds the main topic screen: it prepares the learning data, lists topics and tests, keeps a
 * most‑recent‑topics strip, offers a search pane, and launches the lesson, vocabulary game and
 * test screens. Setup runs from onViewCreated through getData, which may unzip the bundled asset
 * and then the topic archives on single‑thread executors; each step posts back to the main looper
 * and checks that the activity and binding still exist before touching views. Clicks store the
 * chosen topic or test in fields, because when an interstitial ad is shown the navigation only
 * happens later in onInterstitialAdClosed. Results from the launched screens return through
 * onActivityResult, which refreshes single adapter rows with payloads instead of reloading the
 * lists.
 */
package com.evrovo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrovo.R;
import com.evrovo.activities.BillingActivity;
import com.evrovo.activities.LessonActivity;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.TestActivity;
import com.evrovo.activities.TranslateActivity;
import com.evrovo.activities.VocabGameActivity;
import com.evrovo.adapters.RecentTopicAdapter;
import com.evrovo.adapters.TopicAdapter;
import com.evrovo.base.AdsHelper;
import com.evrovo.base.Constants;
import com.evrovo.base.DatabaseManager;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.EventListeners;
import com.evrovo.base.FileUtil;
import com.evrovo.base.LogUtil;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.databinding.FragmentTopicBinding;
import com.evrovo.models.Topic;
import com.evrovo.speech.Speech;
import com.evrovo.views.LayoutResult;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TopicFragment extends Fragment implements EventListeners.ITopicOnClickListener, EventListeners.ITestOnClickListener, EventListeners.IRecentTopicOnClickListener, MainActivity.TopicFragmentListener, AdsHelper.InterstitialAdListener, EventListeners.IUpgradeToProVersionDialogListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every background callback checks it for
     * null before touching views.
     */
    private FragmentTopicBinding binding;
    private Context context;
    private MainActivity rootActivity;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManagerRecentTopic;

    // List of all topic
    private List<Topic> listTopic;
    // List of recent topic
    private List<Topic> listRecentTopic;
    // Contains list topic id to show recent topic when first open.
    private List<Integer> listRecentTopicId;

    private FileUtil fileUtil;
    /**
     * Loaded once in addEvents and reused as the status badge background in each topic bottom
     * sheet.
     */
    private Drawable bgFinishLesson;
    private Drawable bgFinishVocabGame;

    private TopicAdapter topicAdapter;
    private RecentTopicAdapter recentTopicAdapter;

    /**
     * Shared with onInterstitialAdClosed: a lesson or game click stores its topic and adapter
     * position here so navigation can resume after an ad closes.
     */
    private Topic selectedTopic;
    private int selectedTopicItemIndex;
    /**
     * The test waiting to be opened once an interstitial ad closes; it is used only when
     * onClickLesson is false.
     */
    private Topic selectedTestInfo;
    /**
     * needUnzip and openLesson are copied in showAdBeforeOpenLessonOrGame so the deferred
     * navigation knows whether to open the lesson or the game and whether topic data must be
     * unzipped first.
     */
    private boolean needUnzip;
    private boolean openLesson;
    /**
     * True after a lesson or game click and false after a test Start click; onInterstitialAdClosed
     * uses it to choose between the topic and test paths.
     */
    private boolean onClickLesson;

    /**
     * Supplies the preloaded interstitial ad and reports its lifecycle back through the
     * InterstitialAdListener methods of this class.
     */
    private AdsHelper adsHelper;

    private Utils utils;
    private DialogHelper dialogHelper;

    // Pass data to parent activity
    private EventListeners.PassDataListener passDataListener;

    /**
     * Sets an empty arguments bundle; nothing in this class reads arguments.
     */
    public static TopicFragment newInstance() {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the host to MainActivity and to PassDataListener, so hosting this fragment in any
     * other activity throws ClassCastException. Registering as the TopicFragmentListener is what
     * lets the activity call showListTopicScreen.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        rootActivity = (MainActivity) context;
        rootActivity.setTopicFragmentListener(this);
        passDataListener = (EventListeners.PassDataListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTopicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * All setup waits until here because addEvents reads and writes binding, which exists only
     * after onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addEvents();
    }

    /**
     * Drops the binding so the view hierarchy can be released; executor callbacks still in flight
     * skip their UI work when they find it null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Order matters: utils must exist before setUpListRecentTopicRecyclerView calls utils.dpToPx,
     * and listRecentTopicId must be loaded there before getData builds the recent list from it.
     */
    private void addEvents() {
        // Init speech synthesizer
        Speech.init(context);

        adsHelper = new AdsHelper(context, rootActivity, this);
        listTopic = new ArrayList<>();
        fileUtil = new FileUtil(context);
        listRecentTopic = new ArrayList<>();
        listRecentTopicId = new ArrayList<>();
        utils = new Utils(context);
        dialogHelper = new DialogHelper(context, rootActivity, this);

        bgFinishLesson = Utils.getDrawable(context, R.drawable.bg_finish_lesson);
        bgFinishVocabGame = Utils.getDrawable(context, R.drawable.bg_finish_vocab_game);

        setUpListTopicRecyclerView();
        setUpListRecentTopicRecyclerView();
        getData();

        // Only measures and logs the size of the bundled asset; a failure is logged and setup
        // carries on.
        try {
            AssetFileDescriptor fd = getResources().getAssets().openFd("index.android.buldne");
            long assets_file_size = fd.getLength();
            fd.close();

            LogUtil.d("adadadxxx", "data file size " + assets_file_size);
        }
        catch (IOException ex) {
            LogUtil.d("adadadxxx", ex.getMessage());
        }

        // Show upgrade button if user didn't subscribe
        if (SharedPref.getInstance(context).isProVersion()) {
            binding.ivUpgrade.setVisibility(View.INVISIBLE);
        } else {
            binding.ivUpgrade.setVisibility(View.VISIBLE);
        }

        binding.ivUpgrade.setOnClickListener(view -> onClickUpgrade());

        binding.ivTranslate2.setOnClickListener(view -> onClickTranslate());

        binding.tvSearch.setOnClickListener(view -> onClickSearchBar());

        // Runs a database search on the main thread for every edit; results are rebuilt from
        // scratch each time because onTextChanged already cleared the old rows.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Clears the previous result rows as soon as the text changes, before afterTextChanged
            // adds the new ones.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Remove view in search result
                if (binding.llSearchResult.getChildCount() > 0) {
                    binding.llSearchResult.removeAllViews();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is trimmed, so input of only spaces takes the empty branch: the clear
                // button is hidden and no search runs.
                String text = editable.toString().trim();

                if (!text.isEmpty()) {
                    // Show x button
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    List<String> listSearchResult = DatabaseManager.getInstance(context).getSearchResults(text);
                    // When the database finds nothing, the typed text itself becomes the single
                    // result row, so the list is never empty for a non‑blank query.
                    if (listSearchResult.isEmpty()) {
                        listSearchResult.add(text);
                    }
                    showSearchResults(listSearchResult);

                } else {
                    // Hide x button
                    binding.ivClearText.setVisibility(View.INVISIBLE);

                    // Remove view in search result
                    if (binding.llSearchResult.getChildCount() > 0) {
                        binding.llSearchResult.removeAllViews();
                    }
                }
            }
        });

        binding.ivClearText.setOnClickListener(view -> clearText());
    }


    /**
     * The overridden layout manager reports that it cannot scroll vertically, so this list never
     * scrolls on its own.
     */
    private void setUpListTopicRecyclerView() {
        // Disable recycler view's scroll
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvTopic.setLayoutManager(layoutManager);
    }

    /**
     * The recent strip scrolls horizontally; setHasFixedSize tells RecyclerView that item changes
     * do not resize the strip itself.
     */
    private void setUpListRecentTopicRecyclerView() {
        layoutManagerRecentTopic = new LinearLayoutManager(context);
        layoutManagerRecentTopic.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvRecentTopics.setLayoutManager(layoutManagerRecentTopic);
        binding.rvRecentTopics.setHasFixedSize(true);

        // Restores the saved recent topic ids; getListTopicFromFile later turns them into Topic
        // items.
        listRecentTopicId = SharedPref.getInstance(context).getListRecentTopicId();

        // Gives the topic list a 10dp top margin when the recent strip is not visible, and none
        // when it is; the check uses the visibility at setup time, before any data has loaded.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rvTopic.getLayoutParams();
        if (binding.rvRecentTopics.getVisibility() != View.VISIBLE) {
            layoutParams.setMargins(0, utils.dpToPx(10.0F), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        binding.rvTopic.setLayoutParams(layoutParams);
    }

    /**
     * Prepares on‑disk data, then shows the topics. If either the text or the media folder under
     * the unzip target is missing, the bundled asset is unzipped in the background and success
     * moves on to unzipListTopicData. If both folders exist, the topic archives are unzipped only
     * when checkListTopicDataExist reports them missing; otherwise the list is read directly. The
     * loading overlay stays up until a later step hides it.
     */
    private void getData() {
        // Show loading dialog
        binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);

        // Delete old data if exist
        deleteOldData();

        // Both folders must exist to skip the full unzip; one missing folder is enough to unzip
        // everything again.
        File textDirectory = new File(FileUtil.getUnzipTargetDirectory(context), "text");
        File mediaDirectory = new File(FileUtil.getUnzipTargetDirectory(context), "media");

        // Check to see if data has been unzipped before
        if (!textDirectory.exists() || !mediaDirectory.exists()) {
            // Unzip data to local storage
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Background results go back to the main thread through this handler, since views may
            // only be changed there.
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> {
                // The state starts at success and is replaced only by the space check or by an
                // exception; the posted callback chooses the next step from it.
                int state = Constants.RESULT_SUCCESS; // unzip ok: 0, error try again: 1, not enough free space: 2

                // Get data file, which is the source of data
                try (InputStream dataFile = getResources().getAssets().open("index.android.buldne")) {
                    // Check free space before unzip
                    if (FileUtil.isEnoughFreeSpaceToUnzip(Constants.DATA_FILE_SIZE, FileUtil.getUnzipTargetDirectory(context))) {
                        // Unzips straight from the asset stream; try‑with‑resources closes the
                        // stream whether the unzip succeeds or throws.
                        fileUtil.unzip(dataFile, FileUtil.getUnzipTargetDirectory(context));
                    } else {
                        state = Constants.RESULT_NOT_ENOUGH_FREE_SPACE;
                    }
                } catch (Exception e) {
                    state = Constants.RESULT_FAIL;
                    LogUtil.d("exceptionnn", e.getMessage());
                }

                int finalState = state;
                // finalState is copied because the lambda needs an effectively final value.
                handler.post(() -> {
                    if (finalState == Constants.RESULT_SUCCESS) {
                        // Unzip list topic data
                        unzipListTopicData();
                    } else {
                        // Delete data
                        ExecutorService newExecutor = Executors.newSingleThreadExecutor();
                        // On failure, partly written text and media folders are deleted on another
                        // background thread before the dialog appears, so the next launch does not
                        // treat half‑unzipped data as complete.
                        Handler newHandler = new Handler(Looper.getMainLooper());
                        newExecutor.execute(() -> {
                            deleteData();
                            newHandler.post(() -> {
                                if (!Utils.isActivityValid(getActivity()) || binding == null) return;
                                // Hide loading dialog
                                binding.layoutLoading.rlFullscreenLoading.setVisibility(View.GONE);

                                // The retry button calls getData again, which repeats the folder
                                // check and the unzip from the start.
                                if (finalState == Constants.RESULT_FAIL) {
                                    dialogHelper.showErrorTryAgainDialog(context.getString(R.string.error),
                                            context.getString(R.string.download_error_message),
                                            this::getData);
                                } else {
                                    // With too little free space there is no retry; closing the
                                    // dialog finishes the host activity.
                                    dialogHelper.showErrorDialog(context.getString(R.string.error),
                                            context.getString(R.string.not_enough_free_space_message),
                                            () -> {
                                                if (Utils.isActivityValid(getActivity())) {
                                                    getActivity().finish();
                                                }
                                            });
                                }
                            });
                        });
                        newExecutor.shutdown();
                    }
                });
            });
            // shutdown lets the queued task run to completion and then lets the worker thread end;
            // it does not cancel the unzip.
            executor.shutdown();
        } else {
            // Unzip list topic data
            if (!fileUtil.checkListTopicDataExist()) {
                // The main data is present; only the topic archives still need unzipping when
                // checkListTopicDataExist reports them missing.
                unzipListTopicData();
            } else {
                // Get list topic from file
                getListTopicFromFile();
            }

        }
    }

    /**
     * Unzips topic.zip inside both the media and text directories in the background. Success hands
     * over to getListTopicFromFile, which deletes the archives. On failure the partly extracted
     * topic folders are removed and an error dialog is shown, with retry for exceptions and
     * activity exit for lack of space.
     */
    private void unzipListTopicData() {
        // Show loading dialog
        if (Utils.isActivityValid(getActivity()) && binding != null) {
            binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);
        }

        // Unzip list topic data
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            int state = Constants.RESULT_SUCCESS; // unzip ok: 0, error: 1, not enough space to unzip: 2

            try {
                // Check for file storage condition.
                // Unzip topic.zip to media folder
                File mediaDirectory = FileUtil.getMediaDirectory(context);
                File zipTopicFile = new File(mediaDirectory, "topic.zip");
                // Each free‑space check compares the archive with its own target directory.
                if (FileUtil.isEnoughFreeSpaceToUnzip(zipTopicFile, mediaDirectory)) {
                    fileUtil.unzip(zipTopicFile, mediaDirectory);
                } else {
                    state = Constants.RESULT_NOT_ENOUGH_FREE_SPACE;
                }

                // Unzip topic.zip to text folder
                File textDirectory = FileUtil.getTextDirectory(context);
                File txtTopicFile = new File(textDirectory, "topic.zip");
                // The text archive is still tried even when the media archive lacked space; the
                // state stays at not enough space because only failures write to it.
                if (FileUtil.isEnoughFreeSpaceToUnzip(txtTopicFile, textDirectory)) {
                    fileUtil.unzip(txtTopicFile, textDirectory);
                } else {
                    state = Constants.RESULT_NOT_ENOUGH_FREE_SPACE;
                }

            } catch (Exception e) {
                // An exception overrides any earlier space result, so the user gets the retry
                // dialog rather than the exit dialog.
                state = Constants.RESULT_FAIL;
                LogUtil.d("exceptionnn", e.getMessage());
            }

            int finalState = state;
            handler.post(() -> {
                if (finalState == Constants.RESULT_SUCCESS) {
                    // All data has been unzipped successfully
                    // Display topic info on UI
                    getListTopicFromFile();
                } else {
                    // Cleanup removes both topic folders, even if only one unzip failed, so both
                    // are extracted again on retry.
                    ExecutorService newExecutor = Executors.newSingleThreadExecutor();
                    Handler newHandler = new Handler(Looper.getMainLooper());
                    newExecutor.execute(() -> {
                        // Delete topic data folder if exist
                        File topicMediaFolder = new File(FileUtil.getMediaDirectory(context), "topic");
                        if (topicMediaFolder.exists()) {
                            FileUtil.deleteRecursive(topicMediaFolder);
                        }

                        File topicTextFolder = new File(FileUtil.getTextDirectory(context), "topic");
                        if (topicTextFolder.exists()) {
                            FileUtil.deleteRecursive(topicTextFolder);
                        }

                        newHandler.post(() -> {
                            if (Utils.isActivityValid(getActivity()) && binding != null) {
                                // Hide loading dialog
                                binding.layoutLoading.rlFullscreenLoading.setVisibility(View.GONE);

                                // Retrying calls unzipListTopicData directly; the main asset is
                                // not unzipped again.
                                if (finalState == Constants.RESULT_FAIL) {
                                    dialogHelper.showErrorTryAgainDialog(context.getString(R.string.error),
                                            context.getString(R.string.unzip_list_topic_error_message),
                                            this::unzipListTopicData);
                                } else {
                                    dialogHelper.showErrorDialog(context.getString(R.string.error),
                                            context.getString(R.string.not_enough_free_space_message),
                                            () -> {
                                                if (Utils.isActivityValid(getActivity())) {
                                                    getActivity().finish();
                                                }
                                            });
                                }
                            }
                        });
                    });
                    newExecutor.shutdown();
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Runs on the main thread before the unzip check and removes the asset copy and the text and
     * media folders kept directly under the app files directory, if present.
     */
    private void deleteOldData() {
        // Delete old data if exist
        File oldData = new File(context.getFilesDir(), "index.android.buldne");
        File oldTextFolder = new File(context.getFilesDir(), "text");
        File oldMediaFolder = new File(context.getFilesDir(), "media");

        if (oldData.exists()) {
            oldData.delete();
        }

        if (oldTextFolder.exists()) {
            FileUtil.deleteRecursive(oldTextFolder);
        }

        if (oldMediaFolder.exists()) {
            FileUtil.deleteRecursive(oldMediaFolder);
        }
    }

    /**
     * Removes the text and media folders under the unzip target, so a later getData sees them
     * missing and unzips again.
     */
    private void deleteData() {
        // Delete new data if exist
        File textDirectory = new File(FileUtil.getUnzipTargetDirectory(context), "text");
        File mediaDirectory = new File(FileUtil.getUnzipTargetDirectory(context), "media");
        if (textDirectory.exists()) {
            FileUtil.deleteRecursive(textDirectory);
        }

        if (mediaDirectory.exists()) {
            FileUtil.deleteRecursive(mediaDirectory);
        }
    }

    /**
     * Request code 1002 is matched in onActivityResult, where result code 102 triggers
     * upgradeToProVersion.
     */
    void onClickUpgrade() {
        startActivityForResult(new Intent(context, BillingActivity.class), 1002);

        // Firebase event
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("DINO_OPEN_BILLING_FROM", "Nút upgrade");
        FirebaseAnalytics.getInstance(context).logEvent("DINO_OPEN_BILLING", firebaseBundle);
    }

    void onClickTranslate() {
        startActivity(new Intent(context, TranslateActivity.class));
    }

    /**
     * Swaps the topic pane for the search pane. Setting empty text goes through the text watcher,
     * which hides the clear button and clears old results. Passing true tells the host activity
     * that the search screen is showing.
     */
    void onClickSearchBar() {
        binding.clTopic.setVisibility(View.GONE);

        binding.clSearch.setVisibility(View.VISIBLE);

        // Set edit text view empty
        binding.etSearch.setText("");

        // Get focus and show keyboard
        binding.etSearch.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decide not to
        // show it.
        InputMethodManager imm = (InputMethodManager) rootActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);

        passDataListener.passDisplayScreen(true);
    }

    /**
     * Emptying the field runs the watcher's empty branch, which hides the clear button and removes
     * the results.
     */
    void clearText() {
        binding.etSearch.setText("");
    }

    /**
     * Adds one LayoutResult row per string, in list order, after clearing any rows already shown.
     */
    private void showSearchResults(List<String> listResult) {
        if (binding.llSearchResult.getChildCount() > 0) {
            binding.llSearchResult.removeAllViews();
        }

        for (String text : listResult) {
            binding.llSearchResult.addView(new LayoutResult(context, rootActivity, text));
        }
    }

    /**
     * Called by MainActivity through TopicFragmentListener to undo onClickSearchBar: it shows the
     * topic pane again and passes false to the activity.
     */
    @Override
    public void showListTopicScreen() {
        binding.clTopic.setVisibility(View.VISIBLE);
        binding.clSearch.setVisibility(View.GONE);
        passDataListener.passDisplayScreen(false);
    }

    /**
     * Deletes the unzipped topic archives, then parses topic.txt in the background and fills
     * listTopic and listRecentTopic. Adapters are built on the main thread only after parsing
     * ends, so the lists are complete before any adapter reads them. An error reading the file is
     * logged, and the adapters are still built with whatever was parsed.
     */
    private void getListTopicFromFile() {
        // Show loading dialog
        if (Utils.isActivityValid(getActivity()) && binding != null) {
            binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                // Delete zip file in media folder
                File mediaDirectory = FileUtil.getMediaDirectory(context);
                // Deleting the archives is best effort; a failure is only logged and parsing still
                // goes ahead.
                FileUtil.deleteRecursive(new File(mediaDirectory, "topic.zip"));

                // Delete zip file in text folder
                File textDirectory = FileUtil.getTextDirectory(context);
                FileUtil.deleteRecursive(new File(textDirectory, "topic.zip"));
            } catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }

            // Cleared first, so calling this again does not duplicate topics.
            listTopic.clear();

            try {
                // Get data from files and set data to list topic
                String listTopicData = fileUtil.readTextFile("topic.txt", "topic").replace("\n", "");
                String[] stringsTopic = listTopicData.split("@");

                for (String v : stringsTopic) {
                    // The fields are id, name, meaning, grammar, finish process and question
                    // count. A record with fewer than six fields throws inside the inner try and
                    // is skipped on its own, without stopping the loop.
                    String[] topic = v.split("\\|");
                    try {
                        int id = Utils.parseInt(topic[0]);
                        String name = topic[1];
                        String meaning = topic[2];
                        String grammar = topic[3];
                        int finishProcess = Utils.parseInt(topic[4]);
                        // The stored count is one less than the file value, for example a sixth
                        // field of 11 gives numberOfQuestion 10.
                        int numberOfQuestion = Utils.parseInt(topic[5]) - 1; // khong tinh cau cha

                        Topic newTopic = new Topic(id, name, meaning, grammar, finishProcess, numberOfQuestion);

                        listTopic.add(newTopic);
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                    }
                }

                // Set data to list recent topic
                for (int topicId: listRecentTopicId) {
                    // Looks topics up by list position, so this relies on each topic id matching
                    // its index in listTopic; an out‑of‑range id throws and jumps to the outer
                    // catch, which skips the rest of this block.
                    listRecentTopic.add(listTopic.get(topicId));
                }

                // Fill the recent list with blank items
                if (!listRecentTopicId.isEmpty()) {
                    // Only a non‑empty recent list is padded with placeholders; with no saved ids
                    // the strip stays empty and is hidden below.
                    addBlankRecentTopic(listRecentTopic);
                }
            } catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }

            // Both adapters are created here even when the recent list is empty, so later calls on
            // recentTopicAdapter find an adapter.
            handler.post(() -> {
                if (Utils.isActivityValid(getActivity()) && binding != null) {
                    // Create topicAdapter
                    topicAdapter = new TopicAdapter(context, rootActivity, listTopic, this, this);
                    binding.rvTopic.setAdapter(topicAdapter);

                    // Create recentTopicAdapter
                    recentTopicAdapter = new RecentTopicAdapter(context, listRecentTopic, this);

                    // Show Recent Topic list and label only if there are recent topics
                    if (!listRecentTopicId.isEmpty()) {
                        binding.rvRecentTopics.setVisibility(View.VISIBLE);
                        binding.tvRecentTopic.setVisibility(View.VISIBLE);
                    } else {
                        binding.rvRecentTopics.setVisibility(View.GONE);
                        binding.tvRecentTopic.setVisibility(View.GONE);
                    }
                    binding.rvRecentTopics.setAdapter(recentTopicAdapter);

                    // Hide loading dialog
                    binding.layoutLoading.rlFullscreenLoading.setVisibility(View.GONE);
                }
            });
        });
        executor.shutdown();

    }

    /**
     * Appends placeholder topics with id -1 and empty texts until the list reaches
     * RECENT_TOPIC_NUMBER. For example three real topics and a limit of five gain two
     * placeholders; a list already at or above the limit is left unchanged.
     */
    private void addBlankRecentTopic(List<Topic> listRecentTopic) {
        if (listRecentTopic.size() < Constants.RECENT_TOPIC_NUMBER) {
            while (listRecentTopic.size() < Constants.RECENT_TOPIC_NUMBER) {
                listRecentTopic.add(new Topic(-1, "", "", "", -1, -1));
            }
        }
    }

    /**
     * A locked topic, checked by turning the adapter position into a topic index, only gets the
     * upgrade dialog. An unlocked one gets a bottom sheet with its image, meaning, grammar and
     * status badge and two actions, lesson and vocabulary game. Both actions record the topic as
     * recent, store the selection for the ad path, log an analytics event and close the sheet.
     */
    @Override
    public void onTopicClick(View view, Topic topicInfo, int adapterPosition) {
        // Check whether the topic is unlocked
        if (!TopicAdapter.isTopicUnlocked(context, Utils.getTopicIndexFromAdapterPosition(adapterPosition))) {
            dialogHelper.showUpgradeToProVersionDialog(topicInfo, false);
        } else {
            // Create bottom sheet dialog
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetStyle);
            View bottomSheetView = getLayoutInflater().inflate(R.layout.layout_open_topic, null);

            CircleImageView ivTopic = bottomSheetView.findViewById(R.id.iv_topic);
            TextView tvTopicName = bottomSheetView.findViewById(R.id.tv_topic_name);
            TextView tvGrammar = bottomSheetView.findViewById(R.id.tv_grammar);
            ImageView ivCrown = bottomSheetView.findViewById(R.id.iv_crown);
            ImageView ivTopicStatus = bottomSheetView.findViewById(R.id.iv_topic_status);
            ConstraintLayout clOpenLesson = bottomSheetView.findViewById(R.id.cl_open_lesson);
            ConstraintLayout clOpenVocabGame = bottomSheetView.findViewById(R.id.cl_open_vocab_game);

            // Load topic image
            fileUtil.loadTopicImage(ivTopic, topicInfo.getName());

            // Load topic name
            tvTopicName.setText(topicInfo.getMeaning());

            // Load grammar
            tvGrammar.setText(topicInfo.getGrammar());

            // Load status of topic (finish lesson, vocab game, crown)
            List<Integer> listCompleteTopicId = SharedPref.getInstance(context).getListCompleteTopicId();
            // Badge rules: lesson finished and game won shows the crown; only the lesson finished
            // shows the lesson badge; only the game won shows the game badge; neither hides both
            // views.
            List<Integer> listWinVocabGameId = SharedPref.getInstance(context).getListWinVocabGameId();

            // Check for lesson's status
            if (listCompleteTopicId.contains(topicInfo.getId())) {
                if (listWinVocabGameId.contains(topicInfo.getId())) {
                    ivCrown.setVisibility(View.VISIBLE);
                    ivTopicStatus.setVisibility(View.INVISIBLE);
                } else {
                    ivTopicStatus.setBackground(bgFinishLesson);
                    ivCrown.setVisibility(View.INVISIBLE);
                    ivTopicStatus.setVisibility(View.VISIBLE);
                }
            } else {
                if (listWinVocabGameId.contains(topicInfo.getId())) {
                    ivTopicStatus.setBackground(bgFinishVocabGame);
                    ivCrown.setVisibility(View.INVISIBLE);
                    ivTopicStatus.setVisibility(View.VISIBLE);
                } else {
                    ivCrown.setVisibility(View.INVISIBLE);
                    ivTopicStatus.setVisibility(View.INVISIBLE);
                }
            }


            // Open lesson
            clOpenLesson.setOnClickListener(view1 -> {
                // These fields must be set before showAdBeforeOpenLessonOrGame, because if an ad
                // is shown, onInterstitialAdClosed reads them to open the lesson.
                onClickLesson = true;
                setRecentTopic(topicInfo);
                selectedTopic = topicInfo;
                selectedTopicItemIndex = adapterPosition;
                boolean needUnzip;

                // check whether the data have been unzipped
                if (!fileUtil.checkLessonOrTestExist(topicInfo.getName())) {
                    needUnzip = true;
                } else {
                    needUnzip = false;
                    // A lesson whose saved progress equals its question count is reset to 0, so
                    // opening a finished lesson starts it again from the beginning.
                    if (SharedPref.getInstance(context).getLessonProcess(topicInfo.getName()) == topicInfo.getNumberOfQuestion()) {
                        SharedPref.getInstance(context).setLessonProcess(topicInfo.getName(), 0);
                    }
                }

                // needUnzip is true when checkLessonOrTestExist reports the topic's lesson or test
                // data missing, so the next screen unzips it first.
                showAdBeforeOpenLessonOrGame(topicInfo, adapterPosition, true,  needUnzip);

                // Firebase event
                Bundle firebaseBundle = new Bundle();
                firebaseBundle.putString("DINO_TOPIC_NAME", topicInfo.getName());
                FirebaseAnalytics.getInstance(context).logEvent("DINO_OPEN_TOPIC", firebaseBundle);

                bottomSheetDialog.dismiss();
            });


            // Open vocab game
            clOpenVocabGame.setOnClickListener(view12 -> {
                // Same flow as the lesson action, but saved progress is never reset and the
                // vocabulary game is opened.
                onClickLesson = true;
                setRecentTopic(topicInfo);
                selectedTopic = topicInfo;
                selectedTopicItemIndex = adapterPosition;
                boolean needUnzip;

                // check whether the data have been unzipped
                needUnzip = !fileUtil.checkLessonOrTestExist(topicInfo.getName());

                showAdBeforeOpenLessonOrGame(topicInfo, adapterPosition, false,  needUnzip);

                // Firebase event
                Bundle firebaseBundle = new Bundle();
                firebaseBundle.putString("DINO_TOPIC_NAME", topicInfo.getName());
                FirebaseAnalytics.getInstance(context).logEvent("DINO_OPEN_GAME", firebaseBundle);

                bottomSheetDialog.dismiss();
            });

            bottomSheetDialog.setContentView(bottomSheetView);
            bottomSheetDialog.show();
        }
    }

    /**
     * The adapter position travels with the intent so the result can name the row to refresh; the
     * request code routes the result to the vocab game branch of onActivityResult.
     */
    private void openVocabGame(Topic topicInfo, int adapterPosition, boolean needUnzipTopic) {
        Intent intent = new Intent(context, VocabGameActivity.class);

        // Send topic data to Vocab Game Activity
        intent.putExtra("topic", topicInfo);

        // Send true if lesson/game does not exist, send false otherwise
        intent.putExtra("needUnzipTopic", needUnzipTopic);

        // Send item adapter position to notify change if needed
        intent.putExtra("itemIndex", adapterPosition);

        startActivityForResult(intent, Constants.REQUEST_OPEN_VOCAB_GAME);
    }

    /**
     * Keeps listRecentTopicId and the recent adapter in most‑recent‑first order and saves the id
     * list after each change. A topic already first changes nothing; a topic already listed is
     * moved to the front; a new topic is added at the front, pushing out the last item when the
     * list is full. Example with a limit of five: ids [4, 7, 2] and a click on 7 give [7, 4, 2].
     * Unlike the other branches, the not‑full branch adds the topic to the adapter from listTopic
     * by id.
     */
    private void setRecentTopic(Topic topicInfo) {
        if (binding.tvRecentTopic.getVisibility() != View.VISIBLE) {
            binding.tvRecentTopic.setVisibility(View.VISIBLE);
        }

        int topicId = topicInfo.getId();
        // The Integer from get(0) is unboxed, so this compares id values rather than object
        // identity.
        if (listRecentTopicId.isEmpty() || listRecentTopicId.get(0) != topicId) {
            // List contains
            if (listRecentTopicId.contains(topicId)) {
                // Only the first matching id is removed, then the loop stops, so the same id is
                // never listed twice after the move.
                Iterator<Integer> listIterator = listRecentTopicId.listIterator();
                while (listIterator.hasNext()) {
                    int id = listIterator.next();
                    if (id == topicId) {
                        listIterator.remove();
                        break;
                    }
                }

                // Move to index 0
                listRecentTopicId.add(0, topicId);

                // Delete item in listRecentTopic / Add item in listRecentTopic
                recentTopicAdapter.removeItem(recentTopicAdapter.getListTopic().indexOf(topicInfo));

                // The adapter's old entry is found with indexOf on the adapter list and removed
                // before the topic is inserted at position 0, mirroring the id list change.
                recentTopicAdapter.addItem(topicInfo, 0);

                // Scroll to 0
                layoutManagerRecentTopic.scrollToPosition(0);
            }
            // List not contain
            else {
                // Recent list is full
                if (listRecentTopicId.size() == Constants.RECENT_TOPIC_NUMBER) {
                    // Remove item in last position
                    listRecentTopicId.remove(listRecentTopicId.get(listRecentTopicId.size() - 1));

                    // Add newest topic to first position
                    listRecentTopicId.add(0, topicId);

                    // The full‑list branch removes the adapter's last slot before inserting, so
                    // its size stays at RECENT_TOPIC_NUMBER.
                    recentTopicAdapter.removeItem(Constants.RECENT_TOPIC_NUMBER - 1);
                    recentTopicAdapter.addItem(topicInfo, 0);

                    layoutManagerRecentTopic.scrollToPosition(0);
                } else {
                    // Recent list is not full
                    // Add newest topic to first position
                    listRecentTopicId.add(0, topicId);

                    // Add newest topic to first position
                    recentTopicAdapter.addItem(listTopic.get(topicId), 0);
                    // After inserting, the adapter may hold one item too many if it was padded
                    // with placeholders; the check below drops the item pushed past the limit.
                    layoutManagerRecentTopic.scrollToPosition(0);

                    // Keep exactly five items in the recent list
                    if (recentTopicAdapter.getListTopic().size() > Constants.RECENT_TOPIC_NUMBER) {
                        // Removing at index RECENT_TOPIC_NUMBER drops the one extra item at the
                        // end, usually a placeholder.
                        recentTopicAdapter.removeItem(Constants.RECENT_TOPIC_NUMBER);
                    } else {
                        // Otherwise the list is padded with placeholders up to the limit; the same
                        // blank instance is added at each position.
                        Topic blankTopic = new Topic(-1, "", "", "", -1, -1);
                        while (recentTopicAdapter.getListTopic().size() < Constants.RECENT_TOPIC_NUMBER) {
                            int position = recentTopicAdapter.getListTopic().size();
                            recentTopicAdapter.addItem(blankTopic, position);
                        }
                    }
                }
            }

            // save to shared pref
            SharedPref.getInstance(context).saveListRecentTopicId(listRecentTopicId);

            // Upload current progress
            rootActivity.uploadProgressInBackground();
        }

        // The strip is shown whenever any recent id exists; in practice this call has just added
        // one.
        if (!listRecentTopicId.isEmpty()) {
            binding.rvRecentTopics.setVisibility(View.VISIBLE);
        } else {
            binding.rvRecentTopics.setVisibility(View.GONE);
        }
    }

    /**
     * A locked test only gets the upgrade dialog; an unlocked one opens the test bottom sheet and
     * logs an analytics event.
     */
    @Override
    public void onTestClick(View view, Topic testInfo) {
        // Check whether the test is unlocked
        if (!TopicAdapter.isTestUnlocked(context, testInfo.getId())) {
            dialogHelper.showUpgradeToProVersionDialog(testInfo, true);
        } else {
            // Show open test dialog
            showOpenTestDialog(testInfo);

            // Firebase event
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString("DINO_TOPIC_NAME", testInfo.getName());
            FirebaseAnalytics.getInstance(context).logEvent("DINO_OPEN_TEST", firebaseBundle);
        }
    }

    /**
     * The request code routes the result to the test branch of onActivityResult.
     */
    private void openTest(Topic testInfo) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("testInfo", testInfo);
        startActivityForResult(intent, Constants.REQUEST_OPEN_TEST);
    }

    /**
     * Sends the same extras as openVocabGame, but the request code routes the result to the lesson
     * branch of onActivityResult.
     */
    private void openLesson(Topic topicInfo, int adapterPosition, boolean needUnzipTopic) {
        Intent intent = new Intent(context, LessonActivity.class);

        // Send topic data to Lesson Activity
        intent.putExtra("topic", topicInfo);

        // Send item adapter position to notify change if needed
        intent.putExtra("itemIndex", adapterPosition);

        // Send true if lesson/game does not exist, send false otherwise
        intent.putExtra("needUnzipTopic", needUnzipTopic);

        startActivityForResult(intent, Constants.REQUEST_OPEN_LESSON);
    }

    /**
     * Builds the test bottom sheet from the test level: the icon, the description (with a
     * pro‑version variant for the beginner and intermediate levels) and the EXP reward. Any level
     * other than the three handled leaves the description empty and the reward at 0. The Start
     * button either shows an interstitial ad or opens the test right away.
     */
    private void showOpenTestDialog(Topic testInfo) {
        View testView = getLayoutInflater().inflate(R.layout.dialog_open_test, null);

        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetStyle);

        ImageView ivTest = testView.findViewById(R.id.iv_test);
        TextView tvContent = testView.findViewById(R.id.tv_content);
        TextView tvTestName = testView.findViewById(R.id.tv_test_name);
        Button btStart = testView.findViewById(R.id.bt_start);
        TextView tvExp = testView.findViewById(R.id.tv_exp);

        String content = "";
        String achievePrize = "";
        int numOfExp = 0;

        // The level, not the id, drives both the icon from Utils.getTestDrawableId and the text
        // branch below.
        int level = testInfo.getLevel();

        // Set test name
        tvTestName.setText(testInfo.getMeaning());

        // Set test icon
        Glide.with(context)
                .load(Utils.getTestDrawableId(level))
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(ivTest);

        if (level == Constants.LEVEL_BEGINNER) {
            if (SharedPref.getInstance(context).isProVersion()) {
                content = context.getResources().getString(R.string.test_beginner_unlock_message_pro_version);
            } else {
                content = context.getResources().getString(R.string.test_beginner_unlock_message);
            }
            achievePrize = context.getResources().getString(R.string.test_beginner_achieved_message);
            numOfExp = Constants.TEST_BEGINNER_EXP;
        } else if (level == Constants.LEVEL_INTERMEDIATE) {
            if (SharedPref.getInstance(context).isProVersion()) {
                content = context.getResources().getString(R.string.test_intermediate_unlock_message_pro_version);
            } else {
                content = context.getResources().getString(R.string.test_intermediate_unlock_message);
            }
            achievePrize = context.getResources().getString(R.string.test_intermediate_achieved_message);
            numOfExp = Constants.TEST_INTERMEDIATE_EXP;
        } else if (level == Constants.LEVEL_ADVANCED) {
            // The advanced level has a single description, whatever the subscription state.
            content = context.getResources().getString(R.string.test_advanced_unlock_message);
            achievePrize = context.getResources().getString(R.string.test_advanced_achieved_message);
            numOfExp = Constants.TEST_ADVANCED_EXP;
        }

        // check whether the test has been finished
        if (!fileUtil.isTestFinished(level)) {
            tvContent.setText(content);
            btStart.setText(R.string.start);
        } else {
            tvContent.setText(achievePrize);
            btStart.setText(R.string.practice);
            // A finished test is offered as practice for a tenth of the reward, using integer
            // division, for example 50 becomes 5 and 45 becomes 4.
            numOfExp /= 10;
        }

        tvExp.setText(numOfExp + " EXP");

        // Open test activity
        btStart.setOnClickListener(view -> {
            // onClickLesson is set to false so onInterstitialAdClosed opens this test instead of a
            // topic.
            onClickLesson = false;
            selectedTestInfo = testInfo;
            InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.show(rootActivity);
            } else {
                openTest(testInfo);
            }

            dialog.dismiss();
        });

        dialog.setContentView(testView);
        dialog.show();
    }

    /**
     * Dispatches on the request code: lesson and vocab game results refresh one topic row and
     * recent item 0, test results may unlock the next level, and the billing result may apply the
     * upgrade. Every result, whatever its code, then checks whether to show the rate‑app dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Missing result data leaves every value at its default, so row 0 is refreshed with
        // process 0 and no upgrade is applied.
        if (requestCode == Constants.REQUEST_OPEN_LESSON && resultCode == Activity.RESULT_OK) {
            // Get data from previous activity to determine item changed index
            int itemChangedIndex = 0;
            int startProcess = 0;
            boolean upgradeSuccessful = false;
            if (data != null) {
                itemChangedIndex = data.getIntExtra("itemChangedIndex", 0);
                startProcess = data.getIntExtra("startProcess", 0);
                upgradeSuccessful = data.getBooleanExtra("upgradeSuccessful", false);
            }

            // Update progress UI without refreshing entire the list
            try {
                // The payload is the new process, used by the adapter for a partial rebind; any
                // exception, such as an adapter not built yet, is ignored.
                topicAdapter.notifyItemChanged(itemChangedIndex, startProcess);

                // Recent position 0 is refreshed because setRecentTopic moved the opened topic to
                // the front before the screen was launched.
                recentTopicAdapter.notifyItemChanged(0, startProcess);
            } catch (Exception ignored) {

            }

            if (upgradeSuccessful) {
                upgradeToProVersion();
            }

        } else if (requestCode == Constants.REQUEST_OPEN_TEST && resultCode == Activity.RESULT_OK) {
            // The test branch acts only when result data is present.
            if (data != null) {
                int testLevel = data.getIntExtra("testLevel", 0);
                // The test level is turned into the test row's adapter position, which is also the
                // starting point for unlocking.
                int itemChanged = Utils.getTestAdapterPositionFromTestLevel(testLevel);
                boolean passTest = data.getBooleanExtra("passTest", false);
                boolean upgradeSuccessful = data.getBooleanExtra("upgradeSuccessful", false);

                if (passTest) {
                    // All topics within the test level have been passed
                    // Now unlock the successive topic and test within the next level
                    if (testLevel != Constants.LEVEL_ADVANCED) {
                        // Passing the advanced level unlocks nothing further; lower levels unlock
                        // the following block of topics and the next test.
                        unlockNextLevelTopicAndTest(itemChanged, testLevel);
                    }

                    try {
                        topicAdapter.notifyItemChanged(itemChanged, testLevel);
                    } catch (Exception ignored) {

                    }
                }

                if (upgradeSuccessful) {
                    upgradeToProVersion();
                }
            }
        } else if (requestCode == 1002) {
            LogUtil.d("subbbbb", "upgrade on activity result fragment");

            // Only result code 102 from the billing screen applies the upgrade; any other code
            // only logs.
            if (resultCode == 102) {
                upgradeToProVersion();
            }
        } else if (requestCode == Constants.REQUEST_OPEN_VOCAB_GAME && resultCode == Activity.RESULT_OK) {
            // Get data from previous activity to determine item changed index
            int itemChangedIndex = 0;
            // Without result data the topic name stays empty, and the process read for it is what
            // SharedPref returns for that key.
            String topicName = "";
            if (data != null) {
                itemChangedIndex = data.getIntExtra("itemChangedIndex", 0);
                topicName = data.getStringExtra("topicName");
            }

            // The vocab game result reads the same saved process key that lessons use for this
            // topic name.
            int vocabGameProcess = SharedPref.getInstance(context).getLessonProcess(topicName);

            // Update progress UI without refreshing entire the list
            try {
                topicAdapter.notifyItemChanged(itemChangedIndex, vocabGameProcess);

                recentTopicAdapter.notifyItemChanged(0, vocabGameProcess);
            } catch (Exception ignored) {

            }
        }

        // Runs after every result, including ones that were not OK.
        if (SharedPref.getInstance(context).needShowInviteRateDialog()) {
            dialogHelper.showInviteRateAppDialog();
        }
    }

    /**
     * Hides the upgrade button, refreshes adapter rows 2 and 15, and unlocks each following level
     * whose test was not already unlocked by learning, so the same rows are not refreshed twice.
     */
    private void upgradeToProVersion() {
        // Hide upgrade button
        binding.ivUpgrade.setVisibility(View.INVISIBLE);

        // Refresh items affected by the upgrade
        topicAdapter.notifyItemChanged(2);

        topicAdapter.notifyItemChanged(15);

        // Unlock the next level if its test was not unlocked by learning
        if (!topicAdapter.isTestUnlockedByLearning(1)) {
            // Traced with unlockNextLevelTopicAndTest: position 12 with level 0 refreshes rows 14
            // to 24 with true and row 25 with payload 1; position 25 with level 1 then refreshes
            // rows 27 to 37 and row 38 with payload 2.
            unlockNextLevelTopicAndTest(12, 0);
        }

        if (!topicAdapter.isTestUnlockedByLearning(2)) {
            unlockNextLevelTopicAndTest(25, 1);
        }
    }

    /**
     * Sends payload true to the eleven rows from currentTestAdapterPosition + 2 to
     * currentTestAdapterPosition + 12, then the next level number to the row at
     * currentTestAdapterPosition + 13. Only row refreshes are requested here; the adapter decides
     * what the payloads change.
     */
    private void unlockNextLevelTopicAndTest(int currentTestAdapterPosition, int testLevel) {
        for (int i = currentTestAdapterPosition + 2; i < currentTestAdapterPosition + 13; ++i) {
            topicAdapter.notifyItemChanged(i, true);
        }

        int newTestPosition = currentTestAdapterPosition + 13;
        topicAdapter.notifyItemChanged(newTestPosition, testLevel + 1);
    }

    /**
     * Converts a recent item into the adapter position that onTopicClick expects, so lock checks
     * and result refreshes use the same row as a click in the main list.
     */
    @Override
    public void onRecentTopicClick(View view, Topic topicInfo) {
        // Convert recent topic id to topic adapter position
        int topicId = topicInfo.getId();

        // If topic is in level 1
        if (topicId >= 0 && topicId <= 9) {
            // Topic ids map to adapter positions by adding the header, ad and test rows above them
            // (the inverse of Utils.getTopicIndexFromAdapterPosition). Id 0 maps to 1, id 1 to 3,
            // id 10 to 14, and id 20 to 27.
            topicId += topicId == 0 ? 1 : 2;
        }
        // If topic is in level 2
        else if (topicId >= 10 && topicId <= 19) {
            topicId += topicId == 10 ? 4 : 5;
        }
        // If topic is in level 3
        else if (topicId >= 20 && topicId <= 29) {
            topicId += topicId == 20 ? 7 : 8;
        }
        else {
            // Ids outside 0 to 29, such as the -1 of a blank placeholder, fall back to position 0.
            topicId = 0;
        }

        // The original Topic object is passed on; only the position argument is converted.
        onTopicClick(view, topicInfo, topicId);
    }

    /**
     * Subscription callbacks can arrive after the view is destroyed, hence the null check on
     * binding.
     */
    @Override
    public void onAlreadySubscribed(boolean alreadySubscribed) {
        // Hide upgrade button
        if (binding != null)
            binding.ivUpgrade.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNewSubscribe() {

    }

    /**
     * The null check on binding guards against a view that is already gone.
     */
    @Override
    public void onHaveNotSubscribed() {
        // Show upgrade button
        if (binding != null)
            binding.ivUpgrade.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the lesson‑or‑game choice and the unzip flag in fields before any ad is shown, because
     * with an ad on screen onInterstitialAdClosed performs the navigation instead of this method.
     */
    private void showAdBeforeOpenLessonOrGame(Topic topicInfo, int adapterPosition, boolean openLesson, boolean needUnzipTopic) {
        this.openLesson = openLesson;
        this.needUnzip = needUnzipTopic;
        // Without a loaded ad the screen opens immediately and no ad callback follows.
        InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.show(rootActivity);
        } else {
            if (openLesson) {
                openLesson(topicInfo, adapterPosition, needUnzipTopic);
            } else {
                openVocabGame(topicInfo, adapterPosition, needUnzipTopic);
            }
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdFailedToLoad() {

    }

    /**
     * Loads the next ad first, then resumes the navigation the ad interrupted, using the fields
     * set by the last lesson, game or test click.
     */
    @Override
    public void onInterstitialAdClosed() {
        adsHelper.loadInterstitialAd(context.getString(R.string.interstitial_ad_id));
        // onClickLesson separates topic clicks from test Start clicks, and openLesson then picks
        // the lesson or the game.
        if (onClickLesson) {
            if (openLesson) {
                openLesson(selectedTopic, selectedTopicItemIndex, needUnzip);
            } else {
                openVocabGame(selectedTopic, selectedTopicItemIndex, needUnzip);
            }
        } else {
            openTest(selectedTestInfo);
        }
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    /**
     * Points the user at an earlier test: the test one level below when it is unlocked, otherwise
     * the test two levels below. Example: for a level 2 test, an unlocked level 1 test is shown,
     * else the level 0 test.
     */
    @Override
    public void onClickDoTestToUnlockLevel(Topic testInfo) {
        // Open the previous level test if it is unlocked, otherwise the one before it
        int level = testInfo.getLevel();
        Topic test = !TopicAdapter.isTestUnlocked(context, level - 1)
                ? Utils.getTestInfoFromLevel(context, level - 2)
                : Utils.getTestInfoFromLevel(context, level - 1);
        showOpenTestDialog(test);
    }
}
