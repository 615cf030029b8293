/*
 * Feeds a RecyclerView with one mixed list in which topic cards are interleaved with test cards,
 * level headers and native ad slots, and the kind of each row is picked from fixed position
 * constants. Topic data comes from listTopic, while lesson progress, completed topics, won vocab
 * games, completed tests and the pro flag are read from SharedPref during binding, so rows reflect
 * stored state rather than the Topic objects alone. A full bind builds a row from scratch, and the
 * payload bind lets a caller pass an Integer or a Boolean to refresh only the progress bar, badges
 * or lock state. The static unlock checks gate topics and tests on which tests are completed, and
 * clicks leave through the two listeners given to the constructor.
 */
package com.evrovo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrovo.R;
import com.evrovo.animations.ProgressBarAnimation;
import com.evrovo.base.AdsHelper;
import com.evrovo.base.Constants;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions outside the nine special slots are topic rows, and their adapter position is mapped to
 * an index into listTopic before any lookup.
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Only handed to AdsHelper when an ad row is bound.
     */
    private Activity activity;

    /**
     * The constructor keeps the caller's list object rather than a copy, and setItems clears and
     * refills that same object, so the caller's list changes with it.
     */
    private List<Topic> listTopic;
    private EventListeners.ITopicOnClickListener topicOnClick;
    private EventListeners.ITestOnClickListener testOnClick;

    /**
     * Replaced by a new helper each time an ad row is bound, and the ad callbacks read this field
     * when they run.
     */
    private AdsHelper adsHelper;
    private FileUtil fileUtil;
    private Utils utils;

    /**
     * Snapshots taken in the constructor and read again from SharedPref in every topic bind, so
     * they never stay older than the last bind.
     */
    private List<Integer> listCompleteTopicId;
    private List<Integer> listFinishVocabGameId;

    /**
     * Loaded once and reused for every row, so binding does not fetch these resources again.
     */
    private Drawable icFinishTestBeginner;
    private Drawable icFinishTestIntermediate;
    private Drawable icFinishTestAdvanced;
    private Drawable bgFinishLesson;
    private Drawable bgFinishVocabGame;

    public TopicAdapter(Context context, Activity activity, List<Topic> listTopic, EventListeners.ITopicOnClickListener topicOnClick,
                        EventListeners.ITestOnClickListener testOnClick) {
        this.context = context;
        this.activity = activity;
        this.listTopic = listTopic;
        this.topicOnClick = topicOnClick;
        this.testOnClick = testOnClick;

        fileUtil = new FileUtil(context);
        utils = new Utils(context);

        // Initial values only; both topic bind paths reload these before reading them.
        listCompleteTopicId = SharedPref.getInstance(context).getListCompleteTopicId();
        listFinishVocabGameId = SharedPref.getInstance(context).getListWinVocabGameId();

        icFinishTestBeginner = Utils.getDrawable(context, R.drawable.ic_check_green);
        icFinishTestIntermediate = Utils.getDrawable(context, R.drawable.ic_check_blue);
        icFinishTestAdvanced = Utils.getDrawable(context, R.drawable.ic_check_orange);

        bgFinishLesson = Utils.getDrawable(context, R.drawable.bg_finish_lesson);
        bgFinishVocabGame = Utils.getDrawable(context, R.drawable.bg_finish_vocab_game);
    }

    /**
     * The incoming list is copied into the adapter's own list after clearing it. It is copied
     * first, so passing that same list object in does not empty it before addAll. The old size is
     * read first so the removal notice covers every old row.
     */
    public void setItems(List<Topic> listTopic) {
        listTopic = new ArrayList<>(listTopic);
        int size = this.listTopic.size();

        this.listTopic.clear();
        this.listTopic.addAll(listTopic);

        // The removal uses the old count and the insertion the new one; for 30 old and 32 new
        // topics this gives remove(0, 30) followed by insert(0, 32).
        this.notifyItemRangeRemoved(0, size);
        this.notifyItemRangeInserted(0, listTopic.size());

        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than topic, test or level header falls to the ad placeholder layout,
        // which is where getItemViewType's ad positions land.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == Constants.VIEW_TYPE_TOPIC) {
            view = inflater.inflate(R.layout.item_topic, parent, false);
            return new TopicViewHolder(view);
        } else if (viewType == Constants.VIEW_TYPE_TEST) {
            view = inflater.inflate(R.layout.item_test, parent, false);
            return new TestViewHolder(view);
        } else if (viewType == Constants.VIEW_TOPIC_LEVEL){
            view = inflater.inflate(R.layout.item_topic_level, parent, false);
            return new TopicLevelViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_ad_placeholder, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list goes to the superclass, which calls the two-argument bind below
        // and rebuilds the whole row.
        if (!payloads.isEmpty()) {
            if (holder.getItemViewType() == Constants.VIEW_TYPE_TOPIC) {
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;

                // Payload binds, like full binds, work on the topic index, so the lock check and
                // list lookup use topic numbering rather than adapter numbering.
                int topicPosition = Utils.getTopicIndexFromAdapterPosition(position);
                Topic topic = listTopic.get(topicPosition);

                // An Integer payload is the lesson progress shown before the change; the new value
                // is read from SharedPref so the bar can animate between them.
                if (payloads.get(0) instanceof Integer) {
                    int oldProcess = (int) payloads.get(0);
                    int newProgress = SharedPref.getInstance(context).getLessonProcess(topic.getName());
                    if (newProgress > 0) {
                        // Animate
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                        // With progress, the image shrinks to a square 80 percent of the container
                        // width, and the ConstraintSet pins all four sides to the container so it
                        // sits centred.
                        layoutParams.matchConstraintPercentWidth = 0.8f;
                        layoutParams.dimensionRatio = "1:1";
                        topicViewHolder.ivTopic.setLayoutParams(layoutParams);
                        ConstraintSet set = new ConstraintSet();
                        set.clone(topicViewHolder.clTopicImage);
                        set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.TOP, topicViewHolder.clTopicImage.getId(), ConstraintSet.TOP);
                        set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.BOTTOM, topicViewHolder.clTopicImage.getId(), ConstraintSet.BOTTOM);
                        set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.START, topicViewHolder.clTopicImage.getId(), ConstraintSet.START);
                        set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.END, topicViewHolder.clTopicImage.getId(), ConstraintSet.END);
                        set.applyTo(topicViewHolder.clTopicImage);
                        topicViewHolder.pbLesson.setVisibility(View.VISIBLE);
                        // Both ends are scaled by 10 to match the bar maximum set in the full
                        // bind; for old 2 and new 5 the bar animates from 20 to 50 over 300 ms.
                        ProgressBarAnimation anim = new ProgressBarAnimation(topicViewHolder.pbLesson, oldProcess * 10, newProgress * 10);
                        // If progress went down, for example from 5 to 3, the product is -200, so
                        // it is clamped to 0 and the bar jumps without animating.
                        long duration = (newProgress - oldProcess) * 100;
                        if (duration < 0) {
                            duration = 0;
                        }
                        anim.setDuration(duration);
                        topicViewHolder.pbLesson.startAnimation(anim);
                    } else {
                        topicViewHolder.pbLesson.setVisibility(View.GONE);
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        topicViewHolder.ivTopic.setLayoutParams(layoutParams);
                    }

                    // Reloaded here because a change that sends this payload may also have
                    // completed the lesson or won the vocab game.
                    listCompleteTopicId = SharedPref.getInstance(context).getListCompleteTopicId();
                    listFinishVocabGameId = SharedPref.getInstance(context).getListWinVocabGameId();

                    // Four badge states: lesson and vocab game both done shows the crown, only the
                    // lesson shows the lesson background, only the vocab game shows the vocab
                    // background, and neither hides both views.
                    if (listCompleteTopicId.contains(topic.getId())) {
                        if (listFinishVocabGameId.contains(topic.getId())) {
                            topicViewHolder.ivCrown.setVisibility(View.VISIBLE);
                            topicViewHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                        } else {
                            topicViewHolder.ivTopicStatus.setBackground(bgFinishLesson);
                            topicViewHolder.ivCrown.setVisibility(View.INVISIBLE);
                            topicViewHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (listFinishVocabGameId.contains(topic.getId())) {
                            topicViewHolder.ivTopicStatus.setBackground(bgFinishVocabGame);
                            topicViewHolder.ivCrown.setVisibility(View.INVISIBLE);
                            topicViewHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                        } else {
                            topicViewHolder.ivCrown.setVisibility(View.INVISIBLE);
                            topicViewHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (payloads.get(0) instanceof Boolean){
                    if (isTopicUnlocked(context, topicPosition)) {
                        topicViewHolder.ivTopic.setColorFilter(null);
                    } else {
                        Utils.setGrayscaleImage(topicViewHolder.ivTopic);
                    }
                    // This handler reports the position passed to this bind, whereas the full
                    // bind's handler reads the layout position when the tap happens.
                    topicViewHolder.setItemClickListener((view1, pos, isLongClick) -> {
                        if (!isLongClick) {
                            topicOnClick.onTopicClick(view1, topic, position);
                        }
                    });
                }
            } else if (holder.getItemViewType() == Constants.VIEW_TYPE_TEST) {
                TestViewHolder testViewHolder = (TestViewHolder) holder;

                // For test rows the first payload must be an Integer holding the test level, since
                // it is cast directly and used both as a level and as a completed-test id.
                int testLevel = (int) payloads.get(0);
                Topic test = Utils.getTestInfoFromLevel(context, testLevel);

                List<Integer> listCompleteTestId = SharedPref.getInstance(context).getListCompleteTestId();
                // A completed test shows its level image in colour, hides the exp badge and shows
                // a check whose colour follows the level; any level other than beginner or
                // intermediate gets the advanced check.
                if (listCompleteTestId.contains(testLevel)) {
                    testViewHolder.ivLevel.setColorFilter(null);
                    testViewHolder.clExp.setVisibility(View.GONE);
                    if (testLevel == Constants.LEVEL_BEGINNER) {
                        testViewHolder.ivFinishTest.setImageDrawable(icFinishTestBeginner);
                    } else if (testLevel == Constants.LEVEL_INTERMEDIATE) {
                        testViewHolder.ivFinishTest.setImageDrawable(icFinishTestIntermediate);
                    } else {
                        testViewHolder.ivFinishTest.setImageDrawable(icFinishTestAdvanced);
                    }
                    testViewHolder.ivFinishTest.setVisibility(View.VISIBLE);
                } else {
                    Utils.setGrayscaleImage(testViewHolder.ivLevel);
                    testViewHolder.ivFinishTest.setVisibility(View.GONE);
                    testViewHolder.clExp.setVisibility(View.VISIBLE);
                    // This path only ever switches a test row to the unlocked look and wires its
                    // click; the locked look is set by the full bind.
                    if (isTestUnlocked(context, testLevel)) {
                        testViewHolder.clParent.setBackground(Utils.getDrawable(context, R.drawable.bg_test));
                        testViewHolder.tvIconExp.setBackground(Utils.getDrawable(context, R.drawable.bg_exp));
                        testViewHolder.tvExp.setTextColor(context.getResources().getColor(R.color.colorYellow1));
                        testViewHolder.clParent.setOnClickListener(view -> testOnClick.onTestClick(view, test));
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == Constants.VIEW_TYPE_TOPIC) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            // The layout position is converted to an index into listTopic, so topic rows skip over
            // the header, test and ad positions before the list lookup.
            int topicPosition = Utils.getTopicIndexFromAdapterPosition(holder.getLayoutPosition());

            // Set height
            int height = Utils.getTopicItemHeight(context);
            ViewGroup.LayoutParams paramsRoot = topicViewHolder.clParent.getLayoutParams();
            paramsRoot.height = height;
            topicViewHolder.clParent.setLayoutParams(paramsRoot);

            Topic topic = listTopic.get(topicPosition);
            fileUtil.loadTopicImage(topicViewHolder.ivTopic, topic.getName());
            topicViewHolder.tvTopicName.setText(topic.getMeaning());
            topicViewHolder.tvGrammar.setText(topic.getGrammar());
            int numberOfQuestion = topic.getNumberOfQuestion();
            // Max and progress are both counted in tenths of a question, so 8 questions give a max
            // of 80 and a stored progress of 3 shows as 30.
            topicViewHolder.pbLesson.setMax(numberOfQuestion * 10);

            boolean isTopicUnlocked = isTopicUnlocked(context, topicPosition);
            // progress
            int progress = SharedPref.getInstance(context).getLessonProcess(topic.getName()) * 10;
            // Any progress above zero uses the smaller centred image with a visible bar; zero
            // progress hides the bar and lets the image fill the container.
            if (progress > 0) {
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                layoutParams.matchConstraintPercentWidth = 0.8f;
                layoutParams.dimensionRatio = "1:1";
                topicViewHolder.ivTopic.setLayoutParams(layoutParams);
                ConstraintSet set = new ConstraintSet();
                set.clone(topicViewHolder.clTopicImage);
                set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.TOP, topicViewHolder.clTopicImage.getId(), ConstraintSet.TOP);
                set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.BOTTOM, topicViewHolder.clTopicImage.getId(), ConstraintSet.BOTTOM);
                set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.START, topicViewHolder.clTopicImage.getId(), ConstraintSet.START);
                set.connect(topicViewHolder.ivTopic.getId(), ConstraintSet.END, topicViewHolder.clTopicImage.getId(), ConstraintSet.END);
                set.applyTo(topicViewHolder.clTopicImage);
                topicViewHolder.pbLesson.setVisibility(View.VISIBLE);
                topicViewHolder.pbLesson.setProgress(progress);
                // Once a topic has progress its image is always shown in colour, whatever
                // isTopicUnlocked returns.
                topicViewHolder.ivTopic.setColorFilter(null);
            } else {
                topicViewHolder.pbLesson.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                topicViewHolder.ivTopic.setLayoutParams(layoutParams);
                // Grayscale is set only when there is no progress. A topic with progress is
                // assumed to be reachable already, so the branch above clears its filter.
                if (isTopicUnlocked) {
                    topicViewHolder.ivTopic.setColorFilter(null);
                } else {
                    Utils.setGrayscaleImage(topicViewHolder.ivTopic);
                }
            }

            // Reads the lists again, as the Integer payload bind does, so a full rebind shows
            // badges earned since the adapter was built.
            listCompleteTopicId = SharedPref.getInstance(context).getListCompleteTopicId();
            listFinishVocabGameId = SharedPref.getInstance(context).getListWinVocabGameId();
            // INVISIBLE rather than GONE keeps the space for the badge views, so the card layout
            // does not shift between states.
            if (listCompleteTopicId.contains(topic.getId())) {
                if (listFinishVocabGameId.contains(topic.getId())) {
                    topicViewHolder.ivCrown.setVisibility(View.VISIBLE);
                    topicViewHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                } else {
                    topicViewHolder.ivTopicStatus.setBackground(bgFinishLesson);
                    topicViewHolder.ivCrown.setVisibility(View.INVISIBLE);
                    topicViewHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                }
            } else {
                if (listFinishVocabGameId.contains(topic.getId())) {
                    topicViewHolder.ivTopicStatus.setBackground(bgFinishVocabGame);
                    topicViewHolder.ivCrown.setVisibility(View.INVISIBLE);
                    topicViewHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                } else {
                    topicViewHolder.ivCrown.setVisibility(View.INVISIBLE);
                    topicViewHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                }
            }

            // Init listener click event
            topicViewHolder.setItemClickListener((view, pos, isLongClick) -> {
                if (!isLongClick) {
                    topicOnClick.onTopicClick(view, topic, holder.getLayoutPosition());
                }
            });
        } else if (holder.getItemViewType() == Constants.VIEW_TYPE_TEST) {
            TestViewHolder testViewHolder = (TestViewHolder) holder;

            int height = Utils.getTestItemHeight(context);
            // The cast needs clParent to be the item's root view, because only the root gets
            // RecyclerView.LayoutParams from the list.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) testViewHolder.clParent.getLayoutParams();
            params.height = height;

            int margin10 = utils.dpToPx(10);
            int margin20 = utils.dpToPx(20);
            // The last row gets no bottom margin; on other rows with 10 and 20 dp values, every
            // side gets a margin and neighbouring tests end up 20 dp apart vertically.
            if (holder.getLayoutPosition() == getItemCount() - 1) {
                params.setMargins(margin20, margin10, margin20, 0);
            } else {
                params.setMargins(margin20, margin10, margin20, margin10);
            }
            testViewHolder.clParent.setLayoutParams(params);

            // The test comes from the adapter position, not from listTopic; its id drives lock and
            // completion checks while its level drives exp, image and text.
            Topic test = Utils.getTestInfoFromAdapterPosition(context, holder.getLayoutPosition());
            testViewHolder.tvExp.setText(String.valueOf(Utils.getTestExp(test.getLevel())));
            testViewHolder.tvExam.setText(test.getMeaning());

            // The drawable is loaded at its original size and kept out of Glide's disk cache.
            Glide.with(context)
                    .load(Utils.getTestDrawableId(test.getLevel()))
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(testViewHolder.ivLevel);

            // Unlocked tests get the active background and yellow exp text, then split on
            // completion; locked tests get the locked background, grey text and a grayscale image.
            if (isTestUnlocked(context, test.getId())) {
                testViewHolder.clParent.setBackground(Utils.getDrawable(context, R.drawable.bg_test));
                testViewHolder.tvIconExp.setBackground(Utils.getDrawable(context, R.drawable.bg_exp));
                testViewHolder.tvExp.setTextColor(context.getResources().getColor(R.color.colorYellow1));
                List<Integer> listCompleteTestId = SharedPref.getInstance(context).getListCompleteTestId();
                if (listCompleteTestId.contains(test.getId())) {
                    testViewHolder.ivLevel.setColorFilter(null);
                    testViewHolder.clExp.setVisibility(View.GONE);
                    if (test.getId() == Constants.LEVEL_BEGINNER) {
                        testViewHolder.ivFinishTest.setImageDrawable(icFinishTestBeginner);
                    } else if (test.getId() == Constants.LEVEL_INTERMEDIATE) {
                        testViewHolder.ivFinishTest.setImageDrawable(icFinishTestIntermediate);
                    } else {
                        testViewHolder.ivFinishTest.setImageDrawable(icFinishTestAdvanced);
                    }
                    testViewHolder.ivFinishTest.setVisibility(View.VISIBLE);
                } else {
                    Utils.setGrayscaleImage(testViewHolder.ivLevel);
                    testViewHolder.ivFinishTest.setVisibility(View.GONE);
                    testViewHolder.clExp.setVisibility(View.VISIBLE);
                }
            } else {
                testViewHolder.clParent.setBackground(Utils.getDrawable(context, R.drawable.bg_test_unlock));
                testViewHolder.tvIconExp.setBackground(Utils.getDrawable(context, R.drawable.bg_exp_unlock));
                testViewHolder.tvExp.setTextColor(context.getResources().getColor(R.color.colorGrey5));
                Utils.setGrayscaleImage(testViewHolder.ivLevel);
                testViewHolder.ivFinishTest.setVisibility(View.GONE);
                testViewHolder.clExp.setVisibility(View.VISIBLE);
            }

            // The click handler is attached whether or not the test is unlocked, so the test
            // listener receives taps on locked tests as well.
            testViewHolder.clParent.setOnClickListener(view -> {
                testOnClick.onTestClick(view, test);
            });
        } else if (holder.getItemViewType() == Constants.VIEW_TOPIC_LEVEL) {
            TopicLevelViewHolder level = (TopicLevelViewHolder) holder;
            String levelText = Utils.getTopicLevelFromAdapterPosition(context, holder.getLayoutPosition());
            level.tvTopicLevel.setText(levelText);
        } else {
            AdViewHolder adItem = (AdViewHolder) holder;
            // The slot starts at zero height so an empty ad row takes no space until an ad is
            // shown in it.
            ViewGroup.LayoutParams params = adItem.flAdPlaceholder.getLayoutParams();
            params.height = 0;
            adItem.flAdPlaceholder.setLayoutParams(params);

            adsHelper = new AdsHelper(context, activity);

            // Only the first two ad positions request an ad, each with its own unit id string; a
            // row at any other ad position stays collapsed at height 0.
            if (holder.getLayoutPosition() == Constants.LIST_TOPIC_AD_INDEX_1) {
                adsHelper.setNativeAdListener(new AdsHelper.NativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad is shown only when the remote config value is exactly "ok"; any
                        // other value, including an empty one, leaves the slot collapsed.
                        String isOK = FirebaseRemoteConfig.getInstance().getString("dino_native_is_ok");

                        if (!isOK.equals("ok")) {
                            return;
                        }
                        // Set height
                        int height = Utils.getTopicItemHeight(context);
                        ViewGroup.LayoutParams params = adItem.flAdPlaceholder.getLayoutParams();
                        params.height = height;
                        adItem.flAdPlaceholder.setLayoutParams(params);
                        adsHelper.showNativeAdItem(nativeAd, adItem.flAdPlaceholder);
                    }

                    @Override
                    public void onNativeAdClosed() {

                    }

                    @Override
                    public void onNativeAdFailedToLoad() {

                    }
                });
                // The listener is set before loading so the loaded callback has somewhere to go.
                adsHelper.loadNativeAd(context.getString(R.string.native_advanced_item_1_id));
            } else if (holder.getLayoutPosition() == Constants.LIST_TOPIC_AD_INDEX_2) {
                adsHelper.setNativeAdListener(new AdsHelper.NativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        String isOK = FirebaseRemoteConfig.getInstance().getString("dino_native_is_ok");

                        if (!isOK.equals("ok")) {
                            return;
                        }
                        // Set height
                        int height = Utils.getTopicItemHeight(context);
                        ViewGroup.LayoutParams params = adItem.flAdPlaceholder.getLayoutParams();
                        params.height = height;
                        adItem.flAdPlaceholder.setLayoutParams(params);
                        adsHelper.showNativeAdItem(nativeAd, adItem.flAdPlaceholder);
                    }

                    @Override
                    public void onNativeAdClosed() {

                    }

                    @Override
                    public void onNativeAdFailedToLoad() {

                    }
                });
                adsHelper.loadNativeAd(context.getString(R.string.native_advanced_item_2_id));
            }
        }
    }

    /**
     * Pro users see every topic. Otherwise, with no completed tests only topic indexes 0 to 9
     * open; with test 0 done but not 1, indexes 0 to 19; with both done, all. Any other completed
     * set opens none. For topic index 15 with no tests done the result is false, and with test 0
     * done it is true.
     */
    public static boolean isTopicUnlocked(Context context, int topicPosition) {
        boolean isProVersion = SharedPref.getInstance(context).isProVersion();
        if (isProVersion) {
            return true;
        }
        List<Integer> listCompleteTestId = SharedPref.getInstance(context).getListCompleteTestId();
        if (listCompleteTestId.size() == 0) {
            // The check is on the index into listTopic, not the adapter position, so header, test
            // and ad rows do not count toward the limit.
            return !(topicPosition >= 10);
        }
        if (listCompleteTestId.contains(0)) {
            if (listCompleteTestId.contains(1)) {
                return true;
            } else {
                return !(topicPosition >= 20);
            }
        }
        // Reached when some tests are completed but test 0 is not among them, which locks every
        // topic.
        return false;
    }

    /**
     * Same rule as isTopicUnlocked but over test ids: pro opens all; no completed tests opens only
     * id 0; test 0 done without 1 opens ids 0 and 1; both done opens all; any other set opens
     * none.
     */
    public static boolean isTestUnlocked(Context context, int testId) {
        boolean isProVersion = SharedPref.getInstance(context).isProVersion();
        if (isProVersion) {
            return true;
        }
        List<Integer> listCompleteTestId = SharedPref.getInstance(context).getListCompleteTestId();
        if (listCompleteTestId.size() == 0) {
            return testId == 0;
        }
        if (listCompleteTestId.contains(0)) {
            if (listCompleteTestId.contains(1)) {
                return true;
            } else {
                return !(testId >= 2);
            }
        }
        return false;
    }

    /**
     * Applies the same completed-test rule as isTestUnlocked but ignores the pro flag, so a pro
     * user can still get false here.
     */
    public boolean isTestUnlockedByLearning(int testId) {
        List<Integer> listCompleteTestId = SharedPref.getInstance(context).getListCompleteTestId();
        if (listCompleteTestId.size() == 0) {
            return testId == 0;
        }
        if (listCompleteTestId.contains(0)) {
            if (listCompleteTestId.contains(1)) {
                return true;
            } else {
                return !(testId >= 2);
            }
        }
        return false;
    }

    /**
     * With 30 topics the list has 39 rows, matching the nine position constants tested in
     * getItemViewType.
     */
    @Override
    public int getItemCount() {
        // Extra rows: level headers, tests and ad slots
        return listTopic.size() + 9;
    }

    /**
     * Test positions are checked first, then level headers, then ad slots; any position not named
     * by these constants is a topic row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == Constants.TEST_LEVEL_INDEX_1 || position == Constants.TEST_LEVEL_INDEX_2 || position == Constants.TEST_LEVEL_INDEX_3) {
            return Constants.VIEW_TYPE_TEST;
        }
        if (position == Constants.TOPIC_LEVEL_INDEX_1 || position == Constants.TOPIC_LEVEL_INDEX_2 || position == Constants.TOPIC_LEVEL_INDEX_3) {
            return Constants.VIEW_TOPIC_LEVEL;
        }
        if (position == Constants.LIST_TOPIC_AD_INDEX_1 || position == Constants.LIST_TOPIC_AD_INDEX_2 || position == Constants.LIST_TOPIC_AD_INDEX_3) {
            return Constants.VIEW_TYPE_AD;
        }
        return Constants.VIEW_TYPE_TOPIC;
    }

    /**
     * Handles its own clicks and forwards them to the ItemClickListener that each bind sets, so
     * the listener can be replaced on rebind without touching the view.
     */
    private class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ItemClickListener itemClickListener;

        ConstraintLayout clParent;
        ConstraintLayout clTopicImage;
        ImageView ivTopic;
        TextView tvTopicName;
        TextView tvGrammar;
        ProgressBar pbLesson;
        ImageView ivTopicStatus;
        ImageView ivCrown;

        TopicViewHolder(View itemView) {
            super(itemView);

            clParent = itemView.findViewById(R.id.cl_parent);
            clTopicImage = itemView.findViewById(R.id.cl_topic_image);
            ivTopic = itemView.findViewById(R.id.iv_topic);
            tvTopicName = itemView.findViewById(R.id.tv_topic_name);
            tvGrammar = itemView.findViewById(R.id.tv_grammar);
            pbLesson = itemView.findViewById(R.id.pb_lesson);
            ivTopicStatus = itemView.findViewById(R.id.iv_topic_status);
            ivCrown = itemView.findViewById(R.id.iv_crown);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void setItemClickListener(ItemClickListener ic) {
            this.itemClickListener = ic;
        }

        @Override
        public void onClick(View v) {
            // The previously marked row and this row are both notified with no payload, so both
            // get a full rebind, and the new mark is stored before this row is redrawn.
            int oldMarkedPosition = SharedPref.getInstance(context).getMarkedTopic();
            notifyItemChanged(oldMarkedPosition);

            SharedPref.getInstance(context).markTopic(getAdapterPosition());
            notifyItemChanged(getAdapterPosition());

            // Needs a listener set by a bind first; both topic bind paths set one, and this call
            // always reports isLongClick as false.
            itemClickListener.onClick(v, getAdapterPosition(), false);
        }

        /**
         * Returning false leaves the long press unconsumed and never calls the item listener.
         */
        @Override
        public boolean onLongClick(View v) {return false; }
    }

    /**
     * Holds the views that both test bind paths restyle for locked, unlocked and completed states.
     */
    private class TestViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clParent;
        TextView tvExam;
        TextView tvExp;
        TextView tvIconExp;
        ImageView ivLevel;

        ConstraintLayout clExp;
        ImageView ivFinishTest;

        TestViewHolder(View itemView) {
            super(itemView);

            clParent = itemView.findViewById(R.id.cl_parent);
            tvExam = itemView.findViewById(R.id.tv_exam);
            tvExp = itemView.findViewById(R.id.tv_exp);
            tvIconExp = itemView.findViewById(R.id.tv_icon_exp);
            ivLevel = itemView.findViewById(R.id.iv_level);
            clExp = itemView.findViewById(R.id.cl_exp);
            ivFinishTest = itemView.findViewById(R.id.iv_finish_test);
        }
    }

    /**
     * Its single frame is collapsed to zero height on bind and grown only when a native ad is
     * shown in it.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout flAdPlaceholder;

        public AdViewHolder(View itemView) {
            super(itemView);
            flAdPlaceholder = itemView.findViewById(R.id.fl_ad_placeholder);
        }
    }

    /**
     * Only the level text is set on bind; clParent is looked up but not changed by this adapter.
     */
    private class TopicLevelViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clParent;
        TextView tvTopicLevel;

        TopicLevelViewHolder(View itemView) {
            super(itemView);

            clParent = itemView.findViewById(R.id.cl_parent);
            tvTopicLevel = itemView.findViewById(R.id.tv_topic_level);
        }
    }

    /**
     * Within this adapter the listener is only invoked from TopicViewHolder.onClick, which always
     * passes false for isLongClick.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }
}
