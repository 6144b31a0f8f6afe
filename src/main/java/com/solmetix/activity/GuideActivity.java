/*
 * Shows four guide images in a swipeable pager with a row of dot indicators, then moves on to
 * MainActivity shortly after the last page is reached. initView builds the dots and the four
 * GuideFragment pages. changeListener keeps the dots in step with the selected page and starts or
 * cancels a background thread that waits 2000 ms before opening MainActivity and finishing. The
 * thread field is shared by the listener and onDestroy, and both interrupt it, so leaving the last
 * page or closing the guide stops the pending switch.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmetix.R;
import com.solmetix.adapter.BaseFragmentAdapter;
import com.solmetix.fragment.GuideFragment;
import com.solmetix.view.GuideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    private GuideViewPager vPager;
    private GuideFragment first, sec, three, four;
    private BaseFragmentAdapter adapter;
    private List<Fragment> list = new ArrayList<Fragment>();
    private float startX;
    private float endX;
    private ImageView[] tips;// 底部小图片
    private int currentSelect;

    @Override
    public void setView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        LinearLayout group = (LinearLayout) findViewById(R.id.viewGroup);
        // One dot per page. The array length must stay equal to the number of fragments added to
        // list, because setImageBackground indexes it by page position.
        tips = new ImageView[4];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // Sizes and margins here are raw pixels, 20 by 20 with 20 on each side, not
            // density-independent units. Dot 0 starts selected to match setCurrentItem(0) below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_select);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_normal);
            }
            tips[i] = imageView;
            group.addView(imageView);
        }
        vPager = (GuideViewPager) findViewById(R.id.viewpager_launcher);

        first = new GuideFragment();
        // Every page hides the fragment's button and shows only its image; the pages appear in the
        // order they are added to list.
        first.setShowBUtton(false);
        first.setImage_id(R.drawable.guid5);
        sec = new GuideFragment();
        sec.setShowBUtton(false);
        sec.setImage_id(R.drawable.guid2);
        three = new GuideFragment();
        three.setShowBUtton(false);
        three.setImage_id(R.drawable.guid3);
        four = new GuideFragment();
        four.setShowBUtton(false);
        four.setImage_id(R.drawable.guid4);
        list.add(first);
        list.add(sec);
        list.add(three);
        list.add(four);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list);
        vPager.setAdapter(adapter);
        vPager.setOffscreenPageLimit(2);
        vPager.setCurrentItem(0);
        vPager.setOnPageChangeListener(changeListener);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    private Thread thread;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread.interrupt(); // 已离开引导页，不再进入主页
        }
    }

    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int index) {
            setImageBackground(index);
            Log.e("LOG_TAG", "onPageSelected====" + index);
            currentSelect = index;
            // 到达最后一页后延时进入主页
            if (list != null && index == list.size() - 1) {
                // On the last index (3 with four pages), a new thread sleeps 2000 ms, then opens
                // MainActivity and finishes this screen. If the thread is interrupted during the
                // sleep, the InterruptedException skips both steps.
                thread = null;
                thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            } else {
                // Moving back to any earlier page interrupts the pending thread, cancelling the
                // switch. Interrupting a thread that has already finished has no effect.
                if (thread != null) {
                    thread.interrupt();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.e("LOG_TAG", "arg0====" + position + "arg1====" + positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * 设置底部小点选中状态
     */
    private void setImageBackground(int selectItems) {
        // Marks only the dot at selectItems as selected and resets all the others; an index
        // outside the array marks none.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.dot_select);
            } else {
                tips[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }
}
