/*
 * Hosts four pages in a ViewPager and keeps them in step with a RadioGroup: swiping checks the
 * matching button, and checking a button moves the pager. Page order comes from mFragments:
 * article list, my articles, collection, upload. The radio buttons are matched to those indexes in
 * both directions. An upload event jumps to page 1, and the search icon opens SearchActivity.
 */
package com.evritro.jxy.qxz.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseFragment;
import com.evritro.jxy.entity.event.UploadArticleEvent;
import com.evritro.jxy.qxz.article.search.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticlesFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rg_menu)
    RadioGroup mRgMenu;
    @BindView(R.id.rb_good_article)
    RadioButton mRbGood;
    @BindView(R.id.rb_my_article)
    RadioButton mRbMy;
    @BindView(R.id.rb_upload_article)
    RadioButton mRbUpload;
    @BindView(R.id.rb_my_collect)
    RadioButton mRbCollect;
    /**
     * Array index equals pager position. onPageSelected and onCheckedChanged hard-code the same
     * indexes, so a reorder must change all three places.
     */
    Fragment[] mFragments;
    MyFragmentAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qxz_articles, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy; upload events arrive on the main thread
        // because they move the pager.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpload(UploadArticleEvent uploadArticleEvent) {
        // Index 1 is the MyArticleFragment page.
        mViewPager.setCurrentItem(1);
    }

    private void init() {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        MyArticleFragment myArticleFragment = new MyArticleFragment();
        CollectFragment collectFragment = new CollectFragment();
        UploadFragment uploadFragment = new UploadFragment();
        mFragments = new Fragment[]{articleListFragment, myArticleFragment, collectFragment, uploadFragment};
        mAdapter = new MyFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        mRgMenu.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a button fires onCheckedChanged, which sets the same page again. ViewPager
        // returns early when asked for its current page, so this does not loop.
        switch (position) {
            case 0:
                mRbGood.setChecked(true);
                break;
            case 1:
                mRbMy.setChecked(true);
                break;
            case 2:
                mRbCollect.setChecked(true);
                break;
            case 3:
                mRbUpload.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_search)
    void search() {
        SearchActivity.start(getContext());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids map to the same pager positions as the order in mFragments.
        switch (checkedId) {
            case R.id.rb_good_article:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_my_article:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_my_collect:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_upload_article:
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the fragments built in init. FragmentPagerAdapter calls getItem only when the child
     * manager has no fragment for that position yet.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
