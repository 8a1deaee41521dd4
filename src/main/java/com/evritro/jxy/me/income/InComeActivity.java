/*
 * Shows the user's income screen: a header with balance figures and a rate note, plus three tabbed
 * lists that are fetched page by page. On create it attaches itself to InComePresent, which calls
 * showMenu straight away with three titles. That means the pager, the lists and the adapters exist
 * before the first request, for page 0, is sent. Each response arrives in showIncomeData, which
 * refreshes the header and puts the items into the list chosen by the response's type. Switching
 * tabs triggers a fetch only for pages whose mIsLoaded flag is still false, so each list is
 * normally loaded once.
 */
package com.evritro.jxy.me.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.entity.been.IncomeShowItemBeen;
import com.evritro.jxy.entity.request.IncomeRequest;
import com.evritro.jxy.entity.result.IncomeResult;
import com.evritro.jxy.utils.NumberUtil;
import com.evritro.jxy.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

public class InComeActivity extends BaseActivity implements IInComeView, ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_title_menu)
    TextView mtvMenu;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tab_menu)
    TabLayout mtabMenu;
    @BindView(R.id.view_pager)
     ViewPager mViewPager;
     @BindView(R.id.tv_money)
    TextView mtvCurrentMoney;
    @BindView(R.id.tv_total_withdraw)
    TextView mtvTotalWithdraw;
    @BindView(R.id.tv_rate_desc)
    TextView mtvRateDesc;
    @BindView(R.id.tv_money_income_count)
    TextView mtvMoneyIncome;
    @BindView(R.id.tv_gold_income_count)
    TextView mtvGoldIncome;
    /**
     * The three page lists, taken from InComePagerAdapter in showMenu; indexes 0, 1 and 2 are read
     * there, so the menu must hold at least three titles.
     */
    RecyclerView mRcya, mRcyb, mRcyc;
    InComePresent mPresent = new InComePresent();
    /**
     * Backing lists for the three adapters; mDatas holds these same list objects in page order, so
     * appending to mDatas.get(i) changes what adapter i shows.
     */
    ArrayList<IncomeShowItemBeen> mAData, mBData, mCData;
    ArrayList<ArrayList<IncomeShowItemBeen>> mDatas;

    InComePagerAdapter mPagerAdapter;
    InComeAdapter mAAdapter, mBAdapter, mCAdapter;
    InComeAdapter[] mAdapters;

    /**
     * One flag per page, set once any response of that type arrives; onPageSelected skips the
     * fetch for flagged pages.
     */
    boolean[] mIsLoaded = new boolean[3];
    int mCurrentMoney = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mtvMenu.setText("提现");
        mtvTitle.setText("我的收入");
        // The presenter must be attached before getMenuData, because getMenuData calls
        // getView().showMenu synchronously.
        mPresent.attachView(this);
        mPresent.getMenuData();
        // Page 0 is requested directly here; onPageSelected is relied on only for later tab
        // changes.
        getIncomeItemData(0);
    }

    private void getIncomeItemData(int position) {
        IncomeRequest request = new IncomeRequest();
        // The page index doubles as the request type, so page 1 is serialized as a JSON object
        // whose type field is 1.
        request.setType(position);
        mPresent.getIncomeData(JSON.toJSONString(request));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's callbacks check getView() for null before touching this screen, so late
        // responses are dropped after this point.
        mPresent.detachView();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, InComeActivity.class);
        context.startActivity(i);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_title_menu)
    void cash() {
    }

    @Override
    public void showMenu(String[] menuName) {
        // Builds one page per title and links the tabs to the pages; this activity also listens
        // for page changes so it can load pages lazily.
        mPagerAdapter = new InComePagerAdapter(this, menuName);
        mViewPager.setAdapter(mPagerAdapter);
        mtabMenu.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
        mRcya = mPagerAdapter.getRecyView().get(0);
        mRcyb = mPagerAdapter.getRecyView().get(1);
        mRcyc = mPagerAdapter.getRecyView().get(2);
        mAData = new ArrayList<>();
        mBData = new ArrayList<>();
        mCData = new ArrayList<>();
        mAAdapter = new InComeAdapter(this, mAData);
        mBAdapter = new InComeAdapter(this, mBData);
        mCAdapter = new InComeAdapter(this, mCData);
        // Only the third list uses type 1, which InComeAdapter renders as a money amount instead
        // of a coin count.
        mCAdapter.setType(1);
        mRcya.setAdapter(mAAdapter);
        mRcyb.setAdapter(mBAdapter);
        mRcyc.setAdapter(mCAdapter);
        // Both of these are indexed by the response type in addData, so their order must match the
        // page order above.
        mAdapters = new InComeAdapter[]{mAAdapter, mBAdapter, mCAdapter};
        mDatas = new ArrayList<>();
        mDatas.add(mAData);
        mDatas.add(mBData);
        mDatas.add(mCData);
    }

    @Override
    public void showIncomeData(IncomeResult result) {
        // Nothing on screen changes unless ResultUtil.checkCode accepts the result.
        if (ResultUtil.checkCode(this, result)) {
            mCurrentMoney = result.getData().getMoney();
            int goldIncome = result.getData().getCoins();
            int moneyIncome = result.getData().getYesterdayMoneyConvert();
            mtvCurrentMoney.setText(NumberUtil.getMoneyNumber(result.getData().getMoney()) + "元");
            mtvTotalWithdraw.setText(NumberUtil.getMoneyNumber(result.getData().getTotalWithdraw()) + "元");
            mtvGoldIncome.setText(goldIncome + "");
            mtvMoneyIncome.setText(NumberUtil.getMoneyNumber(result.getData().getYesterdayMoneyEarn()));
            StringBuilder builder = new StringBuilder();
            builder.append("昨日最后金币(转)零钱清算 ");
            // Zero coins gives the fixed zero text. Positive coins with a zero converted amount
            // gives a message instead of an amount. When both are positive, 500 coins and a
            // moneyIncome of m give "500" followed by the formatted m. Negative values add nothing
            // after the prefix.
            if (goldIncome == 0) {
                builder.append("0金币=0.00元");
            } else if (goldIncome > 0) {
                if (moneyIncome == 0) {
                    builder.append("尚未转化");
                } else if (moneyIncome > 0) {
                    builder.append(goldIncome).append("金币=").append(NumberUtil.getMoneyNumber(moneyIncome)).append("元");
                }
            }
            builder.append("\n").append("金币转换汇率受每日广告收益影响(上下有浮动)");
            mtvRateDesc.setText(builder.toString());
            // The response's own type, not the page that asked, selects the list and the flag, so
            // it must be 0, 1 or 2.
            int type=result.getData().getType();
            List<IncomeShowItemBeen> data=result.getData().getItems();
            // The flag is set before addData, so a null item list still stops further fetches for
            // that page.
            mIsLoaded[type]=true;
            addData(type,data);
        }
    }

    private void addData(int type,List<IncomeShowItemBeen> data){
        // A null item list leaves the page as it is and skips the adapter refresh.
        if (data == null){
            return;
        }
        ArrayList<IncomeShowItemBeen> target=mDatas.get(type);
        // Each response holds the page's whole list, so it replaces what the page shows.
        target.clear();
        target.addAll(data);
        mAdapters[type].notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A page is fetched only while its flag is false; the flag is set only when a response
        // arrives, so switching back before then sends the request again.
        if (!mIsLoaded[position]){
            getIncomeItemData(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
