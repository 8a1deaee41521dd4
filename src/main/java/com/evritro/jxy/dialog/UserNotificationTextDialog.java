/*
 * Builds a full-width text notice and shows it at once, because init ends its BaseDialog setup
 * chain with show(). The title and content are rendered from HTML, and the button label comes from
 * the notification. The close icon only dismisses. The button dismisses and passes the
 * notification to ActionTypeUtil.
 */
package com.evritro.jxy.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.been.UserNotificationBeen;
import com.evritro.jxy.utils.ActionTypeUtil;

public class UserNotificationTextDialog extends BaseDialog {
    TextView tvTitle;
    TextView tvContent;
    Button btnSubmit;

    UserNotificationBeen mNotification;
    public UserNotificationTextDialog(Context context,UserNotificationBeen notification) {
        super(context);
        mNotification = notification;
        init();
    }

    private void init(){
        setDialogView(R.layout.dialog_user_notification_text)
            .setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .setAnimations(R.style.myDialogAnim).show();
        setCanceledOnTouchOutside(false);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        ImageView ivClose = (ImageView) findViewById(R.id.iv_close_dialog);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });



        // With a null notification the layout's default texts remain and the submit button gets no
        // handler, so only the close icon does anything.
        if(mNotification==null){
            return;
        }else {
            tvTitle.setText(Html.fromHtml(mNotification.getTitle()));
            tvContent.setText(Html.fromHtml(mNotification.getContent()));
            // The label is set as plain text, unlike the title and content, which go through
            // Html.fromHtml.
            btnSubmit.setText(mNotification.getButtonText());

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    ActionTypeUtil.qxzActionTypeByUserNotification(getContext(),mNotification);
                }
            });

        }
    }
}
