/*
 * Shows a list of drawable resource ids as ViewPager pages, with one RadioButton per page in a
 * RadioGroup that marks the current page. Construct it, then call initMyBanner once. That call
 * builds the pages and indicators, sets the adapter and scroll listener, and starts a Timer. flag
 * selects the page layout and behaviour: with 0 the timer jumps back to page 0 when the last page
 * is showing. With 1, tapping a page finishes the hosting Activity. Timer ticks run on a
 * background thread, so they only post messages to handler, which moves the pager on handler's own
 * thread.
 */
package com.bx.wuliu.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bx.frame.BxBitmap;
import com.bx.wuliu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyBanner {

	Context context;
	ViewPager viewPager;
	RadioGroup radioGroup;
	List<Integer> list;
	BxBitmap bitMap;
	/**
	 * The constructor always overwrites this, so the -1 default never takes effect.
	 */
	private int flag = -1;
	private int position;
	private Timer timer;
	public MyBanner(ViewPager vp, RadioGroup rg, List<Integer> list,
			Context context,int flag,int position) {
		this.viewPager = vp;
		this.radioGroup = rg;
		this.list = list;
		this.context = context;
		bitMap = new BxBitmap();
		this.flag = flag;
		this.position = position;
	}

	public void initMyBanner() {
		List<View> vs = new ArrayList<View>();
		if (context != null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			for (int i = 0; i < list.size(); i++) {
				if (flag == 0) {
					// vs grows by exactly one view per pass, so vs.get(i) is always the view just
					// inflated here.
					vs.add(inflater.inflate(R.layout.ui_banner, null));
					ImageView img = (ImageView) vs.get(i).findViewById(
							R.id.ivBanner);
					img.setImageResource(list.get(i));
				} else {
					vs.add(inflater.inflate(R.layout.ui_banner2, null));
					ImageView img = (ImageView) vs.get(i).findViewById(
							R.id.ivBanner);
					img.setImageResource(list.get(i));
				}
				RadioButton tempButton = new RadioButton(context);
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.point_selector);
				// setCompoundDrawables draws using the drawable's own bounds, so without this
				// 15x15 px box the indicator dot would have no size.
				drawable.setBounds(0, 0, 15, 15);
				// Hides the stock radio circle so that only the top drawable shows.
				tempButton.setButtonDrawable(android.R.color.transparent);
				tempButton.setCompoundDrawables(null, drawable, null, null);
				tempButton.setPadding(6, 0, 6, 0);

				// The id equals the page index, which is how onPageScrolled finds the indicator
				// with findViewById(page).
				tempButton.setId(i);
				try {
					radioGroup.addView(tempButton);
				} catch (Exception e) {
				}
			}
		}

		try {
			// With a null context or an empty list no adapter is set, but the listener and the
			// timer are still installed.
			if (vs.size() > 0) {
				viewPager.setAdapter(new BannerAdapter(vs));
				viewPager.setCurrentItem(this.position);
			}
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					// arg0 is the leftmost visible page; when swiping from page 1 to 2 it stays 1
					// until page 2 fully settles. Checking a button unchecks the rest of the
					// RadioGroup.
					RadioButton tempButton = (RadioButton) radioGroup
							.findViewById(arg0);
					if (tempButton != null) {
						tempButton.setChecked(true);
						tempButton.setWidth(50);
					}
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
			timer = new Timer();
			// The first run comes after 1 s, then one every 4 s.
			timer.schedule(tast, 1000, 4000);
		} catch (Exception e) {
		}

	}

	// Jumps back to the first page once the last one is reached; ends with the hosting screen
	TimerTask tast = new TimerTask() {
		@Override
		public void run() {
			if (context instanceof Activity && ((Activity) context).isDestroyed()) {
				timer.cancel();
				return;
			}
			// Example with 3 pages: on page 2, 2+1 == 3, so arg1 = 1000 is posted and the pager
			// returns to page 0. On other pages nothing is posted.
			if (flag == 0) {
				if (viewPager.getCurrentItem() + 1 == list.size()
						) {
					Message message = new Message();
					message.arg1 = 1000;
					handler.sendMessage(message);
				}
			}

		}
	};

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs MyBanner, so
	 * construction must happen on a Looper thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1000:
				viewPager.setCurrentItem(0);
				break;
			case 2000:
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The page views are all built up front and reused. isViewFromObject uses identity because
	 * instantiateItem returns the view itself as its key.
	 */
	class BannerAdapter extends PagerAdapter {
		private List<View> vs;

		public BannerAdapter(List<View> vs) {
			this.vs = vs;
		}

		@Override
		public int getCount() {
			return vs.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(vs.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(vs.get(position));
			// When flag is 1, context must be an Activity for this cast to succeed.
			vs.get(position).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (flag == 1) {
						Activity activity = (Activity) context;
						activity.finish();
					}
				}
			});
			return vs.get(position);
		}

	}

}
