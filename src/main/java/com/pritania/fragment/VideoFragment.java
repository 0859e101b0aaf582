/*
 * Shows the videos from the bundled asset video.json in a vertical list, parsed with Gson into
 * VideoWrapperBean and handed to a VideoAdapter. When Constant.app is APP.MiniHome the title bar
 * changes: the status bar view turns white, the title text is hidden and the sub-title frame is
 * shown.
 */
package com.pritania.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.VideoAdapter;
import com.pritania.config.APP;
import com.pritania.config.Constant;
import com.pritania.entity.VideoWrapperBean;
import com.pritania.util.AssetUtils;

public class VideoFragment extends BaseFragment {
    FrameLayout mFlTitleSub;
    TextView mTvTitleName;
    RecyclerView mRvVideo;
    View mViewStatusBar;
    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initLayout() {

        String json = AssetUtils.getJson("video.json");
        // The asset must parse into a non-null bean, since getVideo is called on it below.
        VideoWrapperBean videoBean = new Gson().fromJson(json, VideoWrapperBean.class);
        VideoAdapter videoAdapter = new VideoAdapter();
        mRvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvVideo.setAdapter(videoAdapter);
        videoAdapter.setNewData(videoBean.getVideo());

        // Other app values keep the title bar as the layout defines it.
        if (Constant.app == APP.MiniHome) {
            mViewStatusBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            mTvTitleName.setVisibility(View.GONE);
            mFlTitleSub.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sets no arguments; initLayout reads only the asset and Constant.app.
     */
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

}
