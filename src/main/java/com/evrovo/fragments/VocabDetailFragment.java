/*
 * Shows one vocabulary entry, passed in as serialized arguments: image, word, word type, meaning,
 * spelling, an example sentence laid out word by word, and a button that plays the word's offline
 * audio. newInstance packs the Vocab and topic name, onCreate unpacks them, onCreateView inflates
 * the layout, and onActivityCreated finds the views before addEvents fills them, so that order
 * must hold. The image and the audio are looked up by topic name and word through FileUtil and
 * PlayAudio, and the fragment registers itself as PlayAudio's listener.
 */
package com.evrovo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.models.SentencePart;
import com.evrovo.models.Vocab;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class VocabDetailFragment extends Fragment implements EventListeners.IPlayAudioListener {

    private static final String ARG_VOCAB = "vocab";
    private static final String ARG_TOPIC_NAME = "topicName";

    /**
     * Kept from onCreateView so initViews can look up the child views later.
     */
    private View view;

    private Context context;

    /**
     * Set only when arguments exist; addEvents reads vocab without a null check.
     */
    private Vocab vocab;
    private String topicName;

    private ImageView ivVocabImage;
    private TextView tvWord, tvMeaning, tvWordType;
    private LinearLayout llSpelling, llSpellingUk, llSpellingUs, llAudio;
    private TextView tvSpelling, tvSpellingUk, tvSpellingUs;
    private FlexboxLayout flExample;
    private TextView tvExampleMeaning;
    private ImageView ivAudio;

    private FileUtil fileUtil;
    private PlayAudio playAudio;

    private Animation playAnimation; // clicked animation

    public static VocabDetailFragment newInstance(Vocab vocab, String topicName) {
        VocabDetailFragment fragment = new VocabDetailFragment();
        Bundle args = new Bundle();
        // putSerializable takes a Serializable, so Vocab must implement it.
        args.putSerializable(ARG_VOCAB, vocab);
        args.putString(ARG_TOPIC_NAME, topicName);
        fragment.setArguments(args);
        return fragment;
    }

    /** Lifecycle **/

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vocab = (Vocab) getArguments().getSerializable(ARG_VOCAB);
            topicName = getArguments().getString(ARG_TOPIC_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vocab_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must run first, because addEvents writes into the fields it sets.
        initViews();
        addEvents();
    }

    private void addEvents() {
        fileUtil = new FileUtil(context);
        playAudio = new PlayAudio(context, this);
        playAnimation = AnimationUtils.loadAnimation(context, R.anim.button_click);

        // set data
        if (fileUtil.checkImageExist(topicName, vocab.getWord())) {
            ivVocabImage.setVisibility(View.VISIBLE);
            fileUtil.loadVocabImage(ivVocabImage, vocab.getWord(), topicName);
        } else {
            ivVocabImage.setVisibility(View.GONE);
        }

        tvWord.setText(vocab.getWord());

        // A word type of "noun" is shown as "(noun)".
        String wordType = "(" + vocab.getWordType() + ")";
        tvWordType.setText(wordType);

        tvMeaning.setText(vocab.getMeaning());

        List<String> listSpelling = vocab.getListSpelling();
        // Two entries mean UK first and US second. Any other count shows only the first entry, so
        // the list needs at least one.
        if (listSpelling.size() == 2) { // UK_US Spelling
            llSpelling.setVisibility(View.GONE);
            llSpellingUk.setVisibility(View.VISIBLE);
            llSpellingUs.setVisibility(View.VISIBLE);
            tvSpellingUk.setText(listSpelling.get(0));
            tvSpellingUs.setText(listSpelling.get(1));
        } else { // Normal Spelling
            llSpelling.setVisibility(View.VISIBLE);
            llSpellingUk.setVisibility(View.GONE);
            llSpellingUs.setVisibility(View.GONE);
            tvSpelling.setText(listSpelling.get(0));
        }

        for (SentencePart part : vocab.getListExamplePart()) {
            if (!part.isMissingWord()) {
                String[] words = part.getText().split(" ");
                for (String s : words) {
                    flExample.addView(textViewQuestionPart(s));
                }
            } else {
                flExample.addView(textViewMissingPart(part.getText()));
            }
        }
        tvExampleMeaning.setText(vocab.getExampleMeaning());

        // click audio
        llAudio.setOnClickListener(view -> {
            // In silent mode a toast replaces playback; otherwise the icon animates and the word's
            // audio plays.
            if (Utils.checkSoundMute(context)) {
                Toast.makeText(context, R.string.alert_silent_mode, Toast.LENGTH_SHORT).show();
            } else {
                ivAudio.startAnimation(playAnimation);
                playAudio.playOfflineAudio(vocab.getWord(), topicName, false);
            }
        });
    }

    /**
     * Plays the same audio as the button, with no animation, and skips it silently when the sound
     * is muted.
     */
    public void playAudio() {
        if (!Utils.checkSoundMute(context)) {
            playAudio.playOfflineAudio(vocab.getWord(), topicName, false);
        }
    }

    /** INIT VIEW **/
    private void initViews() {
        ivVocabImage = view.findViewById(R.id.iv_vocab_image);
        tvWord = view.findViewById(R.id.tv_vocab);
        tvMeaning = view.findViewById(R.id.tv_meaning);
        tvWordType = view.findViewById(R.id.tv_word_type);
        llSpellingUk = view.findViewById(R.id.ll_spelling_uk);
        llSpellingUs = view.findViewById(R.id.ll_spelling_us);
        llSpelling = view.findViewById(R.id.ll_spelling);
        tvSpelling = view.findViewById(R.id.tv_spelling);
        tvSpellingUk = view.findViewById(R.id.tv_spelling_uk);
        tvSpellingUs = view.findViewById(R.id.tv_spelling_us);
        flExample = view.findViewById(R.id.fl_example);
        tvExampleMeaning = view.findViewById(R.id.tv_example_meaning);
        ivAudio = view.findViewById(R.id.iv_audio);
        llAudio = view.findViewById(R.id.ll_audio);
    }

    /** Generate words for example **/
    private TextView textViewQuestionPart(String part) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Punctuation gets a -8 left margin in pixels, pulling a "." or "," against the word
        // before it.
        if (isSpecialCharacter(part)) {
            p.setMargins(-8, 0, 8, 10);
        } else {
            p.setMargins(8, 0, 8, 10);
        }
        tv.setLayoutParams(p);
        tv.setText(part);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        tv.setTextColor(getResources().getColor(R.color.colorGrey5));
        tv.setIncludeFontPadding(false);
        return tv;
    }

    /** Generate missing word for example **/
    private TextView textViewMissingPart(String part) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(8, 0, 8, 10);
        tv.setLayoutParams(p);
        tv.setText(part);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        tv.setTextColor(getResources().getColor(R.color.colorText));
        tv.setIncludeFontPadding(false);
        return tv;
    }

    private boolean isSpecialCharacter(String part) {
        // Matches only a token that is exactly one of these four marks, so "happy." is not treated
        // as punctuation.
        return part.equals(".") || part.equals(",") || part.equals("!") || part.equals("?");
    }

    public String getWord() {
        return vocab.getWord();
    }

    /**
     * Playback-finished callback from PlayAudio; this fragment takes no action on it.
     */
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

    }
}
