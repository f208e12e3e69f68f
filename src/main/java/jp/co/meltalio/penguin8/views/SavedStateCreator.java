/*
 * Parcelable creator that rebuilds a DatePicker.SavedState from a Parcel through its Parcel
 * constructor and allocates arrays of it.
 */
package jp.co.meltalio.penguin8.views;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<DatePicker.SavedState> {
	@Override
	public DatePicker.SavedState createFromParcel(Parcel in) {
		return new DatePicker.SavedState(in);
	}

	@Override
	public DatePicker.SavedState[] newArray(int size) {
		return new DatePicker.SavedState[size];
	}
}
