/*
 * Plain RecyclerView adapter over a jackpot list that reports an effectively endless item count
 * and maps each adapter position back into the list by modulo. A view can therefore keep scrolling
 * forward through the same entries. Each row is inflated from item_gift_pool and shows the entry's
 * image and name.
 */
package com.pritania.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * 秒杀奖池：横向循环展示，供 AutoPollRecyclerView 一直滚动
 */
public class GiftPoolAdapter extends RecyclerView.Adapter<GiftPoolAdapter.Holder> {
    /**
     * Held by reference, so the count and the entries are read from the caller's list at each
     * call.
     */
    private List<SnapUpDetailsBean.Jackpot> jackpot;

    public GiftPoolAdapter(List<SnapUpDetailsBean.Jackpot> jackpot) {
        this.jackpot = jackpot;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Position wraps around the list: with 3 entries, position 7 shows entry 7 % 3 = 1.
        SnapUpDetailsBean.Jackpot item = jackpot.get(position % jackpot.size());
        ImageUtils.loadImgByUrl(holder.ivGift, item.getImg_url());
        holder.tvName.setText(item.getName());
    }

    /**
     * Integer.MAX_VALUE serves as no end; a null or empty list returns 0, so onBindViewHolder is
     * never reached with a zero size to divide by.
     */
    @Override
    public int getItemCount() {
        // 无限循环，空奖池不显示
        return jackpot == null || jackpot.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Finds the two child views once per inflated row, so binding does not search the layout
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivGift;
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvName = itemView.findViewById(R.id.tv_gift_name);
        }
    }
}
