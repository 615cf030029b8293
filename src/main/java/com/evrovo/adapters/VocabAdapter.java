/*
 * Shows a list of vocabulary entries as RecyclerView rows, each with its word, its meaning and
 * alternating row shades. Tapping a row or its detail icon passes the whole list and a position to
 * the click listener given at construction. Tapping the audio icon plays the word's offline audio
 * for the current topic through a PlayAudio owned by the adapter, unless sound is muted. setItems
 * refills the adapter's list in place rather than replacing it.
 */
package com.evrovo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovo.R;
import com.evrovo.base.EventListeners;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;
import com.evrovo.models.Vocab;

import java.util.ArrayList;
import java.util.List;

public class VocabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements EventListeners.IPlayAudioListener {

    private Context context;
    /**
     * Held by reference, so setItems changes the very list passed to the constructor, and click
     * listeners receive this same list.
     */
    private List<Vocab> listVocab;
    private EventListeners.IVocabOnClickListener listener;
    private PlayAudio playAudio;
    private Animation playAnimation;
    private Topic topic;

    public VocabAdapter(Context context, List<Vocab> listVocab, Topic topic, EventListeners.IVocabOnClickListener listener) {
        this.context = context;
        this.listVocab = listVocab;
        this.topic = topic;
        this.listener = listener;
        // The PlayAudio gets this adapter as its listener, so playback completion arrives in
        // onFinishedPlayAudio. The click animation is loaded once and shared by every row.
        this.playAudio = new PlayAudio(context, this);
        playAnimation = AnimationUtils.loadAnimation(context, R.anim.button_click);
    }

    public void setItems(List<Vocab> listVocab) {
        // A copy, so that the clear() below cannot empty the argument when it is the shared list.
        listVocab = new ArrayList<>(listVocab);
        // Read before clear(), so the removal notice below covers the rows that were shown.
        int oldSize = this.listVocab.size();
        this.listVocab.clear();
        this.listVocab.addAll(listVocab);

        // The removal and insertion notices are both followed by a full refresh, so every row is
        // rebound.
        notifyItemRangeRemoved(0, oldSize);
        notifyItemRangeInserted(0, listVocab.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vocab, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        Vocab vocab = listVocab.get(position);

        viewHolder.tvWord.setText(vocab.getWord());
        viewHolder.tvMeaning.setText(vocab.getMeaning());

        // change background color
        if (position % 2 == 1) {
            // Odd positions get white and even ones grey, so position 0 is grey, 1 is white and 2
            // is grey.
            viewHolder.clVocab.setBackgroundColor(context.getResources().getColor(R.color.colorPureWhite));
        } else {
            viewHolder.clVocab.setBackgroundColor(context.getResources().getColor(R.color.colorGrey0));
        }

        viewHolder.clVocab.setOnClickListener(v -> {
            // Uses the position captured when the row was bound, whereas the detail icon's handler
            // reads the adapter position at click time.
            listener.onVocabClick(listVocab, position);
        });

        viewHolder.ivAudio.setOnClickListener(v -> {
            // The click animation plays even when the sound is muted, and then only the toast
            // appears.
            viewHolder.ivAudio.startAnimation(playAnimation);

            if (!Utils.checkSoundMute(context)) {
                playAudio.playOfflineAudio(vocab.getWord(), topic.getName(), false);
            } else {
                Toast.makeText(context, R.string.alert_silent_mode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listVocab.size();
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout clVocab;
        TextView tvWord;
        TextView tvMeaning;
        ImageView ivAudio;
        ImageView ivVocabDetail;
        public ItemViewHolder(View itemView) {
            super(itemView);

            clVocab = itemView.findViewById(R.id.cl_vocab);
            tvWord = itemView.findViewById(R.id.tv_vocab);
            tvMeaning = itemView.findViewById(R.id.tv_meaning);
            ivAudio = itemView.findViewById(R.id.iv_audio);
            ivVocabDetail = itemView.findViewById(R.id.iv_vocab_detail);
            ivVocabDetail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onVocabClick(listVocab, getAdapterPosition());
        }
    }
}
