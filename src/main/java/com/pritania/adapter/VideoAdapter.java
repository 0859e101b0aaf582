/*
 * Each row holds a JzvdStd player set up with the item's url and title, and the cover is loaded
 * into the player's thumbImageView.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.VideoWrapperBean;
import com.pritania.util.ImageUtils;

import cn.jzvd.JzvdStd;

/**
 * 视频列表（assets/video.json），每项一个饺子播放器
 */
public class VideoAdapter extends BaseQuickAdapter<VideoWrapperBean.VideoBean, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoWrapperBean.VideoBean item) {
        JzvdStd player = helper.getView(R.id.jz_video);
        // setUp runs on every bind, so a reused row is pointed at the new item's video before its
        // cover loads.
        player.setUp(item.getUrl(), item.getTitle());
        ImageUtils.loadImgByUrl(player.thumbImageView, item.getCover());
    }
}
