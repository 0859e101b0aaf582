/*
 * Lists past, already drawn lucky draws by hosting MyLuckDrawFragment in TYPE_PAST mode inside
 * fl_content, under a toolbar whose back button finishes the activity.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.fragment.MyLuckDrawFragment;

/**
 * 往期抽奖：已开奖的各期抽奖
 */
public class PastLuckDrawActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PastLuckDrawActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_past_luck_draw;
    }

    @Override
    protected void initLayout() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("往期抽奖");
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that this transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, MyLuckDrawFragment.newInstance(MyLuckDrawFragment.TYPE_PAST))
                .commitAllowingStateLoss();
    }
}
