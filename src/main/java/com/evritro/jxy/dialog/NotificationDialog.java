/*
 * Notice popup with a title and an HTML body. The constructor shows it at once at full width,
 * fills both text views and wires the close button to dismiss. The views are looked up during
 * construction, so the owner can call setContent later to replace both texts.
 */
package com.evritro.jxy.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evritro.jxy.R;

/**
 * 通知弹窗
 */
public class NotificationDialog extends BaseDialog {


    Context mContext;

    TextView mtvTitle,mtvContent;

    public NotificationDialog(Context context, String title, String content) {
        super(context);
        mContext = context;
        init(title,content);
    }

    public void setContent(String title, String content) {

        mtvTitle.setText(title);
        // Content is parsed as HTML, so markup shows as styled text and is not displayed
        // literally.
        mtvContent.setText(Html.fromHtml(content));
    }

    private void init(String title,String content) {

        setDialogView(R.layout.dialog_notification)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .show();

        // Unlike BaseDialog's default, a tap outside closes this notice.
        setCanceledOnTouchOutside(true);

        View btnCancel = findViewById(R.id.btn_cancel);

        mtvTitle = findViewById(R.id.tv_notification_title);

        mtvContent = findViewById(R.id.tv_notification_content);

        mtvTitle.setText(title);

        mtvContent.setText(Html.fromHtml(content));


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
