package jp.co.meltalio.penguin8.ui;

/**
 * This class holds the R.drawable identifiers for the padlock icons.
 */
public class PadlockIcons {
	/*
	 * The locking button will need a padlock for each of it's behavior states.
	 */
	public final int lockIcon;
	/*
	 * This is 10 second count down for an action.
	 */
	public final int timingIcon;
	/*
	 * First levels of unlocking allow for a permanent interaction state.
	 */
	public final int permanentIcon;

	/**
	 * Each argument is an R.drawable id, taken in the order lock, timing, permanent, as the
	 * Constants call sites pass them.
	 */
	public PadlockIcons(final int lockIcon, final int timingIcon,
			final int permanentIcon) {
		this.lockIcon = lockIcon;
		this.timingIcon = timingIcon;
		this.permanentIcon = permanentIcon;
	}

	/**
	 * A null state throws NullPointerException from the switch. Any unmatched value falls back to
	 * lockIcon.
	 */
	public int iconFor(LockState state) {
        int icon;
        switch (state)
        {
            case LOCK:
                icon = this.lockIcon;
                break;
            case UNLOCK_TIMING:
                icon = this.timingIcon;
                break;
            case UNLOCK_PERMANENTLY:
                icon = this.permanentIcon;
                break;
            default:
                icon = this.lockIcon;
                break;
        }
        return icon;
    }
}
