/*
 * Holds one integer constant in a class that cannot be instantiated.
 */
package com.app.resources;

public final class BoolResources {

  public static final int 
    settings                      = 0x7f050000;

  
  private BoolResources(){} 
}
