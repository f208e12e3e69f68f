package com.soldarix.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soldarix.lib.res.IdRes;
import com.soldarix.lib.res.LayoutRes;

/**
 * Toast showing its message in a custom mini layout.
 * The static helpers reuse a single shared instance.
 */
public class ToastHelper {

  /**
   * Shared by the static helpers. It is built from the first Context passed and kept until
   * cancelCurrent().
   */
  private static ToastHelper instance;

  // Uses the standard values from Toast.java
  public static final int LENGTH_SHORT=0;
  public static final int LENGTH_LONG=1;

  private Toast toast;
  private TextView messageView;
  
  
  public static void showResource(Context c,int resourceid) {
    showText(c,c.getString(resourceid));
  }
  
  public static void showResourceFor(Context c,int resourceid,int duration) {
    showTextFor(c,c.getString(resourceid),duration);
  }
  
  public static void showText(Context c,String message) {
    showTextFor(c,message,LENGTH_SHORT);
  }
  
  public static void showTextFor(Context c,String message,int duration) {
    // Once created, the instance is reused whatever Context later calls pass.
    if (instance==null) instance=new ToastHelper(c);
    instance.showMessageFor(message,duration);
  }

  public static void cancelCurrent() {
    if (instance!=null) {
      // Cancelling and dropping the instance makes the next static call build a fresh toast.
      instance.cancel();
      instance=null;
    }
  }
  
  public ToastHelper(Context c) {
    toast=new Toast(c);

    // Inflated without a parent; the toast supplies the window.
    View entryView=LayoutInflater.from(c).inflate(LayoutRes.toast_mini, null);
    messageView=(TextView)entryView.findViewById(IdRes.toast_message);
    messageView.setText("");
    toast.setView(entryView);
  }
  
  public void show() {
    toast.show();
  }

  /**
   * 
   * @param duration Use LENGTH_SHORT or LENGTH_LONG
   */
  public void setDuration(int duration) {
    toast.setDuration(duration);
  }
  
  /**
   * Sets the message to show in the Toast
   * @param message
   */
  public void setMessage(String message) {
    messageView.setText(message);
  }
  
  /**
   * Sets the mesage to show in the toast and shows the Toast with a specified duration.
   * 
   * @param message
   * @param duration Use LENGTH_SHORT or LENGTH_LONG
   */
  public void showMessageFor(String message,int duration) {
    // Duration and text are set before show so they apply to this showing.
    this.setDuration(duration);
    this.setMessage(message);
    toast.show();
  }
  
  public void cancel() {
    toast.cancel();
  }
  
  public void showMessage(String message) {
    setMessage(message);
    toast.show();
  }
  
}
