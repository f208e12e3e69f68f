/*
 * Full-screen splash dialog fragment that TabsFragment shows while startup requests run.
 * onCreateView inflates the splash layout, removes the title, blocks cancelling, and keeps the
 * root view and progress bar in fields. fadeOut and setProgressVisible use those fields, so both
 * may be called only after the view exists. fadeOut runs a 600 ms alpha animation, and
 * FadeOutListener dismisses the dialog when it ends.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

import com.hirose.financial.R;

@SuppressLint("InlinedApi")
public class SplashDialog extends DialogFragment {

    Context context;
    View rootView;
    DialogInterface dialogInterface;
    ProgressBar progressBar;


    public void fadeOut() {

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(600);
        rootView.setAnimation(anim);
        rootView.startAnimation(anim);
        anim.setAnimationListener(new FadeOutListener(this));
    }

    /**
     * True hides the bar but keeps its layout space, and false shows it. The error and upgrade
     * dialogs pass true, and retry passes false.
     */
    public void setProgressVisible(boolean invisible) {
        if(invisible) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.splash_screen, null);
        // The window feature must be requested before content is added, which is why it is set
        // here while the view is built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.splash_progress_bar);


        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }



}
