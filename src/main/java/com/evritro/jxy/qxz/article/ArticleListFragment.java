/*
 * Shows a channel strip, a pinned list and a paged article list, each filled by a presenter that
 * calls back into this fragment (showChannels, showTopData, showDataView, showAllCity). The
 * channel reply sets mCurrentUri, and every article and pinned request then sends that value as
 * curi, so it is the key shared by all lists. Pull-to-refresh puts newer rows at the head using
 * the first item's id, and load-more appends using the last item's id. A location change event
 * fetches the city list again, and only the "local" channel reloads its articles in response.
 */
package com.evritro.jxy.qxz.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseFragment;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.ArticleBeen;
import com.evritro.jxy.entity.been.ChannelItemBeen;
import com.evritro.jxy.entity.event.ChangeLocalEvent;
import com.evritro.jxy.entity.request.ArticlesRequest;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.result.ArticlesResult;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.ChannelResult;
import com.evritro.jxy.entity.result.LocalListResult;
import com.evritro.jxy.qxz.article.share.ArticleDetailActivity;
import com.evritro.jxy.qxz.location.ChoseLocationActivity;
import com.evritro.jxy.qxz.location.ILocationView;
import com.evritro.jxy.qxz.location.LocationPresent;
import com.evritro.jxy.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleListFragment extends BaseFragment implements XRecyclerView.LoadingListener, IArticleView, IArticleChannelView, OnItemClickListener, ILocationView {

    /**
     * Passed to ArticlePresent.getData and handed back unchanged to showDataView, where it decides
     * whether rows go to the head (refresh) or the tail (load more), and whether an empty page
     * ends paging.
     */
    final static int FLAG_REFRESH = 0;
    final static int FLAG_LOADMORE = 1;
    /**
     * Channel key sent as curi in every article and pinned request; it stays empty until
     * showChannels or a channel tap sets it.
     */
    String mCurrentUri = "";
    /**
     * Set by a channel tap so the next successful showDataView drops the old channel's rows before
     * adding the new ones.
     */
    boolean mIsNeedClear = false;
    @BindView(R.id.rcy_channel)
    RecyclerView mRecyChannel;
    @BindView(R.id.lay_local)
    View mLayLocal;
    @BindView(R.id.tv_location)
    TextView mtvCurrentLocal;
    @BindView(R.id.lay_top)
    RecyclerView mRecyTop;
    @BindView(R.id.rcy_content)
    XRecyclerView mRcyContent;
    ArticleChannelPresent mChannelPresent;
    ArticlePresent mPresent;
    ChannelAdapter mChannelAdapter;
    List<ChannelItemBeen> mChannelItems;
    List<ArticleBeen> mDatas;
    ArticleAdapter mAdapter;
    ArticleAdapter mTopAdapter;
    List<ArticleBeen> mTopData;
    LocationPresent mLocalPresent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init runs only after onCreateView has bound the views, because it configures the bound
        // RecyclerViews.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        mChannelItems = new ArrayList<>();
        mChannelAdapter = new ChannelAdapter(getContext(), mChannelItems);
        // Eight-column grid where each chip spans ceil(name length / 3) columns, e.g. a
        // 2-character name takes 1 column and a 4-character name takes 2, so longer names get
        // wider chips.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 8);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int length = mChannelItems.get(position).getName().length();
                return (int) Math.ceil(length / 3D);
            }
        });
        mRecyChannel.setLayoutManager(manager);
        mRecyChannel.setAdapter(mChannelAdapter);
        mChannelAdapter.setOnItemClickListener(this);

        mChannelPresent = new ArticleChannelPresent();
        mChannelPresent.attachView(this);
        // The channel request starts the chain: showChannels picks mCurrentUri and then loads both
        // the articles and the pinned items.
        mChannelPresent.getVideoChannel(JSON.toJSONString(new BaseRequest()));
        mPresent = new ArticlePresent();
        mPresent.attachView(this);
        mDatas = new ArrayList<>();
        mAdapter = new ArticleAdapter(getContext(), mDatas);

        // 文章列表点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArticleBeen articleBeen = mDatas.get(position);
                ArticleDetailActivity.start(getContext(), articleBeen.getCuri(), articleBeen.getLink(), articleBeen.getUri());
            }
        });

        mRcyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcyContent.setAdapter(mAdapter);
        mRcyContent.setLoadingListener(this);
        mTopData = new ArrayList<>();
        mTopAdapter = new ArticleAdapter(getContext(), mTopData);
        mTopAdapter.setTopTitle();
        mRecyTop.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyTop.setAdapter(mTopAdapter);
        //置顶消息点击事件
        mTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArticleBeen articleBeen = mTopData.get(position);
                ArticleDetailActivity.start(getContext(), articleBeen.getCuri(), articleBeen.getLink(), articleBeen.getUri());
            }
        });

        //地区功能
        mLocalPresent = new LocationPresent();
        mLocalPresent.attachView(this);
        // The city list fills the location label in showAllCity.
        mLocalPresent.getAllCity(JSON.toJSONString(new BaseRequest()));

    }

    /**
     * Delivered on the main thread because showAllCity, which this request leads to, updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocalChange(ChangeLocalEvent localEvent) {
        mLocalPresent.getAllCity(JSON.toJSONString(new BaseRequest()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three presenters are detached here; ArticlePresent's callbacks check getView() for
        // null before they touch the view.
        mChannelPresent.detachView();
        mPresent.detachView();
        mLocalPresent.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showChannels(ChannelResult result) {
        // Acts only on a valid code. An empty or null channel list leaves mCurrentUri unchanged,
        // and articles still load for the old key.
        if (ResultUtil.checkCode(getContext(), result)) {
            List<ChannelItemBeen> channelList = result.getData().getDisplay();
            mChannelItems.clear();
            if (channelList != null) {
                mChannelItems.addAll(channelList);
            }
            mChannelAdapter.notifyDataSetChanged();
            if (channelList != null && !channelList.isEmpty()) {
                // Takes the adapter's checked index, so a reload keeps the channel that was
                // selected.
                mCurrentUri = channelList.get(mChannelAdapter.getCheckPosition()).getUri();
            }
            getArticleList();
        }
    }

    @Override
    public void showError() {
        // Both spinners are ended on any failure so the list does not stay in a loading state.
        super.showError();
        mRcyContent.loadMoreComplete();
        mRcyContent.refreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        ChannelItemBeen channelItemBeen = mChannelItems.get(position);
        // A tap marks the list for clearing, switches the key, and shows the location bar only for
        // the "local" channel.
        mIsNeedClear = true;
        mCurrentUri = channelItemBeen.getUri();
        if (mCurrentUri.equals("local")) {
            mLayLocal.setVisibility(View.VISIBLE);
        } else {
            mLayLocal.setVisibility(View.GONE);
        }
        getArticleList();
    }

    @OnClick({R.id.tv_chose_city, R.id.iv_chose_city})
    void onChoseCity() {
        ChoseLocationActivity.start(getContext());
    }

    /**
     * Loads the first page for the current channel with id 0 under FLAG_LOADMORE. The rows are
     * appended to mDatas, which has been cleared first when mIsNeedClear is set, and an empty
     * reply turns paging off. The pinned items are reloaded as well.
     */
    private void getArticleList() {
        ArticlesRequest request = new ArticlesRequest();
        request.setCuri(mCurrentUri);
        request.setId(0);
        mPresent.getData(FLAG_LOADMORE, JSON.toJSONString(request));
        // 获取置顶消息
        getTopArticle();
    }

    private void getTopArticle() {
        // 清空置顶消息
        mTopData.clear();
        mTopAdapter.notifyDataSetChanged();
        ArticlesRequest request = new ArticlesRequest();
        request.setCuri(mCurrentUri);
        mPresent.getTopData(JSON.toJSONString(request));
    }

    @Override
    public void showDataView(int flag, ArticlesResult result) {
        // The spinners stop before the code check, so a rejected reply still ends the refresh or
        // load-more animation.
        mRcyContent.loadMoreComplete();
        mRcyContent.refreshComplete();
        if (ResultUtil.checkCode(getContext(), result)) {
            if (mIsNeedClear) {
                mIsNeedClear = false;
                mDatas.clear();
            }
            mIsNeedClear = false;
            List<ArticleBeen> articlesList = result.getData();
            // An empty load-more page means the end of the list, so paging is turned off and "no
            // more" is shown. Any non-empty page turns paging back on, for example after a channel
            // switch.
            if (articlesList == null || articlesList.size() == 0) {
                if (flag == FLAG_LOADMORE) {
                    mRcyContent.setLoadingMoreEnabled(false);
                    mRcyContent.setNoMore(true);
                }
            } else {
                mRcyContent.setLoadingMoreEnabled(true);
            }
            if (articlesList != null) {
                // Refresh rows are newer than the current head, so they are inserted before index
                // 0; load-more rows go after the tail.
                if (flag == FLAG_REFRESH) {
                    mDatas.addAll(0, articlesList);
                } else {
                    mDatas.addAll(articlesList);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // Code 300 clears the list and requests the first page again.
            if (result.getCode() == 300) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                getArticleList();
            }
        }
    }

    @Override
    public void showTopData(ArticlesResult result) {
        // The pinned list is replaced as a whole rather than merged; a null list leaves it empty.
        if (ResultUtil.checkCode(getContext(), result)) {
            List<ArticleBeen> articlesList = result.getData();
            mTopData.clear();
            if (articlesList != null)
                mTopData.addAll(articlesList);
            mTopAdapter.notifyDataSetChanged();
            Log.i("gao", "变形");
        }
    }

    @Override
    public void onRefresh() {
        // Sends the newest item's id with type 0. For example, a head id of 120 sends id 120, and
        // the reply is prepended. With an empty list the id stays 0.
        int id = 0;
        if (mDatas.size() > 0) {
            ArticleBeen been = mDatas.get(0);
            id = been.getId();
        }
        ArticlesRequest request = new ArticlesRequest();
        request.setCuri(mCurrentUri);
        request.setId(id);
        request.setType(0);
        mPresent.getData(FLAG_REFRESH, JSON.toJSONString(request));
    }

    @Override
    public void onLoadMore() {
        // Sends the oldest item's id with type 1. For example, a tail id of 57 sends id 57, and
        // the reply is appended.
        int id = 0;
        if (mDatas.size() > 0) {
            id = mDatas.get(mDatas.size() - 1).getId();
        }

        ArticlesRequest request = new ArticlesRequest();
        request.setCuri(mCurrentUri);
        request.setType(1);
        request.setId(id);
        mPresent.getData(FLAG_LOADMORE, JSON.toJSONString(request));
    }

    @Override
    public void showAllCity(LocalListResult result) {
        if (ResultUtil.checkCode(getContext(), result)) {
            // 展示当前地理位置
            mtvCurrentLocal.setText("当前地区 " + result.getData().getCurrent().getName());
            // 只有本地频道随地区变化；其他频道此时已在加载，再刷新会重复
            if ("local".equals(mCurrentUri)) {
                // Clearing before onRefresh makes the refresh send id 0, so the local channel
                // reloads from the start for the new area.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                onRefresh();
            }
        }
    }

    @Override
    public void showUpdateResult(BaseResult result) {

    }
}
