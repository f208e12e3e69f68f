package com.soldarix.lib.image.handler;

/**
 * What an {@link com.soldarix.lib.binding.adapter.ItemBinder ItemBinder} is handed to load the
 * images of the item it binds.
 */
public interface ImageHandler {
}
