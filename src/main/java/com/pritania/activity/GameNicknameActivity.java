/*
 * Makes styled nicknames from a typed name by putting it into each format string of the
 * nickname_styles array and lists them; tapping a row copies it. mNicknames is the list the
 * ArrayAdapter shows and also the one the click handler reads, so a row position indexes it
 * directly. Nothing is generated for an empty or blank name.
 */
package com.pritania.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏昵称(翅膀昵称)：输入名字生成带花纹的昵称，点击复制
 */
public class GameNicknameActivity extends BaseActivity {

    /**
     * Changed in place and followed by notifyDataSetChanged, since the adapter holds this same
     * list.
     */
    private final List<String> mNicknames = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameNicknameActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_game_nickname;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("游戏昵称");
        EditText etName = findViewById(R.id.et_nickname);
        ListView lvNickname = findViewById(R.id.lv_nickname);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNicknames);
        lvNickname.setAdapter(adapter);
        findViewById(R.id.tv_nickname_create).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入昵称");
                return;
            }
            // Clearing first makes each tap replace the previous set rather than append to it.
            mNicknames.clear();
            for (String style : getResources().getStringArray(R.array.nickname_styles)) {
                // Each style is a format string given the name as its only argument; an extra
                // argument is ignored, and a malformed "%" in a style throws.
                mNicknames.add(String.format(style, name));
            }
            adapter.notifyDataSetChanged();
        });
        lvNickname.setOnItemClickListener((parent, view, position, id) -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // position is valid for mNicknames because the list changes only together with
            // notifyDataSetChanged.
            cm.setPrimaryClip(ClipData.newPlainText("nickname", mNicknames.get(position)));
            ToastUtil.show("已复制到剪贴板");
        });
    }
}
