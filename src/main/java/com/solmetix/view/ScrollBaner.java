/*
 * Inflates a one-line news layout and cycles its text view through a list of strings in a
 * two-phase loop that posts itself on a Handler every 3 seconds. In one phase the view gets an
 * item's text and slides from its rest position up by offsetY. In the other phase the text is set
 * to the next item, which slides up from offsetY below into place. So each item slides in and then
 * out. startScroll and stopScroll start and end the loop, and setList can swap the strings between
 * ticks.
 */
package com.solmetix.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmetix.R;

import java.util.List;

public class ScrollBaner extends LinearLayout {

  private LinearLayout mLinearlayout;
  private TextView mBannerTV1;

  private Handler handler;

  private boolean isShow;
  private int position = 0;
  private int startY1;
  private int endY1;
  private Runnable runnable;
  private List<String> list;

  /**
   * Slide distance in pixels, used as the translationY offset.
   */
  private int offsetY = 100;


  public ScrollBaner(Context context) {
    this(context, null);
  }

  public ScrollBaner(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScrollBaner(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View view = LayoutInflater.from(context).inflate(R.layout.layout_news,this);
    mBannerTV1 = (TextView) view.findViewById(R.id.tv_homepage_news_content);
    mLinearlayout = (LinearLayout) view.findViewById(R.id.ll_homepage_news);
    // Bound to the looper of the thread that builds the view, so each tick runs there.
    handler = new Handler();
    runnable = new Runnable() {
        @Override
        public void run() {
          isShow = !isShow;
          // This wrap runs before any get. For example, with 3 items, showing index 2 leaves
          // position at 3, and this resets it to 0; so does a shorter list from setList.
          if (list != null && position >= list.size()) {
            position = 0;
          }
          if (list != null && list.size() > 0) {
            // The show phase takes the item and advances position; the hide phase shows the next
            // item without advancing, and the following show phase reuses that same text.
            if (isShow) {
              mBannerTV1.setText(list.get(position++));
            } else {
              mBannerTV1.setText(list.get(position));
            }
          }

          // With offsetY 100, a show phase animates translationY from 0 to -100 and a hide phase
          // from 100 to 0.
          startY1 = isShow ? 0 : offsetY;
          endY1 = isShow ? -offsetY : 0;
          ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY1, endY1)
                           .setDuration(3000)
                           .start();
          // The 3000 ms repost matches the animation length, so each slide ends as the next tick
          // starts.
          handler.postDelayed(runnable, 3000);
        }
    };
  }

  public List<String> getList() {
    return list;
  }

  public void setList(List < String > list) {
    // Later ticks read this list, and the wrap check resets position if the new list is shorter.
    this.list = list;
  }

  /**
   * 开始滚动任务
   */
  public void startScroll() {
    // Each call restarts the one self-reposting chain. stopScroll removes every pending post of
    // this runnable.
    handler.removeCallbacks(runnable);
    handler.post(runnable);
  }

  /**
   * 停止滚动任务
   */
  public void stopScroll() {
    // Only pending ticks are removed; an animation that has already started runs to its end.
    handler.removeCallbacks(runnable);
  }
}
