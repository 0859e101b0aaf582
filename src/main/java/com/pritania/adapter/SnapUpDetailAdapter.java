/*
 * Binds each snap-up item into a list row through CommonAdapter's convert, filling the image,
 * title and participation counts. The page given at construction picks the button state. On page 0
 * the row background and button depend on the item's draw count, and a tap reports the row
 * position to the registered listener. On any other page the button gets the disabled background
 * and the not-started text.
 */
package com.pritania.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;

import java.util.List;

public class SnapUpDetailAdapter extends CommonAdapter<SnapUpDetailsBean.Item> {
    /**
     * These fields hold only the views of the row bound most recently, since every convert call
     * overwrites them.
     */
    private ConstraintLayout rlItemSnapUp;
    private TextView numPartIn, tvBtn;
    private OnItemButtonClickListener onItemButtonClickListener;
    /**
     * Fixed for the adapter's lifetime: 0 gives every row a working draw button, and any other
     * value shows the button as not started.
     */
    private int page;

    public SnapUpDetailAdapter(Context context, List<SnapUpDetailsBean.Item> list, int layoutId, int page) {
        super(context, list, layoutId);
        this.page = page;
    }

    public interface OnItemButtonClickListener {
        void click(int position);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    public void convert(final ViewHolder holder, SnapUpDetailsBean.Item item) {
        rlItemSnapUp = holder.getView(R.id.rl_item_snap_up);
        ImageView img = holder.getView(R.id.img);
        TextView tvGoodsTitle = holder.getView(R.id.tv_goods_title);
        numPartIn = holder.getView(R.id.tv_num_part_in);
        TextView numPartIn1 = holder.getView(R.id.tv_num_part_in1);
        tvBtn = holder.getView(R.id.tv_btn);
        if (page == 0) {
            // A positive draw count means the item already has entries this round, so the row is
            // highlighted and the button offers adding tickets; zero or below shows the plain
            // entry style.
            if (item.getDrawCount() > 0) {
                rlItemSnapUp.setBackground(mContext.getResources().getDrawable(R.mipmap.snapup_select_bg));
                tvBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_put_more_ticket));
                tvBtn.setText("追加奖券");
            } else {
                rlItemSnapUp.setBackground(mContext.getResources().getDrawable(R.mipmap.snapup_unselect_bg));
                tvBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_put_ticket));
                tvBtn.setText("我要抽奖");
            }
            tvBtn.setOnClickListener(v -> {
                // Taps that FastClickUtil flags as too quick, keyed on the button id, are dropped
                // before they reach the listener.
                if (FastClickUtil.isFastClick(R.id.tv_btn)) {
                    return;
                }
                // The position is read from the holder when the tap happens, not captured at bind
                // time.
                onItemButtonClickListener.click(holder.getItemPosition());
            });
        } else {
            tvBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_put_ticket_unenable));
            tvBtn.setText("还未开始");
        }
        // Both counts are filled for every page, whichever branch set the button.
        numPartIn1.setText("本轮共" + item.getAllDrawCount() + "人次参与抽奖");
        numPartIn.setText("本轮参与：" + item.getDrawCount());
        ImageUtils.loadImgByUrl(img, item.getImg_url());
        tvGoodsTitle.setText(item.getName());
    }
}
