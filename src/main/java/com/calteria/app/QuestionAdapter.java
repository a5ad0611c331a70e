/*
 * Feeds a RecyclerView with QuestionAnswer rows, each inflated from the profile question layout
 * and showing the question text and answer contents. A tap on a row's more image is passed to an
 * optional listener with that row's item. setQuestions swaps in a new list and redraws every row.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnQuestionClickListener {

        void onQuestionClick(QuestionAnswer questionAnswer);

    }

    /**
     * May stay null; taps on more are then ignored, and the field is read at tap time, so a later
     * setListener also covers rows already bound.
     */
    public OnQuestionClickListener listener;
    public Context context;
    /**
     * Must be non-null, since getItemCount calls size() on it without a check.
     */
    public List<QuestionAnswer> questions;

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView;
        public TextView answerView;
        public ImageView moreView;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.question);
            answerView = (TextView) itemView.findViewById(R.id.answer);
            moreView = (ImageView) itemView.findViewById(R.id.more);
        }
    }

    public QuestionAdapter(Context context, List<QuestionAnswer> questions) {
        this.context = context;
        this.questions = questions;
    }

    public void setQuestions(List<QuestionAnswer> questions) {
        this.questions = questions;
        // With no per-item change info, every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only builds QuestionViewHolder, so this check holds for every row
        // shown here.
        if (viewHolder instanceof QuestionViewHolder) {
           final QuestionAnswer questionAnswer = questions.get(i);

            QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
            questionViewHolder.questionView.setText(questionAnswer.getQuestion());
            // getAnswerContent() must return non-null, or binding this row throws.
            questionViewHolder.answerView.setText(questionAnswer.getAnswerContent().getContents());
            // The click listener is replaced on each bind, so a holder recycled from position 0 to
            // position 5 reports item 5, not item 0.
            questionViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onQuestionClick(questionAnswer);
                    }
                }
            });
        }
    }

    public void setListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_profile_question,
                viewGroup,
                false);

        return new QuestionViewHolder(root);
    }
}
