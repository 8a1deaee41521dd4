package com.evritro.jxy.me.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.been.ChildQuestionBeen;
import com.evritro.jxy.entity.been.GrandChildQuestionBeen;
import com.evritro.jxy.entity.been.ParentQuestionBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题：分类下展开问题，问题下展开答案，再点收起
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
    Context mContext;
    List<ParentQuestionBeen> data;
    /**
     * The rows shown: categories, the questions of opened categories, and the answers of opened
     * questions, each followed by what it opens.
     */
    List<Object> mRows = new ArrayList<>();
    List<Object> mOpened = new ArrayList<>();

    public QuestionAdapter(Context context, List<ParentQuestionBeen> data) {
        this.mContext = context;
        this.data = data;
    }

    private void buildRows() {
        mRows.clear();
        for (ParentQuestionBeen parent : data) {
            mRows.add(parent);
            if (!mOpened.contains(parent) || parent.getChilds() == null) {
                continue;
            }
            for (ChildQuestionBeen child : parent.getChilds()) {
                mRows.add(child);
                if (mOpened.contains(child) && child.getGrandChildQuestionBeen() != null) {
                    mRows.add(child.getGrandChildQuestionBeen());
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Object row = mRows.get(position);
        if (row instanceof ParentQuestionBeen) {
            holder.tvQuestion.setText(((ParentQuestionBeen) row).getQuestion());
            holder.tvQuestion.setPadding(24, 24, 24, 24);
        } else if (row instanceof ChildQuestionBeen) {
            holder.tvQuestion.setText(((ChildQuestionBeen) row).getQuestion());
            holder.tvQuestion.setPadding(64, 16, 24, 16);
        } else {
            holder.tvQuestion.setText(Html.fromHtml(((GrandChildQuestionBeen) row).getInfo()));
            holder.tvQuestion.setPadding(104, 8, 24, 16);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mOpened.remove(row)) {
                    mOpened.add(row);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        buildRows();
        return mRows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;

        public ViewHolder(View view) {
            super(view);
            tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        }
    }
}
