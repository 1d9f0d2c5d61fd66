/*
 * Draws menu items whose active flag chooses a selected or normal background, icon and text color,
 * with a badge that shows a nonzero count. Taps do not change the model here: changeBg passes the
 * tapped position to the context, which must implement OnMenuChange, and that host decides which
 * item becomes active. updateBadge writes one item's count and redraws only that row.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.interfaces.OnMenuChange;
import com.cylanex.models.MenuModel;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    private OnMenuChange onMenuChange;

    ArrayList<MenuModel> menuList;

    public MenuAdapter(Context context, ArrayList<MenuModel> menuList) {
        this.context = context;
        this.onMenuChange = (OnMenuChange) context;
        this.mInflater = LayoutInflater.from(context);
        this.menuList = menuList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the layout_ attributes on the row layout's root are not turned
        // into layout params.
        view = mInflater.inflate(R.layout.menu_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuModel model = menuList.get(position);

        holder.tv_item_name.setText(model.getName());
        if (model.isActive()) {
            holder.item_parent.setBackground(context.getResources().getDrawable(R.drawable.menu_border_selected));
            // getSelected and getNormal return drawable resource ids for the two icon states.
            holder.iv_item.setImageResource(model.getSelected());
            holder.tv_item_name.setTextColor(ContextCompat.getColor(context, R.color.blue_font));
        } else {
            holder.item_parent.setBackground(context.getResources().getDrawable(R.drawable.menu_border_normal));
            holder.iv_item.setImageResource(model.getNormal());
            holder.tv_item_name.setTextColor(ContextCompat.getColor(context, R.color.light_grey_font));
        }

        // A count of 3 shows "3". Zero hides the badge with INVISIBLE, which keeps its space in
        // the row.
        if (model.getBadgeCount() != 0) {
            holder.tv_notify.setVisibility(View.VISIBLE);
            holder.tv_notify.setText("" + model.getBadgeCount());
        } else {
            holder.tv_notify.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    /**
     * index must be a valid position in menuList, and notifyItemChanged rebinds only that one row.
     */
    public void updateBadge(int index, int count) {
        menuList.get(index).setBadgeCount(count);
        notifyItemChanged(index);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notify)
        TextView tv_notify;
        @BindView(R.id.tv_item_name)
        TextView tv_item_name;
        @BindView(R.id.iv_item)
        ImageView iv_item;
        @BindView(R.id.item_parent)
        LinearLayout item_parent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_parent)
        public void changeBg() {
            // Reports the holder's current adapter position to the host, which updates the menu.
            onMenuChange.onChange(getAdapterPosition());
        }

    }
}
