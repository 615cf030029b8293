/*
 * Builds one VocabDetailFragment per word up front and pages through them, keeping a current/total
 * counter in step. Every page change, whether by swipe or by the previous and next buttons, passes
 * through onPageSelected, which updates the counter and hands the new fragment to Utils for
 * auto-play. The menu button reports the word on the current page.
 */
package com.evrovo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.adapters.MyPagerAdapter;
import com.evrovo.base.Constants;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.Utils;
import com.evrovo.databinding.ActivityVocabDetailBinding;
import com.evrovo.fragments.VocabDetailFragment;
import com.evrovo.models.Topic;
import com.evrovo.models.Vocab;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the cards of a topic's words, starting at the word chosen in the list.
 */
public class VocabDetailActivity extends AppCompatActivity {
    private ActivityVocabDetailBinding binding;

    private Topic topic;
    private List<Vocab> listVocab;
    private MyPagerAdapter adapter;

    private Utils utils;
    private DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeAppLanguageByCourseLanguage(this);
        binding = ActivityVocabDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        addEvents();
    }

    @SuppressWarnings("unchecked")
    private void addEvents() {
        Intent intent = getIntent();
        topic = (Topic) intent.getSerializableExtra(Constants.EXTRA_TOPIC);
        // Unchecked cast; VocabActivity sends an ArrayList of Vocab under this key.
        listVocab = (List<Vocab>) intent.getSerializableExtra(Constants.EXTRA_LIST_VOCAB);
        int currentPos = intent.getIntExtra(Constants.EXTRA_CURRENT_POS, 0);

        utils = new Utils(this);
        dialogHelper = new DialogHelper(this, this);

        binding.tvTopicName.setText(topic.getMeaning());
        // The total is set once; together with tvCurrentPage it reads, for example, 3/10.
        binding.tvTotalPage.setText("/" + listVocab.size());

        List<Fragment> listFragment = new ArrayList<>();
        for (Vocab vocab : listVocab) {
            listFragment.add(VocabDetailFragment.newInstance(vocab, topic.getName()));
        }
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addListFragment(listFragment);
        binding.vpVocab.setAdapter(adapter);
        binding.vpVocab.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
                utils.autoPlayAudio(adapter.getItem(position));
            }
        });
        // ViewPager dispatches onPageSelected only when the item changes, so starting at 0 fires
        // no callback; the counter is therefore set directly below.
        binding.vpVocab.setCurrentItem(currentPos, false);
        showPage(currentPos);

        binding.ivPrevious.setOnClickListener(v -> {
            int position = binding.vpVocab.getCurrentItem();
            // Stops at the first page instead of moving to index -1.
            if (position > 0) {
                binding.vpVocab.setCurrentItem(position - 1, true);
            }
        });
        binding.ivNext.setOnClickListener(v -> {
            int position = binding.vpVocab.getCurrentItem();
            // With 10 words the last index is 9, so next does nothing there.
            if (position < listVocab.size() - 1) {
                binding.vpVocab.setCurrentItem(position + 1, true);
            }
        });
        binding.ivMenu.setOnClickListener(v -> {
            int position = binding.vpVocab.getCurrentItem();
            // Every pager item was created as a VocabDetailFragment above, which this cast relies
            // on.
            VocabDetailFragment fragment = (VocabDetailFragment) adapter.getItem(position);
            dialogHelper.showReportVocabErrorDialog(topic, fragment.getWord(), position, listVocab.size());
        });
    }

    private void showPage(int position) {
        // Pages are 0-based and the label 1-based: position 2 shows 3.
        binding.tvCurrentPage.setText(String.valueOf(position + 1));
    }
}
