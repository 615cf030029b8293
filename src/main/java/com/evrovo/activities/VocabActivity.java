/*
 * Reads the topic and its name from the starting intent, loads that topic's words from files into
 * a vertical list, and on a tap forwards the whole list with the tapped index to the detail
 * screen.
 */
package com.evrovo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovo.adapters.VocabAdapter;
import com.evrovo.base.Constants;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.Utils;
import com.evrovo.databinding.ActivityVocabBinding;
import com.evrovo.models.Topic;
import com.evrovo.models.Vocab;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a topic's vocabulary; a word opens its card in VocabDetailActivity.
 */
public class VocabActivity extends AppCompatActivity implements EventListeners.IVocabOnClickListener {
    private ActivityVocabBinding binding;

    private Topic topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so any locale it applies is in place for the views
        // created below.
        Utils.changeAppLanguageByCourseLanguage(this);
        binding = ActivityVocabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        addEvents();
    }

    private void addEvents() {
        Intent intent = getIntent();
        topic = (Topic) intent.getSerializableExtra(Constants.EXTRA_TOPIC);
        // The file lookup uses this separate name, while the title shows the topic's meaning.
        String topicName = intent.getStringExtra(Constants.EXTRA_TOPIC_NAME);

        binding.tvTitle.setText(topic.getMeaning());

        List<Vocab> listVocab = new FileUtil(this).getListVocab(topicName);
        binding.rvVocab.setLayoutManager(new LinearLayoutManager(this));
        binding.rvVocab.setAdapter(new VocabAdapter(this, listVocab, topic, this));

        binding.ivBack.setOnClickListener(v -> onClickBack());
    }

    void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onVocabClick(List<Vocab> vocabs, int position) {
        Intent intent = new Intent(this, VocabDetailActivity.class);
        intent.putExtra(Constants.EXTRA_TOPIC, topic);
        // Copied into an ArrayList because the List interface is not Serializable;
        // VocabDetailActivity casts this extra back to a list.
        intent.putExtra(Constants.EXTRA_LIST_VOCAB, new ArrayList<>(vocabs));
        // Index of the tapped word in that list, where the pager starts.
        intent.putExtra(Constants.EXTRA_CURRENT_POS, position);
        startActivity(intent);
    }
}
