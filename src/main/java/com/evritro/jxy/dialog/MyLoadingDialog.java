package com.evritro.jxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evritro.jxy.R;

/**
 * Loading indicator that cannot be cancelled. init inflates the layout at wrap-content size and
 * loads the rotation animation once. show restarts that animation on the image every time the
 * dialog appears.
 */
public class MyLoadingDialog extends Dialog {


    ImageView iv;

    Animation animation;
    public MyLoadingDialog(Context context) {
        super(context);

        init(context);
    }

    public MyLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {


        // Back and outside taps are both ignored, so the owner must call dismiss when the work
        // ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_my_loading);



        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        iv = (ImageView) findViewById(R.id.iv_loading);

        animation = AnimationUtils.loadAnimation(context,R.anim.roat_anim);



    }



    @Override
    public void show() {
        super.show();

        // findViewById returns null if the layout has no iv_loading; the guard skips the animation
        // then instead of crashing.
        if(iv!=null){
            iv.startAnimation(animation);
        }

    }
}
