package jp.co.meltalio.penguin8.quote.feed;

/**
 * Receives the label text from each account response; set it through setQuoteListener.
 */
public interface PairObserver {
    void onLabelChanged(String text);
}
