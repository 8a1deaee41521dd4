/*
 * Lets the user submit an article URL. When the host activity is created, it asks the presenter
 * whether uploading is allowed, and the answer enables or disables the URL field and sets the
 * error tip. The upload button is enabled or disabled as the field's text changes, and a click
 * sends the trimmed URL. A successful upload shows the server message in a dialog, clears the
 * field and posts an UploadArticleEvent on EventBus.
 */
package com.evritro.jxy.qxz.article;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseFragment;
import com.evritro.jxy.entity.event.UploadArticleEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.UploadArticleRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.CheckUploadResult;
import com.evritro.jxy.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

public class UploadFragment extends BaseFragment implements IUploadArticleView{
    @BindView(R.id.et_url)
    EditText mEtUrl;
    @BindView(R.id.btn_upload)
    Button mbtnUpload;
    @BindView(R.id.tv_upload_error_tip)
    TextView mtvErrorTip;

    UploadArticlePresent mPresent;
    /**
     * Holds the data string from an allowed upload check; it stays empty until such a check
     * returns.
     */
    String mUploadRecordUrl = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_article,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first, because it creates the presenter used by the check below.
        init();
        mPresent.couldUploadArticle(JSON.toJSONString(new BaseRequest()));
    }

    private void init() {
        mPresent = new UploadArticlePresent();
        mPresent.attachView(this);

        mEtUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text disables the button; any other text, including spaces alone,
                // enables it.
                if (s.toString().length() == 0) {
                    mbtnUpload.setEnabled(false);
                } else {
                    mbtnUpload.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresent != null) {
            mPresent.detachView();
        }
    }

    /**
     * 发布投稿
     */
    @OnClick(R.id.btn_upload)
    void upload() {
        // The URL is trimmed before sending, so "  abc  " is sent as "abc".
        String url = mEtUrl.getText().toString().trim();
        UploadArticleRequest request = new UploadArticleRequest();
        request.setUrl(url);
        mPresent.uploadArticle(JSON.toJSONString(request));
    }

    @Override
    public void showUploadResult(BaseResult result) {
        // On success the message appears in a dialog and the error tip is cleared; on failure the
        // server message is shown in the tip instead.
        if (ResultUtil.checkCode(getContext(),result)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage(result.getMsg())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setNegativeButton("取消",null)
                    .show();

            // Clearing the field also disables the upload button through the text watcher.
            mEtUrl.setText("");
            // Subscribers such as MyArticleFragment receive this event on the main thread.
            EventBus.getDefault().post(new UploadArticleEvent());
            mtvErrorTip.setVisibility(View.GONE);
            mtvErrorTip.setText("");
        } else {
            mtvErrorTip.setVisibility(View.VISIBLE);
            mtvErrorTip.setText(result.getMsg());
        }
    }

    @Override
    public void showCouldUploadResult(CheckUploadResult result) {
        // A code of 0 from the check unlocks the field; any other code locks it and shows the
        // message in the tip.
        if (result.getCode() == 0) {    //允许投稿
            mtvErrorTip.setVisibility(View.GONE);
            mEtUrl.setEnabled(true);
            mUploadRecordUrl = result.getData();
        } else {
            mEtUrl.setEnabled(false);
            mtvErrorTip.setVisibility(View.VISIBLE);
            mtvErrorTip.setText(result.getMsg());
        }
    }
}
