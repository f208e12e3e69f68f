package jp.co.meltalio.penguin8.ui.tabs.chart;

/**
 * code is sent with the order as its level; NONE has no code.
 */
enum PriceLevel {
	// High price level
	HIGH("01"),
	// Low price level
	LOW("02"),
	// No price level selected
	NONE(null);

	public final String code;

	PriceLevel(String code) {
		this.code = code;
	}
}
