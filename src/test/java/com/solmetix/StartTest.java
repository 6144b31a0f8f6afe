/*
 * Starts at the guide screen, checks it has 4 pages and 4 indicator views, and moves to the last
 * page. The Intent next() gives must open MainActivity, and that Intent then opens the home
 * screen, which fills in loan and rental figures.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.solmetix.activity.GuideActivity;
import com.solmetix.activity.MainActivity;

import org.junit.Test;

/** J1: the app starts from its launcher; the guide leads into the home tab, filled from the server. */
public class StartTest extends AppTest {

	@Test
	public void guidePagesLeadToTheHomeTab() {
		GuideActivity guide = open(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_launcher);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, ((LinearLayout) guide.findViewById(R.id.viewGroup)).getChildCount());
		System.out.println("guide: " + pager.getAdapter().getCount() + " pages");
		// Index 3 is the last of the 4 pages, where the next() step below is expected to yield the
		// Intent for MainActivity.
		pager.setCurrentItem(3);
		Intent main = next(guide);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		MainActivity home = open(MainActivity.class, main);
		// The home figures are read only once the loan rate is no longer empty.
		await(() -> !text(home, R.id.tv_homepage_diya_rate).isEmpty());
		System.out.println("home: news " + text(home, R.id.tv_homepage_news_content) + "; loan " + text(home, R.id.tv_homepage_diya_rate) + "% "
				+ text(home, R.id.tv_homepage_diya_limit) + " months; rental "
				+ text(home, R.id.tv_homepage_youxuan_rate) + "% " + text(home, R.id.tv_homepage_youxuan_limit)
				+ " months, " + text(home, R.id.tv_homepage_youxuan_left) + " left");
		assertEquals("12.0", text(home, R.id.tv_homepage_diya_rate));
		assertTrue(text(home, R.id.tv_homepage_youxuan_left).length() > 0);
	}
}
