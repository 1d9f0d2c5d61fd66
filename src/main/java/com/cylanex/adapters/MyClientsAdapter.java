/*
 * Shows a paged list of clients in a RecyclerView. Each row shows a photo, name, joining date and
 * workout status. The caller supplies the first page, the server-side total, and one listener
 * object that serves two roles. Taps on a row go to the selection callback. When the last loaded
 * row is bound while fewer rows are loaded than the total, the adapter asks for more. The caller
 * then appends them through extendList.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.interfaces.OnClientSelected;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.MyClientResponse;
import com.cylanex.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyClientsAdapter extends RecyclerView.Adapter<MyClientsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself is kept, so extendList and the caller both change the same rows.
     */
    ArrayList<MyClientResponse.DataBean.ClientsData> list;
    private int total=0;
    private OnLastItem lastItem;
    private OnClientSelected onClientSelected;

    public MyClientsAdapter(Context context, ArrayList<MyClientResponse.DataBean.ClientsData> list,int total,OnLastItem lastItem) {
        this.context = context;
        this.lastItem=lastItem;
        mInflater = LayoutInflater.from(context);
        this.list=list;
        this.total=total;
        // The same object must implement both OnLastItem and OnClientSelected. Otherwise this cast
        // throws and the adapter is never built.
        onClientSelected= (OnClientSelected) lastItem;
    }

    @Override
    public MyClientsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_myclients, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyClientResponse.DataBean.ClientsData itemData=list.get(position);

        // An empty profile string means no photo, so the placeholder is loaded into the recycled
        // image view instead.
        if(!itemData.getUserProfile().equals("")){
            Picasso.with(context).load(itemData.getUserProfile())
                    .placeholder(R.mipmap.trainer_placeholder).error(R.mipmap.trainer_placeholder).resize(750, 1024).into(holder.ivProfilePic);

        }else {
            Picasso.with(context).load(R.mipmap.trainer_placeholder).into(holder.ivProfilePic);
        }
        holder.tv_client_name.setText(itemData.getName());

        // The server timestamp pattern is rewritten to a short month-day-year form for display.
        String date=CommonUtils.convertDate("yyyy-MM-dd HH:mm:ss",itemData.getJoiningDate(),"MMM dd, yyyy");
        holder.tv_joining_date.setText(date);
        // Only the exact string "0" reads as Pending. Any other value, including an empty one,
        // shows Assigned.
        String workOutStatus=(itemData.getWorkoutStatus().equals("0"))?"Pending":"Assigned";
        holder.tv_wStatus.setText(workOutStatus);

        // The listener is set again on every bind, so a reused row reports the item it shows now.
        holder.itemView.setOnClickListener(v -> {
            onClientSelected.onSelected(itemData);
        } );


        // Paging trigger. With 20 rows loaded and a total of 45, binding position 19 calls
        // notifyRecycler. Once 45 are loaded, the check at position 44 fails and no further
        // request is made.
        if(list.size()!=0) {
            if (position == list.size() - 1){
                if(list.size()<total){
                    lastItem.notifyRecycler();
                }
            }
        }

    }

    private void startSpringAnimation(View view)
    {
        SpringAnimation anim = new SpringAnimation(view, SpringAnimation.Z);

        SpringForce force = new SpringForce();
        force.setFinalPosition(CommonUtils.dpToPx(context, 0));
        force.setStiffness(200);
        force.setDampingRatio(0.2f);

        anim.setSpring(force);
        anim.start();
    }

    /**
     * The new rows are appended to the shared list and every row is redrawn.
     */
    public void extendList(ArrayList<MyClientResponse.DataBean.ClientsData> list)
    {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProfilePic)
        ImageView ivProfilePic;
        @BindView(R.id.tv_client_name)
        TextView tv_client_name;
        @BindView(R.id.tv_joining_date)
        TextView tv_joining_date;
        @BindView(R.id.tv_wStatus)
        TextView tv_wStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
