/*
 * Builds a full-width image notice and shows it at once, because init ends its BaseDialog setup
 * chain with show(), so constructing the dialog is enough to display it. Glide loads the image
 * from the notification's image link. Tapping the close icon only dismisses. Tapping the image
 * dismisses and passes the notification to ActionTypeUtil.
 */
package com.evritro.jxy.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evritro.jxy.R;
import com.evritro.jxy.entity.been.UserNotificationBeen;
import com.evritro.jxy.utils.ActionTypeUtil;

public class UserNotificationImageDialog extends BaseDialog {

    UserNotificationBeen mNotification;
    ImageView ivClose;
    ImageView ivBG;

    public UserNotificationImageDialog(Context context,UserNotificationBeen notification) {
        super(context);
        mNotification = notification;
        init();

    }

    private void init(){
        setDialogView(R.layout.dialog_user_notification_image)
                .setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim).show();

        setCanceledOnTouchOutside(false);

        ivClose = (ImageView) findViewById(R.id.iv_close_dialog);
        ivBG = (ImageView) findViewById(R.id.iv_dialog);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ActionTypeUtil.qxzActionTypeByUserNotification(getContext(),mNotification);
            }
        });

        // The listeners are attached before this check. With a null notification the dialog still
        // appears without an image, and tapping the image passes null to ActionTypeUtil.
        if(mNotification==null){
            return;
        }else {
            Glide.with(getContext())
                    .load(mNotification.getImgLink())
                    .into(ivBG);
        }
    }
}
