/*
 * Shows admin chat messages from a Realm result set in a RecyclerView, laying out each row either
 * as the current user's message or as the other party's. onCreateViewHolder inflates one
 * chat_row_layout per holder. onBindViewHolder picks the side by comparing the sender and user
 * type with stored preferences, fills in either text or an image, and shows a date header only
 * where the day changes from the previous row. getDate, getTime and checkDate turn millisecond
 * timestamps into a day key, a clock time and a header label, and each bind ends by notifying the
 * OnScrollChat callback.
 */
package com.cylanex.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.ImageViewerActivity;
import com.cylanex.R;
import com.cylanex.database.AdminChatModel;
import com.cylanex.interfaces.OnScrollChat;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AdminChatAdapter extends RecyclerView.Adapter<AdminChatAdapter.ViewHolder> {

    private Context context;
    /**
     * Messages are read by adapter position, and their size is the item count.
     */
    private RealmResults<AdminChatModel> chats;
    private LayoutInflater mInflater;
    /**
     * Overwritten on every onCreateViewHolder, so it only ever holds the last row inflated.
     */
    private View view;
    /**
     * Called at the end of each bind.
     */
    private OnScrollChat onScrollChat;

    public AdminChatAdapter(Context context, RealmResults<AdminChatModel> chats, OnScrollChat onScrollChat) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.chats = chats;
        this.onScrollChat = onScrollChat;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = mInflater.inflate(R.layout.chat_row_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdminChatModel model = chats.get(position);
        // A row is the user's own only when the sender id equals the stored USERID and the user
        // type is non-null and equals the stored USERTYPE. The sender id is dereferenced directly;
        // only the user type is null-checked.
        if (model.getSenderId().equals(CommonUtils.getPreferences(context, AppConstants.USERID)) && model.getUserType()!=null && model.getUserType().equals(CommonUtils.getPreferences(context, AppConstants.USERTYPE))) {
            holder.llContainer.setVisibility(View.GONE);
            holder.llMyContainer.setVisibility(View.VISIBLE);
            String url = CommonUtils.getPreferences(context, AppConstants.PROFILEPIC);
            // When no profile picture URL is stored, the avatar view is left as it is.
            if (url != null && !url.equals("")) {
                Picasso.with(context)
                        .load(url)
                        .resize(500, 500)
                        .into(holder.ivMyPic);
            }
            holder.tv_myTime.setText(getTime(model.getTimeStamp()));
            // Type 1 is a text message; any other value is treated as an image loaded from getUrl.
            if (model.getType() == 1) {
                holder.tv_my_msg.setVisibility(View.VISIBLE);
                holder.iv_myImg.setVisibility(View.GONE);
                holder.tv_my_msg.setText(model.getMessage());
            } else {
                holder.tv_my_msg.setVisibility(View.GONE);
                holder.iv_myImg.setVisibility(View.VISIBLE);
                // Downscaled to 1024 by 1024 and given rounded corners; the placeholder shows
                // until the load completes.
                Picasso.with(context)
                        .load(model.getUrl())
                        .resize(1024, 1024)
                        .transform(new RoundedTransformation(40, 10))
                        .placeholder(R.mipmap.chat_placeholder)
                        .into(holder.iv_myImg);
                // Opens ImageViewerActivity with the image URL under "data" and a shared-element
                // transition named "pic". The URL is read from chats at click time, and the
                // context must be an Activity for the cast to work.
                holder.iv_myImg.setOnClickListener(view -> {
                    Intent i = new Intent(context, ImageViewerActivity.class);
                    i.putExtra("data", chats.get(position).getUrl());
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, holder.iv_myImg, "pic");
                    context.startActivity(i, options.toBundle());
                });
            }
        } else {
            holder.llContainer.setVisibility(View.VISIBLE);
            holder.llMyContainer.setVisibility(View.GONE);
            // The other party's avatar is always the app icon.
            Picasso.with(context)
                    .load(R.mipmap.cylanex_appicon)
                    .resize(500, 500)
                    .into(holder.ivPic);
            holder.tv_Time.setText(getTime(model.getTimeStamp()));
            if (model.getType() == 1) {
                holder.tv_msg.setVisibility(View.VISIBLE);
                holder.iv_Img.setVisibility(View.GONE);
                holder.tv_msg.setText(model.getMessage());
            } else {
                holder.tv_msg.setVisibility(View.GONE);
                holder.iv_Img.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(model.getUrl())
                        .resize(1024, 1024)
                        .transform(new RoundedTransformation(40, 10))
                        .placeholder(R.mipmap.chat_placeholder)
                        .into(holder.iv_Img);
                holder.iv_Img.setOnClickListener(view -> {
                    Intent i = new Intent(context, ImageViewerActivity.class);
                    i.putExtra("data", chats.get(position).getUrl());
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, holder.iv_Img, "pic");
                    context.startActivity(i, options.toBundle());
                });
            }
        }

        // The first row always shows a header. A later row shows one only when its dd-MM-yyyy day
        // differs from the previous row's. For example, a message at 23:50 followed by one at
        // 00:10 the next day gives two different day strings, so the second row gets a header.
        if (position == 0) {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_date.setText(checkDate(model.getTimeStamp()));
        } else {
            if (!getDate(model.getTimeStamp()).equals(getDate(chats.get(position - 1).getTimeStamp()))) {
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_date.setText(checkDate(model.getTimeStamp()));
            } else {
                holder.tv_date.setVisibility(View.GONE);
            }
        }

        // Fires on every bind, including rebinds while the user scrolls, not only when the last
        // row is reached.
        onScrollChat.onChatScrolled();

    }

    /**
     * Formats in the device's default time zone. The result serves both as the day key for header
     * comparison and as the input to convertDate in checkDate. Each call logs the result at error
     * level.
     */
    private String getDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        String date = DateFormat.format("dd-MM-yyyy", calendar).toString();
        Log.e("<<<<DATETIME>>>>", date);
        return date;
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker, so 14:05 becomes "02:05 PM".
     */
    private String getTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        String date = DateFormat.format("hh:mm a", calendar).toString();
        Log.e("<<<<DATETIME>>>>", date);
        return date;
    }

    /**
     * Builds today's midnight from the current time by zeroing the hour, minute and second. A
     * message strictly after that point is "TODAY", and one after the point a day earlier is
     * "YESTERDAY". Anything older becomes a weekday, day, short month and year label produced from
     * the dd-MM-yyyy string. A timestamp in the future also yields "TODAY".
     */
    public String checkDate(long timeStamp) {
        Date date = new Date();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        Date messageDate = new Date(timeStamp);
        if (messageDate.after(cal.getTime())) {
            return "TODAY";
        }
        // Moves the cutoff back one calendar day, so the second check covers only the previous
        // day.
        cal.add(Calendar.DATE, -1);
        if (messageDate.after(cal.getTime())) {
            return "YESTERDAY";
        }

        return CommonUtils.convertDate("dd-MM-yyyy", getDate(timeStamp), "EEEE, dd MMM yyyy");
    }


    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the same position;
        // onCreateViewHolder ignores viewType.
        return position;
    }

    /**
     * An inner, non-static class, so its constructor can reach the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llContainer)
        LinearLayout llContainer;
        @BindView(R.id.llMyContainer)
        LinearLayout llMyContainer;
        @BindView(R.id.tv_my_msg)
        TextView tv_my_msg;
        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.iv_Img)
        ImageView iv_Img;

        @BindView(R.id.iv_myImg)
        ImageView iv_myImg;

        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.ivMyPic)
        ImageView ivMyPic;
        @BindView(R.id.tv_Time)
        TextView tv_Time;
        @BindView(R.id.tv_myTime)
        TextView tv_myTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class; the fields are null
            // before this call.
            ButterKnife.bind(this, itemView);

            // Styles the date header once per holder, after binding, so that tv_date is set.
            CommonUtils.initBg(context, tv_date);
        }


    }
}
