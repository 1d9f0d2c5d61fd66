/*
 * Lists trainers in a RecyclerView and pages in more of them as the user scrolls. Each bind shows
 * the trainer's picture, name, background and a rate line that setSpannableRate makes bold and
 * clickable. Tapping the row or the span opens TrainerDetailActivity with the trainer as the
 * "data" extra. When the last loaded row is bound while fewer than total trainers are loaded, the
 * adapter calls notifyRecycler on the context. extendList then appends a further batch and rebinds
 * every row.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.UserActivities.TrainerDetailActivity;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.TrainerListModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrainerListAdapter extends RecyclerView.Adapter<TrainerListAdapter.ViewHolder> {


    private ArrayList<TrainerListModel.Trainers.TrainerData> trainerList;
    private LayoutInflater mInflater;
    /**
     * The same object as context, cast in the constructor.
     */
    private OnLastItem lastItem;
    private Context context;
    /**
     * The number of trainers available in all; rows stop asking for more once the list reaches it.
     */
    private int total = 0;

    public TrainerListAdapter(Context context, ArrayList<TrainerListModel.Trainers.TrainerData> trainerList, int total) {
        this.trainerList = trainerList;
        this.context = context;
        // The context must implement OnLastItem, or this cast throws ClassCastException.
        this.lastItem = (OnLastItem) context;
        mInflater = LayoutInflater.from(context);
        this.total = total;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        TrainerListModel.Trainers.TrainerData trainer = trainerList.get(position);

        Picasso.with(context).load(trainer.getProfilePic()).placeholder(R.mipmap.trainer_placeholder).resize(750,1024).into(holder.ivProfilePic);

        holder.tv_trainer_name.setText(trainer.getName());

        String s1 = context.getString(R.string.charge);
        String s2 = trainer.getCharges();
        String s3 = context.getString(R.string.aed);
        String s4 = context.getString(R.string.permonth);
        String s = s1 + " " + s2 + " " + s3 + " " + s4;

        setSpannableRate(s, holder.tv_trainer_rate, s2.length(), trainer);
        holder.tv_trainer_bg.setText(trainer.getBackground());

        // A fresh listener on each bind keeps a recycled row pointing at the trainer it now shows.
        holder.itemView.setOnClickListener(view -> { //starting activity for detail view
            context.startActivity(new Intent(context, TrainerDetailActivity.class).putExtra("data",trainer));
        });

        // Example: with total 25 and 10 trainers loaded, binding position 9 calls notifyRecycler.
        // Once 25 are loaded, binding position 24 does not, since 25 is not less than 25. An empty
        // list never triggers the call.
        if (trainerList.size() != 0 && position == trainerList.size()-1 && trainerList.size() < total) {
            lastItem.notifyRecycler();
        }

    }

    public void extendList(ArrayList<TrainerListModel.Trainers.TrainerData> list) {

        // Appends to the same list object the constructor received, then rebinds every row.
        this.trainerList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return trainerList.size();
    }

    /**
     * Makes the charge and currency part of the rate text bold and clickable, opening the trainer detail
     */
    private void setSpannableRate(String source, TextView rateTextView, int length, TrainerListModel.Trainers.TrainerData data) {
        SpannableString spannableString = new SpannableString(source);

        ClickableSpan rateClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                context.startActivity(new Intent(context, TrainerDetailActivity.class).putExtra("data", data));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.black));
            }
        };

        // span covers the charge value plus the following currency text
        int end = length + 8 + 4;

        // The span runs from index 8 to the charge length plus 12, for example from 8 to 15 for
        // "500". Text shorter than end makes setSpan throw.
        spannableString.setSpan(rateClickableSpan, 8, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, end, 0);

        rateTextView.setText(spannableString);
        // Without LinkMovementMethod, taps on the span would not reach onClick.
        rateTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProfilePic)
        ImageView ivProfilePic;

        @BindView(R.id.tv_trainer_name)
        TextView tv_trainer_name;

        @BindView(R.id.tv_trainer_rate)
        TextView tv_trainer_rate;

        @BindView(R.id.tv_trainer_bg)
        TextView tv_trainer_bg;

        public ViewHolder(View view) {
            super(view);

            // Fills the four view fields from the row; they stay null until this runs.
            ButterKnife.bind(this, view);
        }
    }


}
