package com.soldarix.lib.helper.core;

import com.soldarix.lib.image.handler.ImageHandler;

/**
 * The helper a list fragment hands to its item binders (see ListDataAdapter).
 */
public interface DataHelper extends ImageHandler {
}
