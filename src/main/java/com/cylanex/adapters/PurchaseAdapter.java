/*
 * Shows a user's purchased trainer subscriptions in a RecyclerView, one row per trainer in the
 * list it is given. Each bind fills the row with the trainer's picture, name, payment date and a
 * rate line whose charge part setSpannableRate makes bold and clickable. Tapping the row or that
 * span opens TrainerDetailActivity for the trainer. The cancel button is live only for active
 * subscriptions, and after a confirmation dialog it hands the row's position to the OnItemClicked
 * callback supplied by the caller.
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
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.UserActivities.TrainerDetailActivity;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.models.TrainerListModel;
import com.cylanex.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder overwrites it.
     */
    private View view;
    OnItemClicked onItemClicked;
    /**
     * This is the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    ArrayList<TrainerListModel.Trainers.TrainerData> list;

    public PurchaseAdapter(Context context, ArrayList<TrainerListModel.Trainers.TrainerData> list, OnItemClicked onItemClicked) {

        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.onItemClicked = onItemClicked;
        this.list = list;
    }

    @Override
    public PurchaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.purchase_row, parent, false);
        return new PurchaseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseAdapter.ViewHolder holder, int position) {

        TrainerListModel.Trainers.TrainerData trainer = list.get(position);

        // The placeholder shows until Picasso finishes loading, and the image is resized to 750 by
        // 1024 before it is set.
        Picasso.with(context).load(trainer.getProfilePic()).placeholder(R.mipmap.trainer_placeholder).resize(750,1024).into(holder.ivProfilePic);

        holder.tv_trainer_name.setText(trainer.getName());

        String s1 = context.getString(R.string.charge);
        String s2 = trainer.getCharges();
        String s3 = context.getString(R.string.aed);
        String s4 = context.getString(R.string.permonth);

        // The order is label, charge, currency, per-month, joined by single spaces, and
        // setSpannableRate depends on that layout.
        String s = s1 + " " + s2 + " " + s3 + " " + s4;

        // The payment date arrives in the "yyyy-MM-dd HH:mm:ss" pattern, and
        // CommonUtils.convertDate reformats it to "MMM dd, yyyy".
        holder.tv_joining_date.setText(context.getString(R.string.paymentdate) + " - " + CommonUtils.convertDate("yyyy-MM-dd HH:mm:ss", trainer.getPaymentDate(), "MMM dd, yyyy"));



        // Only the charge length is passed, because the span offsets are computed from it rather
        // than searched for in the text.
        setSpannableRate(s, holder.tv_trainer_rate, s2.length(), trainer);


        // A new listener is set on every bind, so a recycled row always opens the trainer it
        // currently shows.
        holder.itemView.setOnClickListener(view -> { //starting activity for detail view

            context.startActivity(new Intent(context, TrainerDetailActivity.class).putExtra("profile","").putExtra("data",trainer));

        });

        // Both branches set the text and the enabled state; otherwise a recycled holder would keep
        // the previous row's cancel button state.
        if (trainer.getIsActive() == 1) {
            holder.tv_cancel_subs.setText(context.getResources().getString(R.string.cancel_subscription));
            holder.tv_cancel_subs.setEnabled(true);
        }
        else {
            holder.tv_cancel_subs.setText(context.getResources().getString(R.string.cancelled));
            holder.tv_cancel_subs.setEnabled(false);
        }
    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Makes the charge and currency part of the rate text bold and clickable, opening the trainer detail
     */
    private void setSpannableRate(String source, TextView rateTextView, int length, TrainerListModel.Trainers.TrainerData trainer) {
        SpannableString spannableString = new SpannableString(source);

        ClickableSpan rateClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                context.startActivity(new Intent(context, TrainerDetailActivity.class).putExtra("data", trainer).putExtra("profile",""));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and draws the span in black instead of the link
                // colour.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.black));
            }
        };

        // span covers the charge value plus the following currency text
        int end = length + 8 + 4;

        // The start is fixed at index 8 and the end is the charge length plus 12. For a charge of
        // "500", end is 15, so characters 8 to 14 become bold and clickable. The text must be at
        // least end characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(rateClickableSpan, 8, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, end, 0);

        rateTextView.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it, the span
        // would not react.
        rateTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Converts epoch milliseconds to "MMM dd, yyyy" using the device's default calendar and time
     * zone, and logs the result.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        String date = DateFormat.format("MMM dd, yyyy", cal).toString();
        Log.e("<<<<DATETIME>>>>",date);
        return date;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProfilePic)
        ImageView ivProfilePic;

        @BindView(R.id.tv_trainer_name)
        TextView tv_trainer_name;

        @BindView(R.id.tv_joining_date)
        TextView tv_joining_date;

        @BindView(R.id.tv_trainer_rate)
        TextView tv_trainer_rate;

        @BindView(R.id.tv_cancel_subs)
        TextView tv_cancel_subs;

        public ViewHolder(View view) {
            super(view);

            // bind must come first, because it fills tv_cancel_subs, which initBg then receives.
            ButterKnife.bind(this, view);
            CommonUtils.initBg(context, tv_cancel_subs);
        }

        @OnClick(R.id.tv_cancel_subs)
        public void cancelSubscription() {

            // Yes asks the host to cancel the subscription of this row's trainer.
            CommonUtils.showcancelSubDialog(context, () -> onItemClicked.onItemClick(getAdapterPosition()));
        }
    }


}
