/*
 * Shows only the emulator dialog from DialogUtil, and its callback closes this activity.
 */
package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.util.DialogUtil;

/**
 * 模拟器拦截页：只显示拦截弹框，确认后关闭
 */
public class EmulatorActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_emulator;
    }

    @Override
    protected void initLayout() {
        DialogUtil.showEmulatorDialog(this, this::finish);
    }
}
