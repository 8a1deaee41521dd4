/*
 * Shows a referral and earnings screen: counts, income amounts, an invite code, QR codes and a
 * list of text lines, plus buttons that open web pages, share dialogs and QR save dialogs. init
 * creates the presenter, binds the list adapter and sends four requests (the detail, the share
 * platforms, and share info of types 0 and 1); onHiddenChanged sends the same four again each time
 * the fragment becomes visible. Results come back through showDescDetailView, showShareInfo and
 * showShareClientResult, which store values in fields that the click handlers read later. A click
 * that comes before its data has arrived either does nothing or shows a toast.
 */
package com.evritro.jxy.qxz.desc;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseFragment;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.dialog.SaveShareGoodQRDialog;
import com.evritro.jxy.dialog.SaveShareNormalQRDialog;
import com.evritro.jxy.dialog.SaveShareType2QRDialog;
import com.evritro.jxy.dialog.ShareArticleDialog;
import com.evritro.jxy.entity.been.ShareBeen;
import com.evritro.jxy.entity.been.ShareWeiChatBeen;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.ShareRequest;
import com.evritro.jxy.entity.result.DescIncomeBody;
import com.evritro.jxy.entity.result.DescIncomeResult;
import com.evritro.jxy.entity.result.ShareClientBody;
import com.evritro.jxy.entity.result.ShareClientResult;
import com.evritro.jxy.entity.result.ShareResult;
import com.evritro.jxy.share.MMessageAct;
import com.evritro.jxy.share.ShareToWXUtil;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.ImageUtil;
import com.evritro.jxy.utils.NumberUtil;
import com.evritro.jxy.utils.ResultUtil;
import com.evritro.jxy.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class DescDetailFragment extends BaseFragment implements IDescDetailView {

    @BindView(R.id.rcy_doc)
    RecyclerView mRecyDoc;


    @BindView(R.id.iv_code)
    ImageView mivCode;

    @BindView(R.id.tv_desc_desc_count)
    TextView mtvDescDescCount;

    @BindView(R.id.tv_valid_desc_count)
    TextView mtvValidDescCount;

    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;

    @BindView(R.id.iv_share_type_4_code_one)
    ImageView mivShareType4CodeOne;

    @BindView(R.id.iv_share_type_4_code_two)
    ImageView mivShareType4CodeTwo;

    @BindView(R.id.iv_look_rule_detail)
    ImageView mivRuleDetail;

    @BindView(R.id.tv_look_rule_detail)
    TextView mtvLookRuleDetail;

    @BindView(R.id.tv_rule_title)
    TextView mtvRuleTitle;

    @BindView(R.id.tv_desc_income)
    TextView mtvDescIncome;

    @BindView(R.id.tv_income_from_desc)
    TextView mtvIncomeFromDesc;

    @BindView(R.id.tv_income_from_desc_desc)
    TextView mtvIncomeFromDescDesc;

    @BindView(R.id.tv_total_desc_income)
    TextView mtvTotalDescIncome;

    @BindView(R.id.tv_code)
    TextView mtvCode;

    @BindView(R.id.tv_share_type_4_code)
    TextView mtvShareType4Code;

    @BindView(R.id.lay_share_body)
    View mShareBody;

    @BindView(R.id.sv_content)
    NestedScrollView mSV;

    @BindView(R.id.tv_level)
    TextView mtvLevel;

    @BindView(R.id.tv_today_desc_num)
    TextView mtvTodayDescNum;

    @BindView(R.id.tv_award_per_valid_tip)
    TextView mtvAwardPerValidTip;

    @BindView(R.id.tv_share_money)
    TextView mtvShareMoney;

    @BindView(R.id.tv_rule_detail)
    TextView mtvRuleDetail;

    @BindView(R.id.cb_show_rule)
    CheckBox mCbRule;

    /**
     * Built in init over mDocs, so it shows whatever that list holds at its next
     * notifyDataSetChanged.
     */
    DocsDetailAdapter mDocsAdapter;

    IDescDetailPresent mPresent;

    /**
     * Refilled in place by showDescDetailView, never replaced, so the adapter built over it in
     * init keeps seeing its contents.
     */
    List<String> mDocs = new ArrayList<>();

    /**
     * QR content from the detail result; it is encoded into the three QR images and passed to the
     * QR save dialogs.
     */
    String mShareUrl;

    /**
     * Invite code from the detail result; copyCode does nothing while it is null or empty.
     */
    String mCode;

    /**
     * Starts as an empty string so goIncomeInfo returns early until a detail result sets the link.
     */
    String mIncomeUrl = "";

    String mLevelUrl;

    String mShareADUrl;

    /**
     * Raw total earnings, kept so saveShareType2 can format it again for its dialog.
     */
    int mTotalEarn;

    /**
     * Share content for type 0, set by showShareInfo; shareNormal shows a toast while it is null.
     */
    ShareBeen mNormalShareBeen;

    /**
     * Share content for any type other than 0 (init asks for type 1), used by shareIncome.
     */
    ShareBeen mIncomeShareBeen;

    /**
     * Share platforms list; showShareDialog shows a toast instead of the dialog while it is null.
     */
    ShareClientBody mShareClientList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_desc_detail, container, false);
        // Views are bound here, before onActivityCreated runs init, which relies on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // The view is attached before any request, so results can be delivered back to this
        // fragment; onDestroy detaches it.
        mPresent = new IDescDetailPresent();
        mPresent.attachView(this);
        mDocsAdapter = new DocsDetailAdapter(getContext(), mDocs);
        mRecyDoc.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyDoc.setAdapter(mDocsAdapter);
        mPresent.getDescDetail(JSON.toJSONString(new BaseRequest()));
        mPresent.getShareClientInfo(JSON.toJSONString(new BaseRequest()));
        // Type 0 fills mNormalShareBeen and type 1 fills mIncomeShareBeen once showShareInfo
        // receives the results.
        getShareInfo(0);
        getShareInfo(1);

        mCbRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mtvRuleDetail.setVisibility(View.VISIBLE);
                } else {
                    mtvRuleDetail.setVisibility(View.GONE);
                }
            }
        });

        // The rule text is rendered as HTML, and only when it is not empty, so otherwise
        // mtvRuleDetail keeps its layout text.
        String intro = Constant.DESC_INTRO;

        if (!TextUtils.isEmpty(intro)) {
            mtvRuleDetail.setText(Html.fromHtml(intro));
        }
    }

    /**
     * Builds a request with the share type and the app version code; the same type is passed to
     * the presenter so showShareInfo knows which field to fill.
     */
    private void getShareInfo(int type) {
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setType(type);
        shareRequest.setVersion(AppUtils.getVersionCode(getContext()));
        mPresent.getShareInfo(type, JSON.toJSONString(shareRequest));
    }

    @OnClick({R.id.tv_recom_detail, R.id.tv_interest_detail})
    void goDescInfo() {
        DescInfoActivity.start(getContext());
    }

    @OnClick(R.id.tv_share_ad)
    void goShareByAD() {

        if (!TextUtils.isEmpty(mShareADUrl)) {

            ShareADActivity.start(getContext(), mShareADUrl);

        }
    }

    @OnClick({R.id.iv_invite_record, R.id.tv_invite_record})
    void goIncomeInfo() {

        if (TextUtils.isEmpty(mIncomeUrl)) {

            return;

        }

        WebActivity.start(getContext(), mIncomeUrl);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only on becoming visible again: all four requests are sent again and the intro is read
        // again, so data and rule text changed elsewhere show up.
        if (!hidden) {
            getShareInfo(0);
            getShareInfo(1);
            mPresent.getDescDetail(JSON.toJSONString(new BaseRequest()));
            mPresent.getShareClientInfo(JSON.toJSONString(new BaseRequest()));
            String intro = Constant.DESC_INTRO;
            Log.i("DescDetail", "intro: " + intro);
            if (!TextUtils.isEmpty(intro)) {
                mtvRuleDetail.setText(Html.fromHtml(intro));
            }
        }
    }

    @OnClick(R.id.btn_share_normal)
    void shareNormal() {

        if (mNormalShareBeen == null) {
            showToast("未获取到分享信息，请稍后重试");
            return;
        }

        String title = mNormalShareBeen.getTitle();
        String content = mNormalShareBeen.getAbs();
        showShareDialog(mNormalShareBeen.getLink(), title, content, mNormalShareBeen.getImage());
    }

    @OnClick(R.id.btn_share_income)
    void shareIncome() {
        if (mIncomeShareBeen == null) {
            showToast("未获取到分享信息，请稍后重试");
            return;
        }
        String title = mIncomeShareBeen.getTitle();
        String content = mIncomeShareBeen.getAbs();
        showShareDialog(mIncomeShareBeen.getLink(), title, content, mIncomeShareBeen.getImage());
    }

    /**
     * Requires mShareClientList. The dialog's choice decides which platform lists go to
     * MMessageAct before ShareToWXUtil.share runs with the same type.
     */
    private void showShareDialog(String url, String title, String content, String image) {

        if (mShareClientList == null) {
            showToast("暂无分享平台，请稍后重试!");
            return;
        }

        ShareArticleDialog dialog = new ShareArticleDialog(getContext());


        dialog.setOnChoseWeiChatListener(new ShareArticleDialog.OnChoseWeiChatListener() {
            @Override
            public void onChoseWeiChat(int type) {

                // The dialog closes first, so it is already gone when an empty list ends the
                // callback with a toast.
                dialog.dismiss();
                // Type 0 uses only getList; any other type merges getListQuan first and getList
                // after it, and an empty result stops the share.
                if (type == 0) {

                    if (mShareClientList.getList() == null || mShareClientList.getList().size() == 0) {
                        showToast("无分享平台");
                        return;
                    }

                    MMessageAct.setShareClient(mShareClientList.getList());

                } else {

                    List<ShareWeiChatBeen> list = new ArrayList<>();

                    if (mShareClientList.getListQuan() != null && mShareClientList.getListQuan().size() != 0) {
                        list.addAll(mShareClientList.getListQuan());
                    }

                    if (mShareClientList.getList() != null && mShareClientList.getList().size() != 0) {
                        list.addAll(mShareClientList.getList());
                    }

                    if (list.size() == 0) {
                        showToast("无分享平台");
                        return;
                    }

                    MMessageAct.setShareClient(list);

                }

                // Runs only after setShareClient, so the share uses the platform list chosen
                // above.
                ShareToWXUtil.share(getContext(), type, url, title, content, image, "");
            }

        });
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }


    @OnClick(R.id.tv_copy_code)
    void copyCode() {
        if (!TextUtils.isEmpty(mCode)) {
            AppUtils.copy(mCode, getContext());
            showToast("复制成功!");
        }
    }


    @OnClick({R.id.lay_share_qr_one, R.id.lay_share_qr_two})
    void saveBitmap(View v) {
        // Each layout opens its own dialog with the current mShareUrl (and mCode for the first),
        // which stay null until a detail result arrives.
        switch (v.getId()) {

            case R.id.lay_share_qr_one: {
                new SaveShareNormalQRDialog(getContext(), mShareUrl, mCode).show();
                break;
            }

            case R.id.lay_share_qr_two: {
                new SaveShareGoodQRDialog(getContext(), mShareUrl).show();
                break;
            }
        }
    }

    @Override
    public void showDescDetailView(DescIncomeResult result) {
        // Fields change only when checkCode accepts the result and its data is not null; otherwise
        // the old values stay on screen.
        if (ResultUtil.checkCode(getContext(), result)) {
            DescIncomeBody data = result.getData();
            if (data != null) {
                mtvValidDescCount.setText("" + data.getValidDescCount());
                mtvTotalDescCount.setText("" + data.getDescCount());
                mtvDescDescCount.setText("" + data.getDescDescCount());

                mtvDescIncome.setText("￥" + NumberUtil.getMoneyNumber(data.getDescAward()));
                mtvIncomeFromDesc.setText("￥" + NumberUtil.getMoneyNumber(data.getFromDesc()));
                mtvIncomeFromDescDesc.setText("￥" + NumberUtil.getMoneyNumber(data.getFromDescDesc()));

                // The three parts are added as raw numbers before a single format, e.g. 100 + 50 +
                // 25 gives getMoneyNumber(175). This total has no currency prefix, unlike the
                // three lines above.
                mtvTotalDescIncome.setText(NumberUtil.getMoneyNumber(data.getDescAward() + data.getFromDesc() + data.getFromDescDesc()));

                mtvTodayDescNum.setText(data.getTodayDesc() + "");

                // The code is kept in mCode for copyCode and shown in two labels.
                mCode = data.getCode();
                mtvCode.setText("你的收徒码: " + data.getCode());
                mtvShareType4Code.setText("邀请码: " + data.getCode());
                mShareUrl = data.getQrcodeContent();

                List<String> docs = data.getDocs();
                // Cleared before the copy, so a result without docs empties the list rather than
                // keeping the old lines.
                mDocs.clear();
                if (docs != null) {
                    mDocs.addAll(docs);
                }
                mDocsAdapter.notifyDataSetChanged();

                mtvLevel.setText(Html.fromHtml(data.getLevelText()));
                mLevelUrl = data.getLevelUrl();
                mtvAwardPerValidTip.setText("去查看奖励规则");
                mtvAwardPerValidTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTotalEarn = data.getTotalEarn();
                mtvShareMoney.setText(NumberUtil.getMoneyNumber(mTotalEarn));

                // These links feed goIncomeInfo and goShareByAD; an empty value makes those clicks
                // do nothing.
                mIncomeUrl = data.getDescContriLink();
                mShareADUrl = data.getCoverLink();

                // Each image view gets its own bitmap from a separate create2DCode call. If any
                // call throws, the images not yet set keep their previous content.
                try {
                    Bitmap bitmap = ImageUtil.create2DCode(mShareUrl);
                    mivCode.setImageBitmap(bitmap);
                    bitmap = ImageUtil.create2DCode(mShareUrl);
                    mivShareType4CodeOne.setImageBitmap(bitmap);
                    bitmap = ImageUtil.create2DCode(mShareUrl);
                    mivShareType4CodeTwo.setImageBitmap(bitmap);
                } catch (Exception e) {
                    // QR code generation failed; the images stay empty
                }
            }
        }


    }

    /**
     * All five views open the same level page, and only once a detail result has supplied a
     * non-empty mLevelUrl.
     */
    @OnClick({R.id.tv_award_per_valid, R.id.tv_level, R.id.ll_name, R.id.tv_rule_detail, R.id.iv_level})
    void goLevel() {
        if (!TextUtils.isEmpty(mLevelUrl)) {

            WebActivity.start(getContext(), mLevelUrl);

        }
    }

    @OnClick({R.id.btn_share_1, R.id.btn_share_2, R.id.btn_share_3, R.id.btn_share_4, R.id.btn_share_5})
    void goShareType(View view) {
        // getY is relative to each view's own parent, so the scroll target is mShareBody's Y plus
        // the chosen section's Y, e.g. 800 + 1200 scrolls mSV to 2000. An id matching no case
        // scrolls to the top of mShareBody.
        int y = (int) mShareBody.getY();

        switch (view.getId()) {

            case R.id.btn_share_1: {
                y += getView().findViewById(R.id.lay_share_1).getY();
                break;
            }

            case R.id.btn_share_2: {
                y += getView().findViewById(R.id.lay_share_2).getY();
                break;
            }

            case R.id.btn_share_3: {
                y += getView().findViewById(R.id.lay_share_3).getY();
                break;
            }

            case R.id.btn_share_4: {
                y += getView().findViewById(R.id.lay_share_4).getY();
                break;
            }

            case R.id.btn_share_5: {
                y += getView().findViewById(R.id.lay_share_5).getY();
                break;
            }
        }

        mSV.scrollTo(0, y);

    }

    @OnClick(R.id.btn_save_normal_local)
    void saveShareType2() {
        // The dialog gets the same formatted total as mtvShareMoney, taken from mTotalEarn (0
        // until a detail result arrives).
        new SaveShareType2QRDialog(getContext(), mShareUrl, NumberUtil.getMoneyNumber(mTotalEarn)).show();
    }

    @Override
    public void showShareInfo(int type, ShareResult result) {

        if (ResultUtil.checkCode(getContext(), result)) {
            // Any type other than 0 goes to mIncomeShareBeen, so only the types 0 and 1 requested
            // here keep the two share buttons apart.
            if (type == 0) {
                mNormalShareBeen = result.getData();
            } else {
                mIncomeShareBeen = result.getData();
            }
        }
    }

    @Override
    public void showShareClientResult(ShareClientResult result) {
        // A rejected result leaves the previous list in place; a result with no data sets the
        // field to null, so showShareDialog shows its toast again.
        if (ResultUtil.checkCode(getContext(), result)) {
            mShareClientList = result.getData();
        }
    }
}
