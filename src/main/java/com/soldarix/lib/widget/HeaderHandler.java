/*
 * Animates a HeaderView's height by posting messages to the view's handler; each message sets the
 * height, then sends the next value, shrunk by a tenth of its distance to the target.
 */
package com.soldarix.lib.widget;

import android.os.Handler;
import android.os.Message;

class HeaderHandler extends Handler
{
	final HeaderView owner;

	HeaderHandler(HeaderView headerView)
	{
		this.owner = headerView;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		int targetHeight = 0;

		switch (msg.what)
		{
		case 0:
			targetHeight = owner.maxHeight;
			break;

		case 1:
			targetHeight = 0;
			break;
		}

		if (msg.arg1 >= targetHeight)
		{
			owner.setHeaderHeight(msg.arg1);

			// Example: from 100 toward 0 the steps are 90, 81, and so on; once the gap is under
			// 10, it steps by one until the value drops below the target.
			int delta = (msg.arg1 - targetHeight) / 10;

			if (delta == 0)
			{
				owner.handler.sendMessage(owner.handler.obtainMessage(msg.what,msg.arg1 - 1,0));
			} else
			{
				owner.handler.sendMessage(owner.handler.obtainMessage(msg.what,msg.arg1 - delta,0));
			}
		}
	}
}
