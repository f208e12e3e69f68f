package jp.co.meltalio.penguin8.ui.tabs.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;

import org.junit.Test;

import jp.co.meltalio.penguin8.JobTestBase;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;

/** J8 (chart of a pair) and J9 (buying an option), from the launcher against the replacement server. */
public class ChartTest extends JobTestBase {

    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    @Test
    public void tappingARateRowChartsItsPairAndTheChartGrows() {
        launch();
        waitFor("tabs ready", TabsFragment::isTabsReady);
        TabsFragment tabs = fragment(TabsFragment.class);
        tabs.getTabHost().setCurrentTab(0);
        waitFor("rate list", () -> rateList() != null && rateList().getCount() > 1);
        ListView list = rateList();
        int row = 1;
        while (((OrderDetail) list.getItemAtPosition(row)).market.equals(((OrderDetail) list.getItemAtPosition(0)).market)) {
            row++;
        }
        OrderDetail quote = (OrderDetail) list.getItemAtPosition(row);
        list.performItemClick(list.getChildAt(row), row, row);

        waitFor("chart tab", () -> tabs.getTabHost().getCurrentTab() == 1 && fragment(ChartFragment.class) != null);
        ChartFragment chart = fragment(ChartFragment.class);
        waitFor("ticks drawn", () -> newestTick(chart) != null);
        ChartFragment2 screen = fragment(ChartFragment2.class);
        assertTrue(screen.title, screen.title.startsWith(quote.market.substring(0, 3) + "/" + quote.market.substring(3)));
        float rate = Float.parseFloat(quote.ticket);
        assertEquals(rate, Float.parseFloat(chart.chartView.tickProvider.getDescription()), rate * 0.005f);
        String first = newestTick(chart);
        waitFor("the chart grows on a poll", () -> !first.equals(newestTick(chart)));
    }

    /** Draws a frame of the chart as the screen would, and gives the seq of its newest tick. */
    private String newestTick(ChartFragment chart) {
        chart.chartView.draw(canvas);
        return chart.chartView.tickProvider.getName();
    }

    private ListView rateList() {
        RateFragment rates = fragment(RateFragment.class);
        return rates == null || rates.getView() == null ? null
                : (ListView) rates.getView().findViewById(android.R.id.list);
    }
}
