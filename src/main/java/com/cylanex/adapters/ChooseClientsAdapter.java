/*
 * Shows a paged list of clients, each with a picture, a name and a selection check, and lets the
 * user toggle rows one at a time or all together. Selection state lives on each ClientsData entry,
 * so the list is the shared state that getList hands out, and every change calls
 * notifyDataSetChanged. When the last loaded row binds while fewer rows exist than total, the
 * adapter asks the hosting context for more through OnLastItem. extendList then appends the next
 * page.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.MyClientResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChooseClientsAdapter extends RecyclerView.Adapter<ChooseClientsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    private OnLastItem lastItem;
    /**
     * total is the number of clients expected overall; paging requests stop once list reaches it.
     */
    private int total = 0;

    ArrayList<MyClientResponse.DataBean.ClientsData> list;

    public ChooseClientsAdapter(Context context, ArrayList<MyClientResponse.DataBean.ClientsData> list, int total) {
        this.context = context;
        // The context must implement OnLastItem, or this cast throws ClassCastException.
        this.lastItem = (OnLastItem) context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.total = total;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.choose_client_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyClientResponse.DataBean.ClientsData model = list.get(position);
        // getUserProfile must be non-null here, because the check calls equals on it directly.
        if (!model.getUserProfile().equals("")) {
            Picasso.with(context)
                    .load(model.getUserProfile())
                    .placeholder(R.mipmap.trainer_placeholder)
                    .error(R.mipmap.trainer_placeholder)
                    .resize(450,524)
                    .into(holder.ivProfilePic);
        } else {
            Picasso.with(context)
                    .load(R.mipmap.trainer_placeholder)
                    .into(holder.ivProfilePic);
        }

        if (model.isSelected()) {
            holder.iv_check.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.pink_font));
        } else {
            holder.iv_check.setVisibility(View.GONE);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.light_grey_font));
        }

        holder.tv_name.setText(model.getName());

        // For example, with total 25 and 10 rows loaded, binding position 9 requests more. After
        // extendList brings the count to 20, position 19 requests again. At 25 rows the size check
        // stops further requests.
        if (list.size() != 0 && position == list.size() - 1 && list.size() < total) {
            lastItem.notifyRecycler();
        }
    }

    public void extendList(ArrayList<MyClientResponse.DataBean.ClientsData> dataBean) {
        list.addAll(dataBean);
        notifyDataSetChanged();
    }

    public ArrayList<MyClientResponse.DataBean.ClientsData> getList() {
        return list;
    }

    /**
     * The flag is inverted: true clears every selection and false selects every row.
     */
    public void selectAll(boolean checked) {

        for (int i = 0; i < list.size(); i++) {
            if (checked) {
                list.get(i).setSelected(false);
            } else {
                list.get(i).setSelected(true);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are only reused for the same
        // position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check)
        ImageView iv_check;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.ivProfilePic)
        ImageView ivProfilePic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Flips the selection of the tapped entry, found by its current adapter position, and then
         * redraws every row.
         */
        @OnClick(R.id.container)
        public void select() {
            if (list.get(getAdapterPosition()).isSelected())
                list.get(getAdapterPosition()).setSelected(false);
            else
                list.get(getAdapterPosition()).setSelected(true);

            notifyDataSetChanged();
        }

    }
}
