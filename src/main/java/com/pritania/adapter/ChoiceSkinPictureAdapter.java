/*
 * Shows skin products as image-and-name cells and remembers one selected position. Each bind sets
 * the cell background from that position and attaches a click listener. The listener stores the
 * holder's current adapter position and refreshes every cell. getProd returns the product at that
 * position, or null before any tap.
 */
package com.pritania.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * 自选皮肤九宫格，点击选中一个
 */
public class ChoiceSkinPictureAdapter extends RecyclerView.Adapter<ChoiceSkinPictureAdapter.Holder> {

    private final Context mContext;
    private final List<Product> mList;
    /**
     * -1 until the first tap.
     */
    private int selected = -1;

    public ChoiceSkinPictureAdapter(Context context, List<Product> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_choice_skin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Product product = mList.get(position);
        ImageUtils.loadImgByUrl(holder.ivSkin, product.getImg());
        holder.tvName.setText(product.getName());
        holder.itemView.setBackgroundResource(position == selected ? R.drawable.bg_item_selected : R.drawable.bg_item_normal);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time instead of using the bound position, which may be
            // stale after items move. It is -1 while a layout is pending, which reads as no
            // selection.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public Product getProd() {
        // Only a negative position counts as no selection; any other value indexes the list
        // directly.
        return selected >= 0 ? mList.get(selected) : null;
    }

    /**
     * Finds the two child views once per cell, so binding does not look them up again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivSkin;
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivSkin = itemView.findViewById(R.id.iv_skin);
            tvName = itemView.findViewById(R.id.tv_skin_name);
        }
    }
}
