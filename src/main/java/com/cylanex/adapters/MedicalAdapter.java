/*
 * Shows medication strings as editable rows. Only the last row offers an add button, and every row
 * except a lone one offers a remove button. The adapter never changes list itself: edits, adds and
 * removals go to the hosting context through OnMedicalChange, and that host must update list and
 * refresh the adapter. Each holder's text watcher reports every change with its current adapter
 * position and swaps the icons between empty and filled variants.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.interfaces.OnMedicalChange;

import java.util.ArrayList;

public class MedicalAdapter extends RecyclerView.Adapter<MedicalAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<String> list;
    private OnMedicalChange onMedicalChange;

    public MedicalAdapter(Context context, ArrayList<String> list) {
        this.list = list;
        this.context = context;
        // The context must implement OnMedicalChange, or this cast throws ClassCastException.
        this.onMedicalChange = (OnMedicalChange) context;
        this.mInflater = LayoutInflater.from(context);

    }

    @Override
    public MedicalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_medication, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // setText fires the holder's text watcher, so binding itself sends onEdit with this text.
        holder.et_mdical.setText(list.get(position));

        // With one item, the row shows add only. With three items, rows 0 and 1 show remove only,
        // and row 2 shows both buttons and takes focus.
        if (position == list.size() - 1) {
            holder.et_mdical.setBackground(context.getResources().getDrawable(R.drawable.et_border2));
            holder.et_mdical.setTextColor(ContextCompat.getColor(context, R.color.dark_grey_font));
            holder.iv_add.setVisibility(View.VISIBLE);
            holder.iv_sub.setVisibility(View.GONE);

            if (list.size() > 1) {
                holder.iv_sub.setVisibility(View.VISIBLE);
                holder.et_mdical.requestFocus();
            }

        } else {
            holder.et_mdical.setBackground(context.getResources().getDrawable(R.drawable.et_border3));
            holder.et_mdical.setTextColor(ContextCompat.getColor(context, R.color.dark_grey_font));
            holder.iv_add.setVisibility(View.GONE);
            holder.iv_sub.setVisibility(View.VISIBLE);
        }

        holder.iv_add.setOnClickListener(v -> {

            // A tap on add is reported only when the row's field holds text; an empty field
            // ignores it.
            if (!holder.et_mdical.getText().toString().equals("")) {
                onMedicalChange.onAdd();
            }
        });

        holder.iv_sub.setOnClickListener(v -> {
            // Passes the position captured at bind time, not the holder's current adapter
            // position.
            onMedicalChange.onSub(position);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike the other adapters, all rows share the default single view type, so holders are
        // reused freely.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView iv_add;
        @BindView(R.id.iv_sub)
        ImageView iv_sub;
        @BindView(R.id.et_mdical)
        EditText et_mdical;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            et_mdical.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Uses the holder's current adapter position, so the edit goes to whichever
                    // index the row now shows.
                    onMedicalChange.onEdit(getAdapterPosition(), et_mdical.getText().toString());

                    // Empty and non-empty fields get different add and remove icon images.
                    if (et_mdical.getText().toString().equals("")) {
                        iv_add.setImageResource(R.mipmap.text_field_add);
                        iv_sub.setImageResource(R.mipmap.text_field_sub);
                    } else {
                        iv_add.setImageResource(R.mipmap.text_add_field);
                        iv_sub.setImageResource(R.mipmap.text_sub_field);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }


}
