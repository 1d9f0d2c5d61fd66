/*
 * Lists a user's notifications in a RecyclerView, styled by read state, with relative timestamps.
 * Tapping a notification's text sends a read request for its id and routes the user onward. The
 * route depends on the stored user type and the notification type. Routing starts right away and
 * does not wait for the request. On success, the row is marked read and redrawn. Paging works as
 * in the other adapters: binding the last row while fewer than the total are loaded calls the
 * fragment's notifyRecycler, and the fragment appends through extendList.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.fragments.NotificationFragment;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.NotificationResponse;
import com.cylanex.models.ReadNotificationRequest;
import com.cylanex.trainerActivities.MyClientsActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    ArrayList<NotificationResponse.NotificationData.Notifications> list;
    private int total = 0;
    private OnLastItem lastItem;

    /**
     * The fragment passed in serves as the paging callback.
     */
    public NotificationAdapter(Context context, ArrayList<NotificationResponse.NotificationData.Notifications> list, int total, NotificationFragment lastItem) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.lastItem = lastItem;
        this.list = list;
        this.total = total;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.notification_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationResponse.NotificationData.Notifications notifications = list.get(position);

        // An isRead of "0" gets the pink unread styling. Any other value gets grey.
        if (notifications.getIsRead().equals("0")) {
            holder.v_ball.setBackground(ContextCompat.getDrawable(context, R.drawable.pink_ball));
            holder.tv_notification.setBackground(ContextCompat.getDrawable(context, R.drawable.pink_rect_border));
        } else {
            holder.v_ball.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_ball));
            holder.tv_notification.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rect_border));
        }
        holder.tv_notification.setText(notifications.getNotification());
        // The raw timestamp is shown first, so it stays visible if parsing below fails.
        holder.tv_date.setText(notifications.getCreated_at());

        Date todayDate = new Date();
        // The cutoff is set to today's midnight in the device's time zone. Milliseconds are not
        // reset.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(todayDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date yourDate = sdf.parse(notifications.getCreated_at());

            // A notification made after today's midnight shows its time only, as in "Today, 03:45
            // PM".
            if (yourDate.after(cal.getTime())) {
                String date = CommonUtils.convertDate("yyyy-MM-dd HH:mm:ss", notifications.getCreated_at(), "hh:mm a");
                holder.tv_date.setText("Today, " + date);

            } else {
                // Moving the cutoff back one day makes the next check match anything since
                // yesterday's midnight.
                cal.add(Calendar.DATE, -1);
                if (yourDate.after(cal.getTime())) {
                    holder.tv_date.setText("Yesterday's");
                } else {
                    // Older entries show weekday, day, month and year.
                    String date = CommonUtils.convertDate("yyyy-MM-dd HH:mm:ss", notifications.getCreated_at(), "EEEE, dd MMM yyyy");
                    holder.tv_date.setText(date);

                }
            }
            // This check sits inside the try, so a timestamp that fails to parse also skips the
            // request for the next page on that bind.
            if (list.size() != 0) {
                if (position == list.size() - 1) {
                    if (list.size() < total) {
                        lastItem.notifyRecycler();
                    }
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends to the same list the caller passed in, then redraws all rows.
     */
    public void extendList(ArrayList<NotificationResponse.NotificationData.Notifications> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * An inner class, so each holder reads the adapter's list and context directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_ball)
        View v_ball;
        @BindView(R.id.tv_notification)
        TextView tv_notification;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @OnClick(R.id.tv_notification)
        public void readNotification(){
            ReadNotificationRequest request = new ReadNotificationRequest();
            // The position is captured at tap time, so the success callback marks that row even if
            // the holder is rebound meanwhile.
            int position = getAdapterPosition();
            ArrayList<String> notificationIds = new ArrayList<>();
            notificationIds.add(list.get(getAdapterPosition()).getId());
            request.setUserType(CommonUtils.getPreferences(context, AppConstants.USERTYPE));
            request.setNotificationId(notificationIds);

            // The request runs asynchronously. The routing below has already happened by the time
            // either callback runs.
            new ServiceHelper().readNotification(CommonUtils.getPreferences(context, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    // The row tapped, as it was at the tap, is marked and redrawn.
                    list.get(position).setIsRead("1");
                    notifyItemChanged(position);

                }

                @Override
                public void onFailure(String message) {
                    // Only a "blocked" failure message is shown to the user. Other failures are
                    // ignored.
                    if (message.equals("blocked")) {
                        CommonUtils.showBlockDialog(context);
                    }
                }
            });
            // The type string must parse as an integer, or parseInt throws here.
            int type=Integer.parseInt(list.get(getAdapterPosition()).getType());
                // For user type "1", types 3, 4 and 6 leave the screen through HomeActivity, so
                // the context must be that activity. Type 5 posts menu event 2, type 8 posts menu
                // event 7, and other types do nothing.
                if(CommonUtils.getPreferences(context, AppConstants.USERTYPE).equals("1")){

                    switch (type){
                        case 3:
                        case 4:
                        case 6:
                            ((HomeActivity)context).onBackPressed();
                            break;
                        case 5:
                            EventBus.getDefault().post(new MenuEventModel(2));
                            break;
                        case 8:
                            EventBus.getDefault().post(new MenuEventModel(7));
                            break;
                    }
                }else {
                    // Any other user type opens the clients screen, whatever the notification
                    // type.
                    context.startActivity(new Intent(context, MyClientsActivity.class));

                }
        }

    }
}
