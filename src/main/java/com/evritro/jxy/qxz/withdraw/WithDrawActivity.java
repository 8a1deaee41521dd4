/*
 * Screen where a user picks a preset withdrawal amount and submits it, while seeing whether WeChat
 * and Alipay payout accounts are bound. On creation it binds views and reads configuration from
 * Constant to fill the QQ, official-account and amount-grid sections. It then asks
 * WithDrawAccountPresent for the bound accounts; the answer arrives in showWithDrawAccountResult
 * and is drawn by setTips. Submitting sends the chosen amount through WithDrawPresent, whose reply
 * comes back to showWithDrawResult and, on success, opens the withdrawal history. A posted
 * SetWithdrawEvent triggers the account fetch again, and both presenters and the EventBus
 * registration are released in onDestroy.
 */
package com.evritro.jxy.qxz.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.QxzUserBeen;
import com.evritro.jxy.entity.been.ServiceQQBeen;
import com.evritro.jxy.entity.been.WithDrawAccountBeen;
import com.evritro.jxy.entity.event.SetWithdrawEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.WithDrawRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.MainNotificationResult;
import com.evritro.jxy.entity.result.QxzUserResult;
import com.evritro.jxy.entity.result.ShareWeiChatResult;
import com.evritro.jxy.entity.result.WithDrawAccountResult;
import com.evritro.jxy.me.income.IWithDrawAccountView;
import com.evritro.jxy.me.income.WithDrawAccountPresent;
import com.evritro.jxy.qxz.ali.AliPayActivity;
import com.evritro.jxy.qxz.me.IMeView;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.NumberUtil;
import com.evritro.jxy.utils.ResultUtil;
import com.evritro.jxy.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three view interfaces so both presenters can report here; only the withdrawal,
 * account and user-info callbacks do any work.
 */
