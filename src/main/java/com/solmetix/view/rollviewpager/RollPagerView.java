/*
 * Auto-advancing banner: a RelativeLayout holding a ViewPager, with a HintView pinned
 * bottom-centre. The play runnable moves one page forward every delay milliseconds on a Handler. A
 * touch pauses it, lifting the finger or attaching restarts it, and detaching stops it. With a
 * LoopPagerAdapter the pager holds many copies of the real pages, so dataSetChanged jumps to the
 * middle copy and the indicator shows the position modulo the real count.
 */
package com.solmetix.view.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.solmetix.view.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

/**
 * 自动轮播的ViewPager，底部带页码指示。
 */
public class RollPagerView extends RelativeLayout {
	private ViewPager mViewPager;
	private PagerAdapter mAdapter;
	private HintView mHintView;
	private int delay;
	private Handler handler = new Handler();
	private Runnable play = new Runnable() {
		@Override
		public void run() {
			// Advances only when there are two or more pages, but reposts itself either way.
			if (mAdapter != null && mAdapter.getCount() > 1) {
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			}
			handler.postDelayed(this, delay);
		}
	};

	public RollPagerView(Context context) {
		this(context, null);
	}

	public RollPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (mHintView != null && getRealCount() > 0) {
					// With 3 real pages, position 1502 marks indicator 2.
					mHintView.setCurrent(position % getRealCount());
				}
			}
		});
	}

	/** 翻页动画的时长，通过替换ViewPager的mScroller实现 */
	public void setAnimationDurtion(final int during) {
		try {
			// Replaces ViewPager's private mScroller by reflection. If the field is not found, the
			// exception is printed and the default animation stays.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(mViewPager, new Scroller(getContext(), new AccelerateDecelerateInterpolator()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					// Ignores the duration ViewPager asks for and uses during instead.
					super.startScroll(startX, startY, dx, dy, during);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 自动翻页的间隔，0为不自动翻页 */
	public void setPlayDelay(int delay) {
		this.delay = delay;
		startPlay();
	}

	public void setAdapter(PagerAdapter adapter) {
		mAdapter = adapter;
		mViewPager.setAdapter(adapter);
		dataSetChanged();
	}

	public void setHintView(HintView hintView) {
		if (mHintView != null) {
			// hintView is cast to View, so it must be one; the old indicator is removed first so
			// only one is attached.
			removeView((View) mHintView);
		}
		mHintView = hintView;
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView((View) hintView, params);
		dataSetChanged();
	}

	/** LoopPagerAdapter数据变化时调用：回到中间的第一页，重建页码指示 */
	public void dataSetChanged() {
		int real = getRealCount();
		if (real > 1) {
			// real * (count / real / 2) is a multiple of real near the middle, so it shows real
			// page 0: 3 real pages give count 3000 and item 1500.
			mViewPager.setCurrentItem(real * (mAdapter.getCount() / real / 2), false);
		}
		if (mHintView != null) {
			mHintView.initView(real);
		}
	}

	private int getRealCount() {
		if (mAdapter instanceof LoopPagerAdapter) {
			return ((LoopPagerAdapter) mAdapter).getRealCount();
		}
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	private void startPlay() {
		handler.removeCallbacks(play);
		if (delay > 0) {
			handler.postDelayed(play, delay);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 手指按下时暂停，抬起后重新计时
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			handler.removeCallbacks(play);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			startPlay();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startPlay();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the Handler from driving the pager once the view is off the window.
		handler.removeCallbacks(play);
		super.onDetachedFromWindow();
	}
}
