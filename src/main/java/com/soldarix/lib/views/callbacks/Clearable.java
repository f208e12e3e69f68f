/*
 * Callback contract for objects that can reset their own content through clear().
 */
package com.soldarix.lib.views.callbacks;

public interface Clearable
{
    void clear();
}
