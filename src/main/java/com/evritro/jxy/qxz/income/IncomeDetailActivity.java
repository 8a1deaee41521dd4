/*
 * Shows the user's income summary and four income sections (share, desc, share-from-desc, other),
 * one visible at a time and chosen by a radio menu. onCreate binds the views, and then init
 * attaches an IncomePresent, wires each RecyclerView to an adapter over a list owned here, and
 * requests type 0. Each menu change calls getIncomeByType, which swaps the visible panel and sends
 * a QxzIncomeRequest as JSON through the presenter. The result comes back to showIncomeDetail,
 * which refreshes the summary and every section present in it. The presenter is detached in
 * onDestroy.
 */
package com.evritro.jxy.qxz.income;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.DescIncomeBeen;
import com.evritro.jxy.entity.been.DescIncomeItemBeen;
import com.evritro.jxy.entity.been.OtherIncomeBeen;
import com.evritro.jxy.entity.been.OtherIncomeItemBeen;
import com.evritro.jxy.entity.been.ShareDescIncomeBeen;
import com.evritro.jxy.entity.been.ShareDescIncomeItemBeen;
import com.evritro.jxy.entity.been.ShareIncomeBeen;
import com.evritro.jxy.entity.been.ShareIncomeItemBeen;
import com.evritro.jxy.entity.request.QxzIncomeRequest;
import com.evritro.jxy.entity.result.QxzIncomeResult;
import com.evritro.jxy.utils.NumberUtil;
import com.evritro.jxy.utils.ResultUtil;
import com.evritro.jxy.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailActivity extends BaseActivity implements IIncomeView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tv_today_earn)
    TextView mtvTodayEarn;
    @BindView(R.id.tv_account_money)
    TextView mtvAccountMoney;
    @BindView(R.id.tv_total_withdraw)
    TextView mtvTotalWithdraw;
    @BindView(R.id.tv_total_desc_income)
    TextView mtvTotalDescIncome;
    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;
    @BindView(R.id.tv_valid_desc_count)
    TextView mtvValidDescCount;
    @BindView(R.id.rg_menu)
    RadioGroup mrgMenu;
    @BindView(R.id.lay_qxz_income_part_share)
    View mviewShare;
    @BindView(R.id.lay_qxz_income_part_desc)
    View mviewDesc;
    @BindView(R.id.lay_qxz_income_part_share_from_desc)
    View mviewShareFromDesc;
    @BindView(R.id.lay_qxz_income_part_other)
    View mviewOther;
    @BindView(R.id.tv_total_share_income)
    TextView mtvTotalShareIncome;
    @BindView(R.id.tv_level)
    TextView mtvLevel;
    @BindView(R.id.tv_today_share_income)
    TextView mtvTodayShareIncome;
    @BindView(R.id.tv_total_share_from_desc_income)
    TextView mtvTotalShareFromDesc;
    @BindView(R.id.tv_today_share_from_desc_income)
    TextView mtvTodayShareFromDesc;
    @BindView(R.id.tv_total_other_income)
    TextView mtvTotalOtherIncome;
    @BindView(R.id.recy_share_record)
    RecyclerView mRecyShareRecord;
    /**
     * These lists are shared with the adapters and are only emptied and refilled in place, never
     * reassigned, so the adapters keep seeing the current rows.
     */
    List<ShareIncomeItemBeen> mShareIncomeRecord;
    List<DescIncomeItemBeen> mDescIncomeRecord;
    ShareIncomeRecordAdapter mShareIncomeAdapter;
    @BindView(R.id.recy_desc_income)
    RecyclerView mRecyDescIncome;
    DescIncomeRecordAdapter mDescIncomeAdapter;

    @BindView(R.id.recy_share_from_desc)
    RecyclerView mRecyShareDesc;
    List<ShareDescIncomeItemBeen> mShareDescRecord;
    ShareFromDescAdapter mShareDescAdapter;

    /**
     * Target of goLevel clicks; it is set from the desc section of a result and stays null until
     * one arrives.
     */
    String mLevelUrl;
    @BindView(R.id.tv_award_per_valid)
    TextView mtvAwardPerValid;

    @BindView(R.id.recy_other_income)
    RecyclerView mRecyOtherIncome;
    @BindView(R.id.tv_share_desc_and_subdesc_tip)
    TextView mtvShareDescAndSubTips;
    List<OtherIncomeItemBeen> mOtherIncomeRecord;
    OtherIncomeAdapter mOtherIncomeAdapter;

    /**
     * Created in init and detached in onDestroy; in between it carries requests out and results
     * back through showIncomeDetail.
     */
    IncomePresent mPresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qxz_income);
        // Binding must come before init, because init uses the bound views.
        ButterKnife.bind(this);

        init();
    }

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context){

        context.startActivity(new Intent(context,IncomeDetailActivity.class));
    }


    private void init() {

        // The view is attached before getIncomeByType(0) at the end of init sends the first
        // request.
        mPresent=new IncomePresent();
        mPresent.attachView(this);

        mtvTitle.setText("收入详情");
        mrgMenu.setOnCheckedChangeListener(this);

        mRecyShareRecord.setLayoutManager(new LinearLayoutManager(this));
        mShareIncomeRecord=new ArrayList<>();
        mShareIncomeAdapter=new ShareIncomeRecordAdapter(this,mShareIncomeRecord);
        mRecyShareRecord.setAdapter(mShareIncomeAdapter);

        mRecyDescIncome.setLayoutManager(new LinearLayoutManager(this));
        mDescIncomeRecord=new ArrayList<>();
        mDescIncomeAdapter=new DescIncomeRecordAdapter(this,mDescIncomeRecord);
        mRecyDescIncome.setAdapter(mDescIncomeAdapter);

        // Underlined to mark the level text as clickable through goLevel.
        mtvLevel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );

        // The tip string's two format placeholders are filled with Constant.EARN_SHARE_FROM_DESC
        // and Constant.EARN_SHARE_FROM_SUBDESC, in that order.
        mtvShareDescAndSubTips.setText(String.format(getString(R.string.share_desc_and_subdesc_tip),Constant.EARN_SHARE_FROM_DESC,Constant.EARN_SHARE_FROM_SUBDESC));

        mRecyShareDesc.setLayoutManager(new LinearLayoutManager(this));
        mShareDescRecord=new ArrayList<>();
        mShareDescAdapter=new ShareFromDescAdapter(this,mShareDescRecord);
        mRecyShareDesc.setAdapter(mShareDescAdapter);

        mOtherIncomeRecord=new ArrayList<>();
        mRecyOtherIncome.setLayoutManager(new LinearLayoutManager(this));
        mOtherIncomeAdapter=new OtherIncomeAdapter(this,mOtherIncomeRecord);
        mRecyOtherIncome.setAdapter(mOtherIncomeAdapter);

        // Starts on the share section, which is type 0 in getIncomeByType.
        getIncomeByType(0);
    }

    /**
     * Hides all four panels first so that exactly one is visible afterward. A type outside 0 to 3
     * matches no case and leaves all of them hidden, yet the request is still sent. Example: type
     * 2 shows mviewShareFromDesc and sends a request whose type is 2. Re-selecting a tab always
     * fetches again, because nothing is cached.
     */
    private void getIncomeByType(int type){
        mviewShare.setVisibility(View.GONE);
        mviewDesc.setVisibility(View.GONE);
        mviewShareFromDesc.setVisibility(View.GONE);
        mviewOther.setVisibility(View.GONE);

        switch (type){
            case 0:
                mviewShare.setVisibility(View.VISIBLE);
                break;
            case 1:
                mviewDesc.setVisibility(View.VISIBLE);
                break;
            case 2:
                mviewShareFromDesc.setVisibility(View.VISIBLE);
                break;
            case 3:
                mviewOther.setVisibility(View.VISIBLE);
                break;
        }

        QxzIncomeRequest request=new QxzIncomeRequest();
        request.setType(type);
        mPresent.getIncomeDetail(JSON.toJSONString(request));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attachView call made in init.
        mPresent.detachView();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick({R.id.tv_level,R.id.tv_award_per_valid})
    void goLevel(){
        // A click before a desc result arrives, or when the URL is empty, does nothing; isEmpty
        // also covers null.
        if(!TextUtils.isEmpty(mLevelUrl)){
            WebActivity.start(this,mLevelUrl);
        }
    }


    @Override
    public void showIncomeDetail(QxzIncomeResult result) {
        // Nothing is updated unless ResultUtil.checkCode accepts the result. Whichever tab made
        // the request, every section present in the data is refreshed. A null section leaves its
        // views and list as they were.
        if(ResultUtil.checkCode(this,result)){
            mtvTodayEarn.setText(NumberUtil.getMoneyNumber(result.getData().getTodayEarn()));
            mtvAccountMoney.setText(NumberUtil.getMoneyNumber(result.getData().getBalance()));
            mtvTotalWithdraw.setText(NumberUtil.getMoneyNumber(result.getData().getWithdraw()));

            ShareIncomeBeen shareBeen=result.getData().getShareEarn();
            if(shareBeen!=null){
                mtvTotalShareIncome.setText(NumberUtil.getMoneyNumber(shareBeen.getTotal()));
                mtvTodayShareIncome.setText(NumberUtil.getMoneyNumber(shareBeen.getTodayEarn()));

                List<ShareIncomeItemBeen> list=shareBeen.getItems();
                // A non-null section with a null item list still clears the old rows, so the list
                // shows empty rather than stale entries.
                mShareIncomeRecord.clear();
                if(list!=null) {
                    mShareIncomeRecord.addAll(list);
                }
                mShareIncomeAdapter.notifyDataSetChanged();
            }

            DescIncomeBeen descBeen=result.getData().getDescAward();
            if(descBeen!=null){
                mtvTotalDescIncome.setText(NumberUtil.getMoneyNumber(descBeen.getTotal()));
                mtvTotalDescCount.setText(""+descBeen.getDescCount());
                mtvValidDescCount.setText(""+descBeen.getValidDescCount());

                List<DescIncomeItemBeen> list=descBeen.getItems();
                mDescIncomeRecord.clear();
                if(list!=null) {
                    mDescIncomeRecord.addAll(list);
                }
                mDescIncomeAdapter.notifyDataSetChanged();

                // The level text is parsed as HTML, so markup in getLevelText is shown as styled
                // text.
                mtvLevel.setText(Html.fromHtml(descBeen.getLevelText()));
                mLevelUrl=descBeen.getLevelUrl();
                // The rules link label and its underline appear only after a desc section arrives.
                mtvAwardPerValid.setText("去查看奖励规则");
                mtvAwardPerValid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
            }

            ShareDescIncomeBeen shareDescBeen=result.getData().getShareFromDesc();
            if(shareDescBeen!=null){
                mtvTotalShareFromDesc.setText(""+shareDescBeen.getTotal());
                mtvTodayShareFromDesc.setText(""+shareDescBeen.getTodayEarn());

                List<ShareDescIncomeItemBeen> list=shareDescBeen.getItems();
                mShareDescRecord.clear();
                if(list!=null) {
                    mShareDescRecord.addAll(list);
                }
                mShareDescAdapter.notifyDataSetChanged();
            }

            OtherIncomeBeen otherBeen=result.getData().getOtherEarn();
            if(otherBeen!=null){
                mtvTotalOtherIncome.setText(NumberUtil.getMoneyNumber(otherBeen.getTotal()));

                List<OtherIncomeItemBeen> list=otherBeen.getItems();
                mOtherIncomeRecord.clear();
                if(list!=null) {
                    mOtherIncomeRecord.addAll(list);
                }
                mOtherIncomeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button id to the section type used by getIncomeByType, and ignores
        // unknown ids.
        switch (checkedId){
            case R.id.rb_share_income:
                getIncomeByType(0);
                break;
            case R.id.rb_desc_income:
                getIncomeByType(1);
                break;
            case R.id.rb_share_from_desc_income:
                getIncomeByType(2);
                break;
            case R.id.rb_other_income:
                getIncomeByType(3);
                break;
        }
    }

}
