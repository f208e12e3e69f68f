/*
 * Runnable that the scroll helper posts with a delay to show its headers and footers.
 */
package com.soldarix.lib.widget;

class ShowTask implements Runnable
{
	final ScrollAnimationHelper owner;

	ShowTask(ScrollAnimationHelper helper)
	{
		this.owner = helper;
	}

	@Override
	public void run()
	{
		owner.show();
	}
}
