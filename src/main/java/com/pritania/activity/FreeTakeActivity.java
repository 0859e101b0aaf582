package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.fragment.KnifeListFragment;

/**
 * 砍价免费拿，页面内容为KnifeListFragment
 */
public class FreeTakeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_free_take;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("砍价免费拿");
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, KnifeListFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