public class WithDrawActivity extends BaseActivity implements IWithDrawView,IWithDrawAccountView, IMeView {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tv_title_menu)
    TextView mtvMenu;
    @BindView(R.id.tv_could_with_draw)
    TextView mtvCouldWithDraw;

    @BindView(R.id.btn_submit)
    Button mbtnSubmit;

    @BindView(R.id.tv_tips)
    TextView mtvTips;

    @BindView(R.id.tv_more_tips)
    TextView mtvMoreTips;

    @BindView(R.id.tv_bing_weichat)
    TextView mtvBindWeiChat;

    @BindView(R.id.iv_weichat_off_img)
    ImageView mivWeichatOffImg;

    @BindView(R.id.tv_weichat_tip)
    TextView mtvWeichatOfficialTip;

    @BindView(R.id.tv_weichat_off_name)
    TextView mtvWeichatOffName;

    @BindView(R.id.tv_bing_ali_pay)
    TextView mtvBindAliPay;

    @BindView(R.id.lay_ali_pay)
    View mviewAliPay;

    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;

    @BindView(R.id.rcy_withdraw_num)
    RecyclerView mRecyNum;

    /**
     * Balance shown as the withdrawable amount: taken from the start intent, else from the cached
     * user, and replaced when getUserInfo succeeds.
     */
    int mMoney=0;

    /**
     * Openid of the bound WeChat account, reset to empty whenever setTips finds none.
     */
    String mWeichatOpenId="";

    WithDrawPresent mPresent;

    WithDrawAccountPresent mAccountPresent;

    WithdrawNumAdapter mWithdrawNumAdapter;

    /**
     * Filled from Constant.WITHDRAW_AMOUNT_LIST and handed to the adapter; it holds the same
     * entries in the same order as mWithdrawNumArray.
     */
    List<String> mWithdrawNumList;

    /**
     * Indexed by the clicked grid position; stays null when no amount list is configured, and then
     * the grid has no cells to click.
     */
    String [] mWithdrawNumArray;

    /**
     * Amount string that submit sends; empty means nothing is selected, and submit then does
     * nothing.
     */
    String mSelectWithdrawNum="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witchdraw);
        // Views must be bound before init and setTips touch them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so account-change events reach only a
        // live screen.
        EventBus.getDefault().register(this);
        init();
        // Shows both accounts as unbound until the fetch below returns.
        setTips(null);
        // Must follow init, which creates and attaches mAccountPresent.
        getWithDrawAccount();
    }

    /**
     * 获取绑定的账号
     */
    private void getWithDrawAccount() {
        // Sends an empty base request; the reply comes back asynchronously to
        // showWithDrawAccountResult.
        mAccountPresent.getWithDrawAccount(JSON.toJSONString(new BaseRequest()));
    }

    @OnClick(R.id.lay_add_qq)
    void goAddQQ(){
        // Does nothing if no service QQ configuration has been loaded into Constant; the launch
        // result is ignored.
        if(Constant.SERVICE_QQ!=null){
            joinQQGroup(Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    /****************
     *
     * 发起添加群流程
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // Appends the key to a fixed deep-link URI that must be handled by an installed app.
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on the main thread whenever a SetWithdrawEvent is posted, refetching the accounts so
     * the labels match the new binding state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetWithdrawAccount(SetWithdrawEvent event){
        getWithDrawAccount();
    }

    @OnClick(R.id.tv_bing_ali_pay)
    void bindAliPay(){
        AliPayActivity.start(this);
    }

    /**
     * 微信号和支付宝是否绑定
     * @param been
     */
    private void setTips(WithDrawAccountBeen been) {

        // A null bean, as passed from onCreate before the fetch returns, counts as nothing bound
        // for both accounts.
        if(been==null || TextUtils.isEmpty(been.getWechatOpenid())){
            mtvBindWeiChat.setText("未绑定，去绑定");
            mtvBindWeiChat.setTextColor(Color.parseColor("#347ebc"));
            mWeichatOpenId="";
        }else{
            mWeichatOpenId = been.getWechatOpenid();
            mtvBindWeiChat.setText("已绑定，可提现");
            mtvBindWeiChat.setTextColor(Color.parseColor("#347ebc"));
        }

        if(been==null ||TextUtils.isEmpty(been.getAliAccount())){
            mtvBindAliPay.setText("未绑定，去绑定");
            mtvBindAliPay.setTextColor(Color.parseColor("#347ebc"));
        }else{
            mtvBindAliPay.setText("已绑定，可提现");
            mtvBindAliPay.setTextColor(Color.parseColor("#347ebc"));
        }

        // The HTML remark replaces the layout's text only when it is configured; otherwise the
        // layout text stays.
        if(!TextUtils.isEmpty(Constant.WITHDRAW_REMARK_MORE)){
            mtvMoreTips.setText(Html.fromHtml(Constant.WITHDRAW_REMARK_MORE));
        }
    }

    @OnClick(R.id.tv_bing_weichat)
    void onClickWeiChat(){

        // The positive button copies the official account name to the clipboard, so it can be
        // pasted when searching, as the message asks.
        final String officialAccount = Constant.WECHAT_OFFICIAL_ACCOUNT;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("请在微信搜索和关注公众号:\""+officialAccount+"\",按照提示完成账号的绑定，即可进行零钱提现")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String officialAccount = Constant.WECHAT_OFFICIAL_ACCOUNT;
                        Log.i("gao","公众号："+officialAccount);
                        copyContent(officialAccount);
                    }
                });
        dialog.create().show();
    }

    private void copyContent(String content){
        AppUtils.copy(content,this);
        showToast("公众号已复制");
    }


    private void init() {
        // Every value used here comes from Constant, so it must be filled before this screen
        // opens; a null service QQ leaves the QQ text as the layout has it.
        ServiceQQBeen qqBeen = Constant.SERVICE_QQ;
        if(qqBeen!=null){
            mtvAddQQ.setText(qqBeen.getQqTips()+qqBeen.getQqNumber());
        }

        // Only the exact string "true" shows the Alipay section; any other value, including null,
        // hides it.
        if("true".equals(Constant.ENABLE_ALIPAY)){
            mviewAliPay.setVisibility(View.VISIBLE);
        }else{
            mviewAliPay.setVisibility(View.GONE);
        }

        // Both presenters are attached before any request is made and detached in onDestroy.
        mPresent = new WithDrawPresent();
        mAccountPresent = new WithDrawAccountPresent();
        mAccountPresent.attachView(this);
        mPresent.attachView(this);

        mtvWeichatOffName.setText(Constant.WECHAT_OFFICIAL_ACCOUNT);
        Glide.with(this).load(Constant.WECHAT_OFFICIAL_ACCOUNT_IMAGE)
                .apply(MyApplication.getInstance().getCircleOptions())
                .into(mivWeichatOffImg);
        // The official account name, wrapped in quotes, fills the placeholder of the tip string
        // resource.
        mtvWeichatOfficialTip.setText(String.format(getResources().getString(R.string.whitdraw_weichat_tips),"\""+Constant.WECHAT_OFFICIAL_ACCOUNT+"\""));

        // A start intent without the extra, or with 0, falls back to the cached user's balance;
        // for example, start(ctx, 0) with a cached balance of 500 shows 500 formatted by
        // NumberUtil.
        mMoney = getIntent().getIntExtra("money",0);
        if(mMoney==0 && MyApplication.getInstance().getUserBeen()!=null){
            mMoney = MyApplication.getInstance().getUserBeen().getBalance();
        }
        mtvTitle.setText("提现");
        mtvMenu.setText("提现记录");
        setCouldWithDraw(mMoney);
        // Replaces the label just written by setCouldWithDraw with a currency-prefixed form;
        // getUserInfo would write the setCouldWithDraw form again, but nothing calls it here.
        mtvCouldWithDraw.setText("￥: "+NumberUtil.getMoneyNumber(mMoney));

        mWithdrawNumList = new ArrayList<>();
        if(!TextUtils.isEmpty(Constant.WITHDRAW_AMOUNT_LIST)){
            // Split on commas without trimming, so "10,20,50" gives three cells with "10"
            // preselected, and a space in the configured value stays inside its entry.
            mWithdrawNumArray = Constant.WITHDRAW_AMOUNT_LIST.split(",");
            for (int i = 0; i < mWithdrawNumArray.length; i++) {
                mWithdrawNumList.add(mWithdrawNumArray[i]);
            }
            mSelectWithdrawNum = mWithdrawNumArray[0];
        }

        mWithdrawNumAdapter = new WithdrawNumAdapter(this,mWithdrawNumList);
        mRecyNum.setAdapter(mWithdrawNumAdapter);
        // Three amount cells per row.
        mRecyNum.setLayoutManager(new GridLayoutManager(this,3));
        mWithdrawNumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the array, which matches the adapter's list because the
                // list was built from it in the same order.
                mSelectWithdrawNum = mWithdrawNumArray[position];
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WithDrawPresent's callbacks then see a null view and return early instead of touching a
        // destroyed screen.
        mPresent.detachView();
        mAccountPresent.detachView();
        EventBus.getDefault().unregister(this);
    }

    private void setCouldWithDraw(int money) {
        mtvCouldWithDraw.setText("可提现金额: "+NumberUtil.getMoneyNumber(money));
    }

    @OnClick(R.id.tv_title_menu)
    void record(){
        // Opens the history URL of the cached user; nothing happens if no user is cached.
        QxzUserBeen userBeen = MyApplication.getInstance().getUserBeen();
        if(userBeen!=null){
            WebActivity.start(this,userBeen.getWithdrawHistUrl());
        }

    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit(){

        // Nothing is sent when no amount list was configured.
        if(TextUtils.isEmpty(mSelectWithdrawNum)){
            return;
        }
        // Entries must be whole numbers: Integer.valueOf throws NumberFormatException on text such
        // as "10.5" or " 20".
        int money = Integer.valueOf(mSelectWithdrawNum);
        WithDrawRequest request = new WithDrawRequest();
        // The request carries the amount times 100; for example, a selected "20" is sent as 2000.
        request.setMoney(money*100);
        // Serialized to JSON here; WithDrawPresent parses it back into a string map for the API
        // call.
        mPresent.withDraw(JSON.toJSONString(request));
    }

    /**
     * Puts the balance in the "money" extra that init reads; passing 0 makes the screen use the
     * cached user's balance.
     */
    public static void start(Context context, int money) {
        Intent starter = new Intent(context, WithDrawActivity.class);
        starter.putExtra("money", money);
        context.startActivity(starter);
    }

    @Override
    public void showWithDrawResult(BaseResult result) {
        // On success, shows a toast and opens the withdrawal history page through record.
        if(ResultUtil.checkCode(this,result)){
            showToast("提现成功");
            record();
        }
    }

    @Override
    public void getUserInfo(QxzUserResult result) {
        // Stores the fresh user globally so record reads the new data, then updates the balance
        // label.
        if(ResultUtil.checkCode(this,result)){
            QxzUserBeen been = result.getData();
            MyApplication.getInstance().setUserBeen(been);
            mMoney = been.getBalance();
            setCouldWithDraw(mMoney);
        }
    }

    /**
     * These IMeView and account callbacks do nothing on this screen.
     */
    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    @Override
    public void showFloatIcon(String isShowFloatIcon) {

    }

    @Override
    public void showSetAliPayResult(BaseResult result) {

    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {

    }

    @Override
    public void showNotificationView(MainNotificationResult result) {

    }

    @Override
    public void showWithDrawAccountResult(WithDrawAccountResult result) {
        Log.i("gao","showWithDrawAccountResult");
        // A successful reply redraws both account labels; on failure, code 112 closes the screen,
        // while any other code leaves the labels as they were.
        if(ResultUtil.checkCode(this,result)){
            setTips(result.getData());
        }else if(result.getCode()==112){
            finish();
        }
    }
}
