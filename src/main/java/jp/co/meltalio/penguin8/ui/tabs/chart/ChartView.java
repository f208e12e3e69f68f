/*
 * Draws the price chart by delegating to a PriceChart tick provider. On construction it passes a
 * ChartDataListener to the QuoteManager and asks it to load channels, so rate samples arrive in
 * priceSamples. The owning ChartFragment supplies history and speed. onDraw sizes the drawing area
 * and passes history, samples and the selected quote to the provider, and it hides the owner's
 * progress bar once the history reports data.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import jp.co.meltalio.penguin8.model.PriceHistory;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.model.TimedValue;
import jp.co.meltalio.penguin8.quote.feed.ListObserver;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

import java.util.ArrayList;

/**
 * View that draws the price chart.
 */
public class ChartView extends View {

    /**
     * Kept for the display metrics read in onDraw.
     */
    Context context;

    public int gridLeft;

    public int gridTop;

    public int gridRight;

    public int gridBottom;

    /**
     * Data for the chart
     */
    private PriceHistory chartData;

    private ArrayList<TimedValue> indicators;

    /**
     * Receive notifications when this item's rendering needs to be updated
     */
    private ChartListener updateListener;

    /**
     * This supplies existing data to the UI
     */
    public PriceChart tickProvider;

    /**
     * The drawing tool
     */
    private Paint linePaint;

    /**
     * The fragment generating the chart
     */
    ChartFragment owner;
    /**
     * Latest rate samples delivered by the service
     */
    ArrayList<RateRecord> priceSamples;

    /**
     * Listen for changes to the global data store
     */
    private ListObserver serviceListener;

    /**
     * Builds a new PriceChart with the listener currently held, which is how a listener stored by
     * setUpdateListener reaches the provider.
     */
    public void resetTickProvider(Context context) {
        this.tickProvider = new PriceChart(context, updateListener);
    }

    /**
     * An instance of a chart.
     *
     * @param context: :class:`Context` of the view
     * @param owner: :class:`ChartFragment` hosting the chart
     */
    public ChartView(Context context, ChartFragment owner) {
        super(context);
        this.owner = owner;
        this.linePaint = new Paint();
        this.linePaint.setColor(0xff0000FF);
        this.linePaint.setStrokeWidth(5.0f);
        this.tickProvider = new PriceChart(context, updateListener);
        this.context = context;

        // Each new ChartView hands its own ChartDataListener to setSecondListener and then loads
        // channels.
        QuoteManager manager = (QuoteManager) this.owner.getP8WebServiceManager();
        this.serviceListener = new ChartDataListener(this);
        manager.setSecondListener(this.serviceListener);
        manager.loadChannels();
    }

    public void setIndicators(ArrayList<TimedValue> indicators) {
        this.indicators = indicators;
    }

    public void setChartData(PriceHistory history) {
        this.chartData = history;
    }

    public TickDataProvider getTickDataProvider() {
        return this.tickProvider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size starts as the canvas size. It is reduced only when the canvas matches the full
        // display, which is detected by comparing against the display metrics.
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        boolean portrait = context.getResources().getDisplayMetrics().widthPixels
                < context.getResources().getDisplayMetrics().heightPixels;
        int fullWidth = context.getResources().getDisplayMetrics().widthPixels;
        int fullHeight = context.getResources().getDisplayMetrics().heightPixels;

        if (canvas.getWidth() == fullWidth && canvas.getHeight() == fullHeight) {
            // Integer division applies. A 1080×1920 portrait canvas gives 216×4−10 = 854 wide and
            // 274×3 = 822 high. A 1920×1080 landscape canvas gives 384×4 = 1536 and 270×3 = 810.
            if (portrait) {
                width = (width / 5) * 4 - 10;
                height = (height / 7) * 3;
            } else {
                width = (width / 5) * 4;
                height = (height / 4) * 3;
            }
        }

        QuoteManager manager = (QuoteManager) this.owner.getP8WebServiceManager();
        // Nothing is drawn when the history is null or has no points.
        boolean dataLoaded = this.chartData != null && this.chartData.getPoints().size() > 0;

        if (dataLoaded) {
            // The chart is drawn when the history is not flagged as loaded, and drawn again when
            // it reports data; only the second case hides the progress bar.
            if (!this.chartData.isLoaded) {
                // The provider receives 25 pixels less than the computed width.
                this.tickProvider.drawChart(
                        canvas,
                        this.chartData,
                        width - 25,
                        height,
                        portrait,
                        this.owner.getSpeed(),
                        this.priceSamples,
                        manager.getSelectedQuote());
            }
            if (this.chartData.hasData) {
                this.tickProvider.drawChart(
                        canvas,
                        this.chartData,
                        width - 25,
                        height,
                        portrait,
                        this.owner.getSpeed(),
                        this.priceSamples,
                        manager.getSelectedQuote());
                this.owner.hideProgressBar();
            }
        }
    }

    /**
     * Only stores the listener; a provider built earlier keeps the one it was given until
     * resetTickProvider runs.
     */
    public void setUpdateListener(ChartListener updateListener) {
        this.updateListener = updateListener;
    }

}
