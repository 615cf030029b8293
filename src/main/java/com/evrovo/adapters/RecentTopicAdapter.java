/*
 * Shows topics in a RecyclerView as square image cells with a lesson progress bar and completion
 * badges, and turns a topic with id -1 into a blank placeholder cell. Progress and badge state are
 * read from SharedPref at each bind, not from the Topic. A full bind sizes the cell from the
 * screen height, loads the image and sets the progress at once. A bind with an Integer payload
 * holding the previous progress animates the bar from that value instead. Taps on real topic cells
 * go to the supplied listener together with the tapped Topic.
 */
package com.evrovo.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovo.R;
import com.evrovo.animations.ProgressBarAnimation;
import com.evrovo.base.Constants;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecentTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Topic> listTopic;
    private FileUtil fileUtil;
    private EventListeners.IRecentTopicOnClickListener recentTopicOnClick;
    /**
     * Ids of topics whose lesson is complete; loaded in the constructor and reloaded from
     * SharedPref at each bind.
     */
    private List<Integer> listCompleteTopicId;
    private List<Integer> listFinishVocabGameId;
    /**
     * Both badge drawables are loaded once here and reused as the status icon background for every
     * row.
     */
    private Drawable bgFinishLesson;
    private Drawable bgFinishVocabGame;

    /**
     * The list is held, not copied, so setItems, addItem and removeItem change the caller's list.
     */
    public RecentTopicAdapter(Context context, List<Topic> listTopic, EventListeners.IRecentTopicOnClickListener recentTopicOnClick) {
        this.context = context;
        this.listTopic = listTopic;
        this.fileUtil = new FileUtil(context);
        this.recentTopicOnClick = recentTopicOnClick;
        this.listCompleteTopicId = SharedPref.getInstance(context).getListCompleteTopicId();
        this.listFinishVocabGameId = SharedPref.getInstance(context).getListWinVocabGameId();
        this.bgFinishLesson = Utils.getDrawable(context, R.drawable.bg_finish_lesson);
        this.bgFinishVocabGame = Utils.getDrawable(context, R.drawable.bg_finish_vocab_game);
    }

    public void setItems(List<Topic> listTopic){
        // A copy, so that the clear() below cannot empty the argument when it is the shared list.
        listTopic = new ArrayList<>(listTopic);
        // The old size is captured before clearing so the removal notice covers the rows the view
        // held.
        int lastSize = this.listTopic.size();
        this.listTopic.clear();
        this.listTopic.addAll(listTopic);
        this.notifyItemRangeRemoved(0, lastSize);
        this.notifyItemRangeInserted(0, listTopic.size());
        this.notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size or List.add throws; only the one inserted
     * row is notified.
     */
    public void addItem(Topic topic, int position){
        this.listTopic.add(position, topic);
        this.notifyItemInserted(position);
    }

    public void removeItem(int position){
        this.listTopic.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the live list; any change made through it needs a matching notify call.
     */
    public List<Topic> getListTopic(){
        return listTopic;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ConstraintLayout clTopicImage;
        CircleImageView ivTopic;
        ProgressBar pbLesson;
        ImageView ivTopicStatus;
        ImageView ivCrown;

        ItemViewHolder(View itemView) {
            super(itemView);
            clTopicImage = itemView.findViewById(R.id.cl_topic_image);
            ivTopic = itemView.findViewById(R.id.iv_topic);
            pbLesson = itemView.findViewById(R.id.pb_lesson);
            ivTopicStatus = itemView.findViewById(R.id.iv_topic_status);
            ivCrown = itemView.findViewById(R.id.iv_crown);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION when the row was removed or the data changed
            // before layout caught up, and indexing the list with it would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            recentTopicOnClick.onRecentTopicClick(view, listTopic.get(getAdapterPosition()));
        }
    }

    private class BlankItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout clTopicImage;

        BlankItemViewHolder(View itemView) {
            super(itemView);
            clTopicImage = itemView.findViewById(R.id.cl_topic_image);
            // Setting a listener makes the view clickable, so a tap on a blank cell is absorbed
            // with no action.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than VIEW_TYPE_TOPIC gets the blank layout, matching the two
        // outcomes of getItemViewType.
        if(viewType == Constants.VIEW_TYPE_TOPIC){
            View view = inflater.inflate(R.layout.item_recent_topic, parent,false);
            return new ItemViewHolder(view);
        }else{
            View view = inflater.inflate(R.layout.item_recent_topic_blank, parent,false);
            return new BlankItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Topic topic = listTopic.get(position);
        // A payload bind updates only the progress and badges and keeps the image and size from
        // the last full bind. An empty payload list goes to super, which runs the two-argument
        // full bind.
        if(!payloads.isEmpty()){
            if(holder.getItemViewType() == Constants.VIEW_TYPE_TOPIC){
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Only the first payload is read, and only when it is an Integer, taken as the
                // lesson process before the change; any other payload leaves the row as it is.
                if (payloads.get(0) instanceof Integer) {
                    int previousProcess = (int) payloads.get(0);
                    int lessonProcess = SharedPref.getInstance(context).getLessonProcess(topic.getName());
                    if(lessonProcess > 0){
                        // A 0×0 size with percent width 0.8 and ratio 1:1 makes the image a square
                        // 80% of the container's width, and the four connections below centre it
                        // in clTopicImage.
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                        params.matchConstraintPercentWidth = (float) 0.8;
                        params.dimensionRatio = "1:1";
                        itemHolder.ivTopic.setLayoutParams(params);

                        ConstraintSet set = new ConstraintSet();
                        set.clone(itemHolder.clTopicImage);
                        set.connect(itemHolder.ivTopic.getId(), ConstraintSet.TOP, itemHolder.clTopicImage.getId(), ConstraintSet.TOP);
                        set.connect(itemHolder.ivTopic.getId(), ConstraintSet.BOTTOM, itemHolder.clTopicImage.getId(), ConstraintSet.BOTTOM);
                        set.connect(itemHolder.ivTopic.getId(), ConstraintSet.START, itemHolder.clTopicImage.getId(), ConstraintSet.START);
                        set.connect(itemHolder.ivTopic.getId(), ConstraintSet.END, itemHolder.clTopicImage.getId(), ConstraintSet.END);
                        set.applyTo(itemHolder.clTopicImage);

                        itemHolder.pbLesson.setVisibility(View.VISIBLE);

                        // Both ends are scaled by 10 to match the bar's max of numberOfQuestion ×
                        // 10; going from process 2 to 4 animates from 20 to 40.
                        ProgressBarAnimation animation = new ProgressBarAnimation(itemHolder.pbLesson, previousProcess * 10, lessonProcess * 10);

                        // 100 ms per step of change, so 2 to 4 lasts 200 ms. A drop in process
                        // gives a negative value, which is clamped to 0 because Animation rejects
                        // negative durations; the bar then jumps at once.
                        long duration = (lessonProcess - previousProcess) * 100;
                        animation.setDuration(duration < 0 ? 0 : duration);

                        itemHolder.pbLesson.startAnimation(animation);
                    }else{
                        // With no progress the bar is hidden and the image goes back to filling
                        // the container, undoing any shrink that a recycled holder still carries.
                        itemHolder.pbLesson.setVisibility(View.GONE);

                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
                        itemHolder.ivTopic.setLayoutParams(params);
                    }

                    // The completion and vocab-game lists are read again here so that a payload
                    // refresh shows badges earned after the adapter was built; the full bind reads
                    // them again too.
                    listCompleteTopicId = SharedPref.getInstance(context).getListCompleteTopicId();
                    listFinishVocabGameId = SharedPref.getInstance(context).getListWinVocabGameId();
                    // Complete and won gives the crown alone; complete only gives the status icon
                    // on the finish-lesson background; won only gives it on the vocab-game
                    // background; neither hides both. INVISIBLE keeps their space, so the cell
                    // does not shift.
                    if(listCompleteTopicId.contains(topic.getId())){
                        if(listFinishVocabGameId.contains(topic.getId())){
                            itemHolder.ivCrown.setVisibility(View.VISIBLE);
                            itemHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                        }else{
                            itemHolder.ivTopicStatus.setBackground(bgFinishLesson);
                            itemHolder.ivCrown.setVisibility(View.INVISIBLE);
                            itemHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(listFinishVocabGameId.contains(topic.getId())){
                            itemHolder.ivTopicStatus.setBackground(bgFinishVocabGame);
                            itemHolder.ivCrown.setVisibility(View.INVISIBLE);
                            itemHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                        }else{
                            itemHolder.ivCrown.setVisibility(View.INVISIBLE);
                            itemHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }else{
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == Constants.VIEW_TYPE_TOPIC){
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Integer division truncates before scaling: with a screen height of 1920 and a status
            // bar of 72, 1848 / 72 = 25, then 25 × 800 / 100 = 200 px, about 8/72 of the usable
            // height.
            int imageSize = (Utils.screenHeight - Utils.getStatusBarHeight(context)) / 72 * 800 / 100;
            ViewGroup.LayoutParams layoutParams = itemHolder.clTopicImage.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
            itemHolder.clTopicImage.setLayoutParams(layoutParams);

            Topic topic = listTopic.get(position);
            fileUtil.loadTopicImage(itemHolder.ivTopic, topic.getName());
            int numberOfQuestion = topic.getNumberOfQuestion();
            // The bar's scale is ten times the question count: 5 questions give a max of 50, and a
            // stored process of 3 shows 30.
            itemHolder.pbLesson.setMax(numberOfQuestion * 10);
            int progress = SharedPref.getInstance(context).getLessonProcess(topic.getName());
            progress *= 10;

            if(progress > 0){
                // Same centred 80% square as in the payload path, used while the bar is visible.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                params.matchConstraintPercentWidth = (float) 0.8;
                params.dimensionRatio = "1:1";
                itemHolder.ivTopic.setLayoutParams(params);

                ConstraintSet set = new ConstraintSet();
                set.clone(itemHolder.clTopicImage);
                set.connect(itemHolder.ivTopic.getId(), ConstraintSet.TOP, itemHolder.clTopicImage.getId(), ConstraintSet.TOP);
                set.connect(itemHolder.ivTopic.getId(), ConstraintSet.BOTTOM, itemHolder.clTopicImage.getId(), ConstraintSet.BOTTOM);
                set.connect(itemHolder.ivTopic.getId(), ConstraintSet.START, itemHolder.clTopicImage.getId(), ConstraintSet.START);
                set.connect(itemHolder.ivTopic.getId(), ConstraintSet.END, itemHolder.clTopicImage.getId(), ConstraintSet.END);
                set.applyTo(itemHolder.clTopicImage);

                itemHolder.pbLesson.setVisibility(View.VISIBLE);
                itemHolder.pbLesson.setProgress(progress);
            }else{
                itemHolder.pbLesson.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
                itemHolder.ivTopic.setLayoutParams(params);
            }

            listCompleteTopicId = SharedPref.getInstance(context).getListCompleteTopicId();
            listFinishVocabGameId = SharedPref.getInstance(context).getListWinVocabGameId();
            // Same four-way badge choice as the payload path.
            if(listCompleteTopicId.contains(topic.getId())){
                if(listFinishVocabGameId.contains(topic.getId())){
                    itemHolder.ivCrown.setVisibility(View.VISIBLE);
                    itemHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                }else{
                    itemHolder.ivTopicStatus.setBackground(bgFinishLesson);
                    itemHolder.ivCrown.setVisibility(View.INVISIBLE);
                    itemHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                }
            }else{
                if(listFinishVocabGameId.contains(topic.getId())){
                    itemHolder.ivTopicStatus.setBackground(bgFinishVocabGame);
                    itemHolder.ivCrown.setVisibility(View.INVISIBLE);
                    itemHolder.ivTopicStatus.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.ivCrown.setVisibility(View.INVISIBLE);
                    itemHolder.ivTopicStatus.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return listTopic.size();
    }

    @Override
    public int getItemViewType(int position){
        Topic topic = listTopic.get(position);
        // Id -1 marks a placeholder that is drawn with the blank layout and gets no click action.
        if (topic.getId() == - 1)
            return Constants.VIEW_TYPE_ITEM_BLANK;
        else
            return Constants.VIEW_TYPE_TOPIC;
    }
}
