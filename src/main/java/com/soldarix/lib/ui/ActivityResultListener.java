/*
 * Receives activity results that BaseActivity forwards; the returned boolean is not read there.
 */
package com.soldarix.lib.ui;

import android.content.Intent;

public interface ActivityResultListener {
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
