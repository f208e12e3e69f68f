/*
 * Orders order details by fill time minus placement time, shortest first. compare casts both
 * arguments to OrderDetail, so sorting any other type throws ClassCastException.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import java.util.Comparator;

import jp.co.meltalio.penguin8.model.OrderDetail;

class TimeDiffComparator implements Comparator{

	final RatesCallback owner;
	
	TimeDiffComparator(RatesCallback owner) {
		this.owner = owner;
	}

	// Orders by duration between placement and fill.
	public int compareDuration(OrderDetail lhs, OrderDetail rhs) {

		long lhson = (lhs.filledAt.getTime() - lhs.placedAt.getTime());
		long rhson = (rhs.filledAt.getTime() - rhs.placedAt.getTime());

		// Compares explicitly instead of subtracting, since a long difference cast to int could
		// overflow.
		return lhson < rhson ? -1 : (lhson == rhson ? 0 : 1);

	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDuration((OrderDetail) lhs, (OrderDetail) rhs);
	}

	
}
