/*
 * Listens to a list's scrolling, passes each event on to an optional outer listener, and slides
 * registered header views in or out from the top and footer views from the bottom. The direction
 * comes from changes in the first visible position: scrolling up shows the bars, and scrolling
 * down hides them unless the header spacer is still partly visible. A shared Handler re-posts
 * ShowTask after every scroll event seen while idle and on each return to idle, so the bars come
 * back one second after scrolling stops. Per-view ViewVisibilityListener entries let a new
 * animation cancel an opposite one still running.
 */
package com.soldarix.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ListView;

import com.soldarix.lib.animation.ViewVisibilityListener;
import com.soldarix.lib.animation2.SlideAnimations;

import java.util.ArrayList;
import java.util.Hashtable;

public class ScrollAnimationHelper implements AbsListView.OnScrollListener
{
	protected static final int    DIRECTION_DOWN = 0;
	protected static final int    DIRECTION_UP   = 1;
	// Id given to the header spacer so onScroll can recognise it as the first child
	protected static final int    HEADER_ID      = 1193046;
	protected static final long   HIDE_DELAY_MS  = 1000;
	protected static final int    NO_POSITION    = -1;

	protected Context                            context;
	/**
	 * Holds DIRECTION_DOWN, DIRECTION_UP or NO_POSITION, based on the last change in the first
	 * visible position.
	 */
	protected int                                direction      = -1;
	protected Handler                            handler;
	protected Hashtable<View, ViewVisibilityListener> headerAnimations;
	protected Hashtable<View, ViewVisibilityListener> footerAnimations;
	protected ArrayList<View>                    headers        = new ArrayList<View>();
	protected ArrayList<View>                    footers        = new ArrayList<View>();
	/**
	 * Arguments of the last animate call; animate returns early only when called twice in a row
	 * with the same pair.
	 */
	protected boolean                            isHeader       = false;
	protected boolean                            isShown        = false;
	protected int                                lastFirstVisible = 0;
	private AbsListView.OnScrollListener scrollListener;
	private int scrollState = SCROLL_STATE_IDLE;
	private Runnable showRunnable = new ShowTask(this);

	public ScrollAnimationHelper(Context context, AbsListView listView)
	{
		this(context, listView, NO_POSITION, NO_POSITION);
	}

	public ScrollAnimationHelper(Context context, AbsListView listView, int headerHeight, int footerHeight)
	{
		this.context = context;
		handler = new Handler();

		headerAnimations = new Hashtable<View, ViewVisibilityListener>();
		footerAnimations = new Hashtable<View, ViewVisibilityListener>();

		// This replaces any scroll listener already on the list; callers register their own
		// through setOnScrollListener instead.
		listView.setOnScrollListener(this);

		// Spacers are added only for a positive height on a ListView, so the two-argument
		// constructor adds none.
		if (headerHeight > 0)
		{
			View spacer = createHeaderSpacer(headerHeight);

			spacer.setId(HEADER_ID);

			if (listView instanceof ListView)
			{
				((ListView)listView).addHeaderView(spacer);
			}
		}

		if (footerHeight > 0)
		{
			View spacer = createFooterSpacer(footerHeight);

			if (listView instanceof ListView)
			{
				((ListView)listView).addFooterView(spacer);
			}
		}
	}

	protected View createHeaderSpacer(int height)
	{
		View spacer = new View(context);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);

		spacer.setLayoutParams(params);

