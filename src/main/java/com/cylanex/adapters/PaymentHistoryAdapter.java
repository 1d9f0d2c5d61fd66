/*
 * Shows a paged payment history in a RecyclerView. The first page and the server total come from
 * one response object. Each row shows payer name, charge in AED, payment date and photo. Binding
 * the last row while fewer rows are loaded than the total calls the listener. The caller answers
 * with setData, which appends the next page and refreshes the total.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.PaymentHistoryResponse;
import com.cylanex.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PaymentHistoryResponse.PaymentBean.TransactionsBean> list;
    private LayoutInflater mInflater;
    private View view;
    private OnLastItem listener;
    private int total;

    public PaymentHistoryAdapter(Context context, OnLastItem listener,
                                 PaymentHistoryResponse.PaymentBean paymentBean) {
        this.context = context;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
        // The response's own transaction list is kept and later grown by setData. It must be an
        // ArrayList, or this cast throws.
        list = (ArrayList<PaymentHistoryResponse.PaymentBean.TransactionsBean>) paymentBean.getTransactions();
        total = paymentBean.getTotal();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.payment_history_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentHistoryResponse.PaymentBean.TransactionsBean transactionsBean =
                list.get(position);
        holder.tvName.setText(transactionsBean.getName());
        holder.tvCharges.setText(transactionsBean.getCharges() + " AED");
        holder.tvDate.setText(CommonUtils.convertDate("yyyy-MM-dd HH:mm:ss",
                transactionsBean.getPaymentDate(), "MMM dd, yyyy"));

        // With no picture, the placeholder replaces whatever a reused row last showed.
        if (!TextUtils.isEmpty(transactionsBean.getProfilePic())) {
            Picasso.with(context).load(transactionsBean.getProfilePic())
                    .placeholder(R.mipmap.trainer_placeholder)
                    .resize(750, 1024).into(holder.ivProfilePic);
        } else {
            // Cancelling any earlier load stops a photo meant for a previous item from landing on
            // this reused view.
            Picasso.with(context).cancelRequest(holder.ivProfilePic);
            holder.ivProfilePic.setImageResource(R.mipmap.trainer_placeholder);
        }
        // With 10 of 25 rows loaded, binding position 9 requests more. Once 25 are loaded, the
        // condition fails.
        if (position == list.size() - 1 && total > list.size()) {
            listener.notifyRecycler();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    public void setData(PaymentHistoryResponse.PaymentBean paymentBean) {
        list.addAll(paymentBean.getTransactions());
        // The total is replaced rather than kept, so a changed count on the server takes effect.
        total = paymentBean.getTotal();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProfilePic)
        ImageView ivProfilePic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_charges)
        TextView tvCharges;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
