/*
 * Shows a list of questions as expandable rows: each row shows its question, and its answer is
 * visible only while the bean's expend flag is true. Tapping the question flips that flag and the
 * answer's visibility, and the listener is told only when a row opens. The flag is kept on the
 * bean, so the open or closed state survives when views are recycled and rebound.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuestionsDataBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty default is replaced by the constructor argument; getItemCount calls size on it, so
     * it must not be null.
     */
    private List<QuestionsDataBean> questions = new ArrayList<>();
    private QuestionClickListener listener;


    public QuestionListAdapter(Context context, List<QuestionsDataBean> questions) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(QuestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference and rebinds every row.
     */
    public void setQuestions(List<QuestionsDataBean> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the one question layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final QuestionsDataBean question = questions.get(position);
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.group_item_name.setText(question.getQuestion());
        itemHolder.child_item_name.setText(question.getQuestionRes());
        // Visibility is set again from the bean on each bind; otherwise a recycled holder would
        // keep the previous row's open or closed state.
        if (question.isExpend()){
            itemHolder.child_item_name.setVisibility(View.VISIBLE);
        }else{
            itemHolder.child_item_name.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so that it captures this row's question and holder
        // rather than those of the holder's earlier row.
        itemHolder.group_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing updates the view and the flag without notifying the listener.
                if(question.isExpend()){
                    itemHolder.child_item_name.setVisibility(View.GONE);
                    question.setExpend(false);
                }else{
                    // The listener is called before the answer is shown, and only if one has been
                    // set.
                    if (listener != null) {
                        listener.onQuestionSelected(question);
                    }
                    itemHolder.child_item_name.setVisibility(View.VISIBLE);
                    // The flag is updated alongside the direct visibility change so the next bind
                    // of this row shows the same state.
                    question.setExpend(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onQuestionSelected((QuestionsDataBean) v.getTag());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = inflater.inflate(R.layout.list_item_question, parent, false);
        return new ItemHolder(view);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.group_item_name)
        TextView group_item_name;
        @BindView(R.id.child_item_name)
        TextView child_item_name;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface QuestionClickListener{
        void onQuestionSelected(QuestionsDataBean questionsDataBean);
    }
}
