/*
 * Shows the about screen. onCreate inflates the layout and binds the views through ButterKnife,
 * then init sets the title and fills the version label from AppUtils.getVersionName; tapping the
 * back icon closes the screen.
 */
package com.evritro.jxy.me.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.utils.AppUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_right_version)
    TextView mtvVersion;

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to come after setContentView so the views exist, and before init, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mtvTitle.setText("关于我们");

        String version = AppUtils.getVersionName(this);
        mtvVersion.setText("当前版本: " + version);
    }

    public static void start(Context c) {
        c.startActivity(new Intent(c, AboutActivity.class));
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