		return spacer;
	}

	/**
	 * Header first, then footer: because the calls alternate, the repeat check in animate never
	 * skips either half of the pair.
	 */
	public void show()
	{
		animate(true, true);
		animate(true, false);
	}

	public void addHeader(View header)
	{
		if (!headers.contains(header))
		{
			headers.add(header);
		}
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener)
	{
		scrollListener = listener;
	}

	/**
	 * Only views whose isShown() differs from the target are animated, with a slide chosen by
	 * header or footer and by direction.
	 */
	protected void animate(boolean isShow, boolean isHeaderChange)
	{
		if ((isHeader == isHeaderChange) && (isShown == isShow))
		{
			return;
		}

		isHeader = isHeaderChange;
		isShown = isShow;

		ArrayList<View> views = isHeader ? headers : footers;
		Hashtable<View, ViewVisibilityListener> animations = isHeader ? headerAnimations : footerAnimations;

		for (View view: views)
		{
			if (view.isShown() != isShow)
			{
				Animation animation = null;

				if (isHeader)
				{
					animation = isShow ? SlideAnimations.slideInFromTop(context) : SlideAnimations.slideOutToTop(context);
				} else
				{
					animation = isShow ? SlideAnimations.makeInChildBottomAnimation(context) : SlideAnimations.slideOutToBottom(context);
				}

				ViewVisibilityListener vvl = animations.get(view);

				// A live animation already heading to the same visibility makes the whole method
				// return, leaving later views in the list for a later call.
				if ((vvl != null) && !vvl.isEnded() && (vvl.isVisible() == isShow))
				{
					return;
				} else
				{
					if ((vvl != null) && !vvl.isEnded() && (vvl.isVisible() != isShow))
					{
						vvl.cancel();
					}
				}

				// The new listener is stored per view so that a later opposite request can find
				// and cancel it.
				vvl = new ViewVisibilityListener(view, isShow, animation);

				animations.put(view, vvl);
				animation.setAnimationListener(vvl);
				view.startAnimation(animation);
			}
		}
	}

	protected View createFooterSpacer(int height)
	{
		View spacer = new View(context);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);

		spacer.setLayoutParams(params);

		return spacer;
	}

	public void hide()
	{
		animate(false, true);
		animate(false, false);
	}

	public void removeHeader(View header)
	{
		headers.remove(header);
		headerAnimations.remove(header);
	}

	/**
	 * Drops pending posts, the last-call state and the animation tracking, so the following show()
	 * animates every hidden view again.
	 */
	public void reset()
	{
		handler.removeCallbacksAndMessages(null);

		isHeader = false;
		isShown = false;

		headerAnimations.clear();
		footerAnimations.clear();

		show();
	}

	public void addFooter(View footer)
	{
		if (!footers.contains(footer))
		{
			footers.add(footer);
		}
	}

	/**
	 * Clears all views, the pending posts and the outer listener, and drops the context.
	 */
	public void release()
	{
		handler.removeCallbacksAndMessages(null);
		footers.clear();
		headers.clear();
		headerAnimations.clear();
		footerAnimations.clear();
		scrollListener = null;
		context = null;
	}

	public void removeFooter(View footer)
	{
		footers.remove(footer);
		footerAnimations.remove(footer);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if (scrollListener != null)
		{
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// Any scroll event cancels the pending show; it is posted again only when the list is
		// idle, so the delay restarts after each event.
		handler.removeCallbacks(showRunnable);

		if (scrollState == SCROLL_STATE_IDLE)
		{
			handler.postDelayed(showRunnable, HIDE_DELAY_MS);
		}

		// An unchanged first position returns at once, leaving lastFirstVisible as it is.
		if (firstVisibleItem > lastFirstVisible)
		{
			direction = DIRECTION_DOWN;
		} else if (firstVisibleItem < lastFirstVisible)
		{
			direction = DIRECTION_UP;
		} else
		{
			direction = NO_POSITION;

			return;
		}

		lastFirstVisible = firstVisibleItem;

		if ((direction == NO_POSITION) || (view.getChildCount() == 0))
		{
			return;
		}

		View firstChild = view.getChildAt(0);

		if (firstChild != null)
		{
			if (direction == DIRECTION_UP)
			{
				show();
			} else
			{
				int id = firstChild.getId();
				int height = firstChild.getHeight();
				int top = firstChild.getTop();

				// Example: for a spacer 120 tall, a top of -50 gives 50 < 120, so the header stays
				// shown; a top of -130 hides it.
				if (id == HEADER_ID)
				{
					if (Math.abs(top) < height)
					{
						show();
					} else
					{
						hide();
					}
				} else
				{
					hide();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		this.scrollState = scrollState;

		// On reaching idle, the direction is cleared and the show is scheduled one second out,
		// replacing any earlier post.
		if (scrollState == SCROLL_STATE_IDLE)
		{
			direction = NO_POSITION;

			handler.removeCallbacks(showRunnable);
			handler.postDelayed(showRunnable, HIDE_DELAY_MS);
		}

		// The outer listener is told after this helper has updated its own state.
		if (scrollListener != null)
		{
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
