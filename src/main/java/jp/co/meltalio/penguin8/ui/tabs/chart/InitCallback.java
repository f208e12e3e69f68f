/*
 * Init callback that ChartFragment2 attaches to its rate header; onFragmentInit does nothing, so
 * header initialization triggers no action.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.os.Bundle;
import android.view.View;

import com.soldarix.lib.fragment.InitFragmentCallback;

class InitCallback implements InitFragmentCallback {

    final ChartFragment2 fragment;

    InitCallback(ChartFragment2 frag) {
        this.fragment = frag;
    }

    @Override
    public void onFragmentInit(Bundle arguments, View view) {
    }
}
