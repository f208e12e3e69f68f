/*
 * Item holder for one menu tile: the constructor builds a centred ImageView padded 5 dp on each
 * side and makes it the root view, and each bind shows the drawable id that the tab returns from
 * getPosition.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.content.Context;
import android.widget.ImageView;

import com.soldarix.lib.date.DensityUtil;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.FragmentTab;

class MenuIconAdapter extends ItemViewHolder<FragmentTab> {

	final MenuFragment menuFragment;
	private ImageView iconView;

	public MenuIconAdapter(MenuFragment menuFragment,Context context) {
		super(context);
		this.menuFragment=menuFragment;
		iconView = new ImageView(context);
		int padding = DensityUtil.dpToPx(context, 5);
		iconView.setPadding(padding, padding, padding, padding);
		iconView.setScaleType(ImageView.ScaleType.CENTER);
		// 親の表示を設定
		setRootView(iconView);
	}

	@Override
	public void onBindItem(FragmentTab tab, int position) {
		iconView.setImageResource(tab.getPosition());
	}

}
