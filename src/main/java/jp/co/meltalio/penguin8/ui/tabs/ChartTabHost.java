/*
 * Chart tab container built on LoginGatedFragment that supplies a new ChartFragment2 as its root
 * fragment.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import android.support.v4.app.Fragment;

import jp.co.meltalio.framework.p8.ui.screen.LoginGatedFragment;
import jp.co.meltalio.penguin8.ui.tabs.chart.ChartFragment2;

public class ChartTabHost extends LoginGatedFragment
{

	@Override
	protected Fragment createRootFragment()
	{
		return ChartFragment2.newInstance();
	}
}
