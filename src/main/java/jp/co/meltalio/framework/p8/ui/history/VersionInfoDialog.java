/*
 * Dialog showing the app's build date and version name, with an OK button that dismisses it. The
 * hosting activity is captured in onCreate and serves as the context for both text helpers and for
 * the layout inflation in onCreateView, so those must run after onCreate. Each helper swallows
 * failures and falls back to fixed text.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.StyleIds;
import com.soldarix.lib.resources.ViewIds;
import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VersionInfoDialog extends P8DialogFragment {
    private Context activity;
    private View rootView;
    private Button okButton;

    public static VersionInfoDialog newInstance() {
        return new VersionInfoDialog();
    }

    // Build date is taken from the timestamp of classes.dex inside the installed APK
    private String getBuildDate() {
        // If the APK cannot be read or has no classes.dex entry, this fallback is returned: the
        // version label string itself, not a date.
        String result = activity.getString(StringIds.dialog_version);
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo((activity).getPackageName(), 0);
            ZipFile zf = new ZipFile(appInfo.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            // Locale.US keeps the digits and separators fixed whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            result = sdf.format(ze.getTime());
            zf.close();
        } catch (Exception e) {
        }
        return result;
    }

    private String getVersionText() {
        // Returned only when the package lookup fails; otherwise the label and the version name
        // are joined with a space.
        String versionText = "1.0";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo((activity).getPackageName(), 0);
            String versionName = pInfo.versionName;
            versionText = getString(StringIds.dialog_version) + " " + versionName;
        } catch (Exception e) {
        }
        return versionText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // STYLE_NO_FRAME drops the standard dialog frame, so the inflated layout supplies its own.
        setStyle(STYLE_NO_FRAME, StyleIds.Theme_ProgressDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(LayoutIds.version_info_dialog, null);
        okButton = (Button) rootView.findViewById(ViewIds.version_infor_ok_btn);
        okButton.setOnClickListener(new DismissClickListener(this));
        ((TextView) rootView.findViewById(ViewIds.version_date)).setText(getBuildDate());
        ((TextView) rootView.findViewById(ViewIds.version_release)).setText(getVersionText());
        // A touch outside does not close the dialog; the OK button or Back does.
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }
}
