package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hirose.financial.R;
import com.soldarix.lib.date.DensityUtil;

/**
 * Manages where the different parts of the chart body go.
 */
public class ChartLayoutHelper {

    private final Context context;
    private final ViewGroup contentArea;
    private final ViewGroup highLowArea;

    /**
     * The parent must contain chart_main and chart_highlow as children of a RelativeLayout,
     * because their params are cast.
     */
    public ChartLayoutHelper(Context context, ViewGroup parent) {
        this.context = context;
        this.contentArea = (ViewGroup) parent.findViewById(R.id.chart_main);
        this.highLowArea = (ViewGroup) parent.findViewById(R.id.chart_highlow);
    }

    /*
     * Aligns the chart and high/low areas to the bottom and places the view left of the high/low area
     */
    public void layoutBesideChart(View emptyNotice) {
        // Each layout method removes the rule the other one adds, so switching between them
        // repeatedly leaves no conflicting rules.
        alignBottom(this.contentArea);
        alignBottom(this.highLowArea);

        RelativeLayout.LayoutParams params = getParams(emptyNotice);
        params.addRule(RelativeLayout.LEFT_OF, R.id.chart_highlow);
        // 8 dp is converted to pixels for the screen density.
        params.rightMargin = DensityUtil.dpToPx(this.context, 8);
    }

    /*
     * Places the chart and high/low areas above the footer and lets the view use the full width
     */
    public void layoutFullWidth(View emptyNotice) {
        alignAboveFooter(this.contentArea);
        alignAboveFooter(this.highLowArea);

        RelativeLayout.LayoutParams params = getParams(emptyNotice);
        // A rule value of 0 removes the LEFT_OF anchor.
        params.addRule(RelativeLayout.LEFT_OF, 0);
        params.rightMargin = 0;
    }

    private static RelativeLayout.LayoutParams getParams(View view) {
        // A view outside a RelativeLayout makes this cast fail.
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    private static void alignBottom(View view) {
        RelativeLayout.LayoutParams params = getParams(view);
        // ABOVE is cleared so that it does not remain alongside the bottom alignment.
        params.addRule(RelativeLayout.ABOVE, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    private static void alignAboveFooter(View view){
        RelativeLayout.LayoutParams params = getParams(view);
        // Bottom alignment is cleared so that it does not pull the view below the footer.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.ABOVE, R.id.chart_footer);
    }
}
