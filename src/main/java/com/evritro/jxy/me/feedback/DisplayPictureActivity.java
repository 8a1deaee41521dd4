/*
 * Full-screen viewer for one image: start() puts the image Uri into the launching Intent's data,
 * and on creation the activity binds its views and shows that Uri in the picture view; the back
 * view simply finishes it.
 */
package com.evritro.jxy.me.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;

public class DisplayPictureActivity extends BaseActivity {

    @BindView(R.id.iv_picture)
    ImageView mivPicture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_picture);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With no Uri the picture view keeps whatever the layout gives it, and the activity still
        // opens.
        if (uri == null) {
            return;
        }
        mivPicture.setImageURI(uri);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, DisplayPictureActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
