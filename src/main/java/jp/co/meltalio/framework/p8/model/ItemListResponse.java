package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * A paged list of RouteRecord entries, filled by parse. page stays -1 until a parse reaches the
 * page field.
 */
public class ItemListResponse extends TwoPartRecord {

	private static final long serialVersionUID = 1L;
	private Integer page = -1;
	private List<RouteRecord> items = new ArrayList<RouteRecord>();
	
	public ItemListResponse() {

	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setItems(List<RouteRecord> items) {
		this.items = items;
	}

	public List<RouteRecord> getItems() {
		return items;
	}

	/**
	 * Expected layout: fields[1] holds comma-separated page values, and only the first is kept.
	 * fields[2] is the entry count, and entries start at fields[3]. A bad number or a count past
	 * the array end is caught and gives false.
	 */
	@Override
	public Boolean parse(String res) {
		try {
			StringCipher sc = new StringCipher();
			String[] fields = sc.parseResponse(res);
			// 戻り値チェック
			if (!super.parse(res)) {
				return false;
			}
			// エラーの場合
			if (!TextUtils.isEmpty(this.getFirstPart())) {
				return true;
			}
			// エラーチェック
			if (fields.length > 2) {
				// ページ
				String[] pages = fields[1].split(",", -1);
				setPage(Integer.parseInt(pages[0]));
				// 配列の解析
				int offset = 3, count = Integer.parseInt(fields[2]);
				// Entries are appended and never cleared here. A second parse adds to the earlier
				// ones, and a failing entry leaves the earlier ones in place.
				for (int i = 0; i < count; i += 1, offset += 1) {
					RouteRecord route = new RouteRecord();
					if (!route.parse(fields[offset])) {
						return false;
					}
					items.add(route);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
}
