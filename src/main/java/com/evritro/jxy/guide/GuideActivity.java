/*
 * Shows guide pages in a ViewPager with two indicator dots and moves to the main screen when the
 * last page is tapped. init turns each drawable id in mRids into a clickable ImageView for
 * MyAdapter, onPageSelected keeps mCanNext and the dots in step with the selected page, and next
 * uses mCanNext to either turn the page or leave the guide.
 */
package com.evritro.jxy.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.sp.DefaultDataSp;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.viewpager_content)
    ViewPager mViewPager;
    @BindView(R.id.iv_point_one)
    ImageView mivOne;
    @BindView(R.id.iv_point_two)
    ImageView mivTwo;
    MyAdapter mAdapter;
    /**
     * Drawable ids for the pages; MyAdapter reports its length as the page count, and index i also
     * addresses mIVGuide and mivPoints.
     */
    int[] mRids = new int[]{R.drawable.guide_one, R.drawable.guide_two};
    ImageView[] mIVGuide = new ImageView[2];
    ImageView[] mivPoints = new ImageView[2];
    /**
     * True only while the last page is selected.
     */
    boolean mCanNext = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        for (int i = 0;i<mRids.length;i++){
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(mRids[i]);
            mIVGuide[i] = imageView;
        }
        mivPoints[0] = mivOne;
        mivPoints[1] = mivTwo;

        // Page 0 is current at start, so its dot is disabled before any onPageSelected call.
        mivPoints[0].setEnabled(false);

        for (int i=0;i< mIVGuide.length;i++){
            mIVGuide[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next();
                }
            });
        }
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context,GuideActivity.class);
        context.startActivity(intent);
    }

    private void next(){
        if (mCanNext){
            MainActivity.start(this);
            finish();
            DefaultDataSp.setGuide(true);
        }else {
            // Example: a tap on page 0 selects page 1, and onPageSelected(1) then sets mCanNext if
            // page 1 is the last.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i==mIVGuide.length-1){
            mCanNext = true;
        }else {
            mCanNext = false;
        }

        for (int j=0;j<mivPoints.length;j++){
            mivPoints[j].setEnabled(true);
        }
        // Enabling every dot and then disabling the selected one leaves exactly one disabled; i
        // must be 0 or 1, as only two dots exist.
        mivPoints[i].setEnabled(false);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    class MyAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return mRids.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views come from mIVGuide rather than being created here, so destroyItem removes the
            // same instance and isViewFromObject matches by identity.
            container.addView(mIVGuide[position]);
            return mIVGuide[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mIVGuide[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view ==object;
        }
    }

}
