/*
 * Assigns the confirmed value to its AmountInputPreference before calling persistValue, so the
 * owner already holds the new value when that call runs.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.penguin8.views.NumberInputListener;

class AmountInputListener implements NumberInputListener {

    final AmountInputPreference owner;

    AmountInputListener(AmountInputPreference owner) {
        this.owner = owner;
    }

    @Override
    public void onValueConfirmed(String value) {
        owner.value = value;
        owner.persistValue();
    }
}
