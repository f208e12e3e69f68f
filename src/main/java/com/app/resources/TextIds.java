/*
 * Holds the single int constant license_text, fixed at 0x7f060000.
 */
package com.app.resources;

public final class TextIds {
    public static final int license_text = 0x7f060000;
}
