/*
 * Receives, from QuoteManager.notifyError, the loader that failed and its error flag.
 */
package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.service.BaseService;

public interface ErrorListener {
    void onError(BaseService<?, ?> service, Flag flag);
}
