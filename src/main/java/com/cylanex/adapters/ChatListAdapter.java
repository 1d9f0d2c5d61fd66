/*
 * Shows last-chat entries in a RecyclerView and narrows them by name through a Filter. The adapter
 * keeps two list references: list, the full set from the caller, and mFilteredList, which starts
 * as the same object and is replaced by each filter result. Binding, counting and clicks read
 * mFilteredList, while filtering searches list. Each row shows the unread count, picture, name,
 * time and text of the last message. A tap reports the position to OnItemClicked and opens
 * TrainerChatActivity with the row's entry and the full list.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.models.ChatListResponse;
import com.cylanex.trainerActivities.TrainerChatActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    /**
     * list is the unfiltered source and mFilteredList is what the RecyclerView shows; both point
     * at the caller's list until a filter publishes a new one.
     */
    ArrayList<ChatListResponse.ChatData.LastChatsBean> list, mFilteredList;
    OnItemClicked itemClicked;

    public ChatListAdapter(Context context, ArrayList<ChatListResponse.ChatData.LastChatsBean> list, OnItemClicked itemClicked) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mFilteredList = list;
        this.itemClicked=itemClicked;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view field only keeps the most recently inflated row.
        view = mInflater.inflate(R.layout.chat_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final ChatListResponse.ChatData.LastChatsBean data = mFilteredList.get(position);
        // The count is a numeric string, so a null or non-numeric value makes parseInt throw
        // NumberFormatException. Zero hides the badge with INVISIBLE, which keeps its space so the
        // row layout does not shift.
        if (Integer.parseInt(data.getCounts()) == 0){
            holder.tvUnreadChats.setVisibility(View.INVISIBLE);
        }else {
            holder.tvUnreadChats.setVisibility(View.VISIBLE);
            holder.tvUnreadChats.setText(data.getCounts());
        }
        // A null or empty URL falls back to the placeholder image, while remote images are resized
        // to 750x1024 before display.
        if (data.getUserProfile()!=null && !data.getUserProfile().equals("")){
            Picasso.with(context)
                    .load(data.getUserProfile())
                    .placeholder(R.mipmap.trainer_placeholder)
                    .resize(750,1024)
                    .into(holder.ivProfilePic);
        }else {
            Picasso.with(context)
                    .load(R.mipmap.trainer_placeholder)
                    .into(holder.ivProfilePic);
        }

        holder.tvName.setText(data.getName());
        // The timestamp string is read as epoch milliseconds and shown in 12-hour form, for
        // example 15:05 local time becomes "03:05 PM".
        holder.tvTime.setText(getTime(Long.parseLong(data.getLastMessage().getTimeStamp())));

        if (Integer.parseInt(data.getLastMessage().getType()) == 2)
        holder.tvLastMessage.setText("\uD83D\uDCF7 Image");

       else
        holder.tvLastMessage.setText(StringEscapeUtils.unescapeJava(data.getLastMessage().getMessage()));
        // The returned string is not used here; the call only writes the formatted date to the
        // log.
        getDate(Long.parseLong(data.getLastMessage().getTimeStamp()));

        // position is the index captured at bind time and refers to mFilteredList, while the
        // "list" extra carries the full unfiltered list.
        holder.itemView.setOnClickListener(v->{
            itemClicked.onItemClick(position);
            context.startActivity(new Intent(context, TrainerChatActivity.class).
                    putExtra("data",data).putExtra("list",list));
        });

    }

    private String getTime(long d) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(d);

        return DateFormat.format("hh:mm a", cal).toString();
    }

    private String getDate(long d) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(d);

        // Produces text such as "2020/03/07 15:05 PM", which pairs the 24-hour hour with the AM/PM
        // marker.
        String date = DateFormat.format("yyyy/MM/dd HH:mm a", cal).toString();
        Log.e("<<<<DATETIME>>>>", date);
        return date;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // pooled holder for the same position; onCreateViewHolder ignores viewType.
        return position;
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }


    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread, so
        // only publishResults touches mFilteredList and the views.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                ArrayList<ChatListResponse.ChatData.LastChatsBean> matches;

                // An empty query restores the full list. Otherwise the filter does a
                // case-insensitive substring match on the name, so "an" keeps both "Daniel" and
                // "ANNA".
                if (charString.isEmpty()) {
                    matches = list;
                } else {
                    ArrayList<ChatListResponse.ChatData.LastChatsBean> filteredList = new ArrayList<>();
                    for (ChatListResponse.ChatData.LastChatsBean data : list) {
                        if (data.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(data);
                        }
                    }

                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the reference and calling notifyDataSetChanged redraws every row from
                // the new list.
                mFilteredList = (ArrayList<ChatListResponse.ChatData.LastChatsBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * ButterKnife fills these fields through the generated binding during construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unread_chats)
        TextView tvUnreadChats;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_last_message)
        TextView tvLastMessage;
        @BindView(R.id.ivProfilePic)
        ImageView ivProfilePic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
