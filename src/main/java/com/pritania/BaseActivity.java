/*
 * Base screen that inflates the subclass layout, binds ButterKnife views, sets up the status bar
 * and then hands control to the subclass's initLayout. It may mark the window secure, forces a 1.2
 * font scale through getResources, and offers a toolbar helper with a back arrow and a right-hand
 * action, plus a plain activity launcher.
 */
package com.pritania;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritania.config.Constant;
import com.pritania.plugs.CallBack;
import com.pritania.util.AppStoreHelper;
import com.pritania.util.statusbar.StatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(getLayout(), null, true);
        setContentView(view);
        // FLAG_SECURE blocks screenshots and screen recording. It is set whenever AppStoreHelper
        // reports the build is not an app-store build. Otherwise it is set only when ads are on
        // and this screen's simple class name is not SplashActivity.
        if (!AppStoreHelper.isAppStore(this) || (Constant.OPEN_AD && !TextUtils.equals(getClass().getSimpleName(), "SplashActivity"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Binding must follow setContentView so ButterKnife can find views in the inflated
        // hierarchy; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        initLayout();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }


    protected void initStatusBar() {
        // The toolbar id is looked up by name at runtime, so a layout with no view named toolbar
        // passes null to the helper.
        Toolbar toolbar = findViewById(getResources().getIdentifier("toolbar", "id", getPackageName()));

        StatusBarHelper statusBarHelper = new StatusBarHelper();

        statusBarHelper.initGradientStatusBar(this, toolbar);
    }

    /**
     * The layout must contain toolbar, tv_title_name and tv_title_right views. The navigation
     * arrow finishes the screen, and each tap on the right text calls callBack with 0.
     */
    protected void initToolBar(String title, String right, CallBack callBack) {

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("");

        TextView tv_title_name = findViewById(R.id.tv_title_name);

        TextView tv_title_right = findViewById(R.id.tv_title_right);

        tv_title_name.setText(title);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(right);
        tv_title_right.setOnClickListener(v -> {
            callBack.call(0);
        });
    }


    protected abstract int getLayout();


    protected abstract void initLayout();

    @Override
    public void onClick(View v) {

    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Runs on every resource lookup and overrides the user's system font size, so text always
        // renders at 1.2 times its base size.
        configuration.fontScale = 1.2f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected void toLinkPageNormal(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        startActivity(intent);
    }
}
