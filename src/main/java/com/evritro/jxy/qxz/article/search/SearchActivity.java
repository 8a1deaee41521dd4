/*
 * Lets the user type a keyword, sends it through SearchArticlePresent, and shows the matching
 * articles in a list with a result count and a no-result label. A search tap makes the next result
 * replace the list, while load-more requests append to it; isRefresh carries that choice from the
 * request to showSearchView. Load-more stays off until a result returns a full page of ten
 * articles. Tapping an article opens its detail screen.
 */
package com.evritro.jxy.qxz.article.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.ArticleBeen;
import com.evritro.jxy.entity.request.SearchArticleRequest;
import com.evritro.jxy.entity.result.SearchArticleResult;
import com.evritro.jxy.qxz.article.ArticleAdapter;
import com.evritro.jxy.qxz.article.share.ArticleDetailActivity;
import com.evritro.jxy.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchArticleView, XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.rcy_content)
    XRecyclerView mRcyContent;

    SearchArticlePresent mPresent;

    List<ArticleBeen> mDatas;
    ArticleAdapter mAdapter;

    @BindView(R.id.tv_no_result)
    TextView mtvNoArticle;

    @BindView(R.id.tv_result_count)
    TextView mtvResultCount;

    @BindView(R.id.et_search)
    EditText metSearch;

    /**
     * Set before a search request so the next result replaces mDatas instead of appending;
     * showSearchView resets it after each accepted result.
     */
    boolean isRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_article);

        ButterKnife.bind(this);

        init();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }


    private void init() {
        // The presenter needs this view attached before getData runs, since getData calls
        // getView() without a null check.
        mPresent = new SearchArticlePresent();
        mPresent.attachView(this);

        mDatas = new ArrayList<>();

        // The adapter shares mDatas, so clearing or adding to that list and then calling
        // notifyDataSetChanged updates the screen.
        mAdapter = new ArticleAdapter(this, mDatas);
        mAdapter.setOnItemClickListener(this);

        mRcyContent.setLayoutManager(new LinearLayoutManager(this));
        mRcyContent.setAdapter(mAdapter);
        mRcyContent.setLoadingListener(this);
        // Both gestures start disabled; showSearchView turns load-more on only after a full page
        // arrives.
        mRcyContent.setLoadingMoreEnabled(false);
        mRcyContent.setPullRefreshEnabled(false);

    }

    @OnClick(R.id.tv_search)
    void onSearch() {
        isRefresh = true;

        String keyword = metSearch.getText().toString();
        // An empty keyword only shows a toast and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字!");
            return;
        }

        search(0, keyword);
    }

    private void search(int from, String keyword) {
        SearchArticleRequest request = new SearchArticleRequest();
        request.setFrom(from);
        request.setKw(keyword);

        // The request travels to the presenter as a JSON string of its from and kw fields.
        mPresent.getData(JSON.toJSONString(request));
    }

    @Override
    public void showSearchView(SearchArticleResult result) {
        // Called first so the list leaves its loading-more state whatever the result code turns
        // out to be.
        mRcyContent.loadMoreComplete();

        // When checkCode returns false, nothing on screen changes.
        if (ResultUtil.checkCode(this, result)) {
            List<ArticleBeen> articleBeens = result.getData().getArticles();

            //真 是否有更多
            if (articleBeens == null || articleBeens.size() < 10) {
                mRcyContent.setLoadingMoreEnabled(false);
                mRcyContent.setNoMore(true);

            } else {
                mRcyContent.setLoadingMoreEnabled(true);
                mRcyContent.setNoMore(false);
            }

            //刷新
            if (isRefresh)
                mDatas.clear();
            isRefresh = false;

            if (articleBeens != null)
                mDatas.addAll(articleBeens);
            mAdapter.notifyDataSetChanged();

            if (mDatas.size() == 0) {
                mtvNoArticle.setVisibility(View.VISIBLE);
            } else {
                mtvNoArticle.setVisibility(View.GONE);
            }

            // count comes from the result data, separate from the rows held in mDatas; zero hides
            // the label.
            int count = result.getData().getCount();
            if (count == 0) {
                mtvResultCount.setVisibility(View.GONE);
            } else {
                mtvResultCount.setVisibility(View.VISIBLE);
                mtvResultCount.setText("共为你搜到" + count + "条结果");
            }

        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        // The next page starts at the row after those loaded; with no rows there is nothing to add to.
        int from = mDatas.size();
        if (from <= 0)
            return;

        String keyword = metSearch.getText().toString();
        isRefresh = false;
        search(from, keyword);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mDatas, the same list the adapter displays.
        ArticleBeen been = mDatas.get(position);
        ArticleDetailActivity.start(this, been.getCuri(), been.getLink(), been.getUri());
    }
}
