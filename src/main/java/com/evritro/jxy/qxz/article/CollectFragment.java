/*
 * Shows a paged list of articles requested with curi "favor". The first batch is loaded when the
 * host activity is created, scrolling fetches more after the id of the last item, and
 * pull-to-refresh or a CollectEvent reloads the whole list. Requests go to an ArticlePresent as
 * JSON strings paired with a refresh or load-more flag, and showDataView uses its flag argument to
 * choose between replacing and extending mDatas. mAdapter holds the same list, so each change ends
 * with notifyDataSetChanged. onCreateView must bind the views before init uses them.
 */
package com.evritro.jxy.qxz.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseFragment;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.ArticleBeen;
import com.evritro.jxy.entity.event.CollectEvent;
import com.evritro.jxy.entity.request.ArticlesRequest;
import com.evritro.jxy.entity.result.ArticlesResult;
import com.evritro.jxy.qxz.article.share.ArticleDetailActivity;
import com.evritro.jxy.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseFragment implements XRecyclerView.LoadingListener, IArticleView, OnItemClickListener{
    /**
     * showDataView reads these values: FLAG_REFRESH replaces the list and FLAG_LOADMORE appends to
     * it.
     */
    static final int FLAG_REFRESH = 0;
    static final int FLAG_LOADMORE = 1;
    @BindView(R.id.rcy_content)
    XRecyclerView mRcyContent;
    @BindView(R.id.tv_no_article)
    TextView mtvNoArticle;

    ArticlePresent mPresent;
    /**
     * This list is shared with mAdapter and is only changed in place after init, so the adapter
     * always sees the current items.
     */
    List<ArticleBeen> mDatas;
    ArticleAdapter mAdapter;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps a repeated onActivityCreated from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    private void init() {
        mPresent = new ArticlePresent();
        mPresent.attachView(this);

        mDatas = new ArrayList<>();
        mAdapter = new ArticleAdapter(getContext(),mDatas);
        mAdapter.setOnItemClickListener(this);
        mRcyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcyContent.setAdapter(mAdapter);
        mRcyContent.setLoadingListener(this);

        // The first request asks from id 0 with the load-more flag, so the reply is appended to
        // the empty list, and a short first batch also turns paging off.
        ArticlesRequest request = new ArticlesRequest();
        request.setCuri("favor");
        request.setId(0);
        mPresent.getData(FLAG_LOADMORE,JSON.toJSONString(request));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both releases are guarded, so onDestroy still works when onActivityCreated never ran.
        if (mPresent != null) {
            mPresent.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError() {
        super.showError();
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        mRcyContent.loadMoreComplete();
        mRcyContent.refreshComplete();
    }

    @Override
    public void showDataView(int flag,ArticlesResult result) {
        // The indicators stop before the code check, so a rejected result does not leave a spinner
        // running.
        mRcyContent.loadMoreComplete();
        mRcyContent.refreshComplete();
        if (ResultUtil.checkCode(getContext(),result)) {
            List<ArticleBeen> datas = result.getData();
            // A null list counts as an empty batch, which then also counts as short.
            if (datas == null) datas = new ArrayList<>();

            //是否显示加载更多
            if (datas == null || datas.size() < 10) {
                // Only a short load-more batch ends paging. For example, 7 items after a scroll
                // turn loading off and show the no-more footer, while 7 items from a refresh leave
                // paging as it was.
                if (flag == FLAG_LOADMORE) {
                    mRcyContent.setLoadingMoreEnabled(false);
                    mRcyContent.setNoMore(true);
                }
            } else {
                // A batch of 10 or more items turns loading more back on, whatever the flag.
                mRcyContent.setLoadingMoreEnabled(true);
            }

            // Refresh replaces the list because onRefresh always asks from id 0.
            if (flag == FLAG_REFRESH) {
                mDatas.clear();
                mDatas.addAll(datas);
            } else {
                mDatas.addAll(datas);
            }
            mAdapter.notifyDataSetChanged();

            //分页没有数据提示
            if (mDatas.size() == 0) {
                // The empty tip depends on the whole list, not on this batch alone.
                mtvNoArticle.setVisibility(View.VISIBLE);
            } else {
                mtvNoArticle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTopData(ArticlesResult result) {

    }

    @Override
    public void onItemClick(int position) {
        // position is used directly as an index into mDatas.
        ArticleBeen articleBeen = mDatas.get(position);
        ArticleDetailActivity.start(getContext(),articleBeen.getCuri(),articleBeen.getLink(),articleBeen.getUri());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(CollectEvent collectEvent) {
        //刷新加载
        Log.i("gao","onEventCollect");
        // Any CollectEvent reloads the list from id 0.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        ArticlesRequest request = new ArticlesRequest();
        request.setCuri("favor");
        request.setId(0);
        // Type 0 together with id 0 asks for the list from its start.
        request.setType(0);
        mPresent.getData(FLAG_REFRESH,JSON.toJSONString(request));
    }

    @Override
    public void onLoadMore() {
        // Paging continues from the last item's id, or from 0 when the list is empty. For example,
        // with items ending at id 57, the request sends id 57 and type 1.
        int id = 0;
        if (mDatas.size() > 0) {
            id = mDatas.get(mDatas.size()-1).getId();
        }
        ArticlesRequest request = new ArticlesRequest();
        request.setCuri("favor");
        request.setId(id);
        request.setType(1);
        mPresent.getData(FLAG_LOADMORE,JSON.toJSONString(request));
    }
}
