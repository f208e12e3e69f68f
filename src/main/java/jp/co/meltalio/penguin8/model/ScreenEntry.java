package jp.co.meltalio.penguin8.model;

/**
 * One start-up screen choice of ScreenMenuAdapter: the screen code (tab index, 4 for a menu screen,
 * -1 for the last screen), its English title and the screen class, or null for a tab root.
 */
public class ScreenEntry {

	private final int code;
	private final String title;
	private final Class<?> targetClass;

	public ScreenEntry(int code, String title, Class<?> targetClass) {
		this.code = code;
		this.title = title;
		this.targetClass = targetClass;
	}

	public int getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}
}
