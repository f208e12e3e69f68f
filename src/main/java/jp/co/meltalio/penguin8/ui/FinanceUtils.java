/*
 * Static helpers shared by the UI. Option values come from blackScholesValue, which uses
 * normalCdf: a lookup table plus Boole's-rule integration of normalPdf. Other helpers format
 * numbers, rates, dates and signed changes, and map currency codes to flags and symbols. The
 * dialog helpers share static state: showConfirmDialog stores the dialog it builds in
 * currentDialog, and dialogShowing and dialogsSuppressed decide whether it is shown.
 * DialogShowingListener updates dialogShowing. setDialogListener can only run after
 * showConfirmDialog has stored a dialog.
 */
package jp.co.meltalio.penguin8.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hirose.financial.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.penguin8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.penguin8.ui.dialog.ConfirmListener;

public class FinanceUtils {

    /**
     * Latest dialog built by showConfirmDialog, kept even when it was not shown; setDialogListener
     * acts on it.
     */
    private static ConfirmDialog currentDialog;

    public static boolean enabled;

    /**
     * Set by MainActivity when a language change restarts it; TabsFragment rebuilds its tabs once
     * and clears it.
     */
    public static boolean isOnCreate = false;

    /**
     * Guard for showConfirmDialog, package-private so DialogShowingListener can write the dialog's
     * result into it.
     */
    static boolean dialogShowing = false;

    // Standard normal CDF values for x = 0.0, 0.1, ..., 8.0
    private static double[] cdfTable = new double[] { 0.5, 0.539827837277029, 0.579259709439103, 0.617911422188953,
						      0.655421741610324, 0.691462461274013, 0.725746882249926,
						      0.758036347776927, 0.788144601416603, 0.81593987465324,
						      0.841344746068543, 0.864333939053617, 0.884930329778292,
						      0.90319951541439, 0.919243340766229, 0.933192798731142,
						      0.945200708300442, 0.955434537241457, 0.964069680887074,
						      0.971283440183998, 0.977249868051821, 0.982135579437183,
						      0.986096552486501, 0.989275889978324, 0.991802464075404,
						      0.993790334674224, 0.995338811976281, 0.996533026196959,
						      0.997444869669572, 0.998134186699616, 0.99865010196837,
						      0.999032396786782, 0.999312862062084, 0.999516575857616,
						      0.999663070734323, 0.999767370920964, 0.999840891409842,
						      0.999892200266523, 0.999927651956075, 0.999951903655982,
						      0.999968328758167, 0.999979342493088, 0.999986654250984,
						      0.999991460094529, 0.999994587456092, 0.999996602326875,
						      0.999997887545298, 0.999998699192546, 0.999999206671848,
						      0.999999520816723, 0.999999713348428, 0.999999830173259,
						      0.999999900355737, 0.99999994209866, 0.999999966679551,
						      0.999999981010438, 0.99999998928241, 0.999999994009629,
						      0.999999996684254, 0.999999998182492, 0.999999999013412,
						      0.999999999469658, 0.999999999717684, 0.999999999851177,
						      0.999999999922311, 0.99999999995984, 0.999999999979442,
						      0.999999999989579, 0.999999999994769, 0.9999999999974,
						      0.99999999999872, 0.999999999999376, 0.999999999999699,
						      0.999999999999856, 0.999999999999932, 0.999999999999968,
						      0.999999999999985, 0.999999999999993, 0.999999999999997,
						      0.999999999999999, 0.999999999999999 };
    
    /**
     * Precomputed normalisation constant for normalPdf.
     */
    private static double sqrtTwoPi = Math.sqrt(2 * Math.PI);
    /**
     * Number of Boole's-rule panels normalCdf uses between the table point and x; each panel has
     * four subintervals.
     */
    private static int integrationSteps = 4;
    /**
     * When true, showConfirmDialog skips dialogs that have a non-null caller; dialogs with a null
     * caller still appear.
     */
    private static boolean dialogsSuppressed = false;

    public static double normalPdf(double z)
    {
        // Standard normal density, for example z = 0 gives 1 / 2.5066, about 0.3989.
        return Math.exp(-z * z / 2.0D) / sqrtTwoPi;
    }

    public static double netOptionValue(double volume, double payout, double productDividendRate, String putCallFlag,
                                        double level, double initialReferenceRate, double domesticInterestRate, double foreignInterestRate,
                                        double volatility, Date valueDate, Date expiryDate) {
        // productDividendRate goes into blackScholesValue's payout slot, while this method's
        // payout only scales the result below.
        double bsValue = blackScholesValue(volume, productDividendRate, putCallFlag, level, initialReferenceRate, domesticInterestRate, foreignInterestRate, volatility, valueDate, expiryDate);

        // Clamped at zero, so a bsValue of 100 with payout 0.2 gives 80, and payout 1.5 gives 0
        // instead of -50.
        return Math.max(bsValue * (1.0D - payout), 0.0D);
    }

    public static double blackScholesValue(double volume, double payout, String putCallFlag, double level, double initialReferenceRate,
                                           double domesticInterestRate, double foreignInterestRate, double volatility, Date valueDate, Date expiryDate) {
        double premium = 0.0D;

        // At or after expiry, the result is settled from level against initialReferenceRate, not
        // from the formula.
        if (valueDate.getTime() >= expiryDate.getTime()) {
            if (level == initialReferenceRate){
                premium = volume; /* Only premium returned */
            } else if (((putCallFlag.equalsIgnoreCase("01")) && (level > initialReferenceRate))
                    || ((putCallFlag.equalsIgnoreCase("02")) && (level < initialReferenceRate))) {
                // Flag "01" pays when level is above the reference and "02" when below; any other
                // flag falls to 0 unless the rates are equal.
                premium = volume;
                premium *= (1 + payout);
            } else
                premium = 0.0;
        } else {
            // For example, 5 days of milliseconds gives 5 / 250 = 0.02.
            double t = (expiryDate.getTime() - valueDate.getTime()) / 1000.0D / 60.0D / 60.0D / 24.0D / 250.0D; /* Time to expiry in days divided by 250 */
            // Only foreignInterestRate enters d1; domesticInterestRate only discounts below. A
            // volatility of zero sends d1 to an infinity when the numerator is non-zero, which
            // normalCdf turns into 1 or 0.
            double d1 = (Math.log(level / initialReferenceRate) + (foreignInterestRate - volatility * volatility / 2.0D) * t) / (volatility * Math.sqrt(t));
            double initialCallPrice = putCallFlag.equalsIgnoreCase("01") ? Math.exp(-domesticInterestRate * t) * normalCdf(d1) : 0.0D;
            double initialPutPrice = putCallFlag.equalsIgnoreCase("02") ? Math.exp(-domesticInterestRate * t) * normalCdf(-d1) : 0.0D;

            // At most one of the two prices is non-zero, chosen by the flag; an unknown flag
            // yields 0.
            premium = volume * (1 + payout) * (initialCallPrice + initialPutPrice);
        }

        return premium;
    }

    public static int countDigits(float value) {
        // Counts digits of the integer part and never returns less than 1, so 0.5 gives 1 and
        // -123.4 gives 3.
        int result = 1;

        if (value < 0)
            value = -value;

        // The loop ends once the value is below 10, so 10 itself counts as two digits.
        while (value >= 10) {
            value = value / 10;
            result++;
        }

        return result;
    }

    public static int countDigits(Double value) {
        // Same as the float version, for example 12345.0 gives 5; a null argument throws
        // NullPointerException on unboxing.
        int result = 1;

        if (value < 0)
            value = -value;

        while (value >= 10) {
            value = value / 10;
            result++;
        }

        return result;
    }

    public static int getCurrencyFlag(String currencyPair) {
        // The whole string must match one code exactly and case-sensitively; anything else,
        // including a pair such as "EURUSD", returns -1.
        if (currencyPair.equals("AUD"))
            return R.drawable.flag_aug;
        else if (currencyPair.equals("EUR"))
            return R.drawable.flag_eur;
        else if (currencyPair.equals("GBP") )
            return R.drawable.flag_gbp;
        else if (currencyPair.equals("JPY"))
            return R.drawable.flag_jpy;
        else if (currencyPair.equals("USD"))
            return R.drawable.flag_usd;
        else if (currencyPair.equals("XAG"))
            return R.drawable.flag_xag;
        else if (currencyPair.equals("XAU"))
            return R.drawable.flag_xau;
        else if (currencyPair.equals("CHF"))
            return R.drawable.flag_chf;
        else
            return -1;
    }

    public static String formatWithDecimals(double value, int decimals)
    {
        // The grouping pattern inserts a comma every three digits, however long the number.
        String base = "###,###,###,##0";
        String pattern = buildDecimalPattern(base, decimals);

        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        dfs.setDecimalSeparator('.');
        // The separators are set explicitly, so output is the same on every device locale.
        dfs.setGroupingSeparator(',');

        // For example, 1234567.891 with 2 decimals gives "1,234,567.89"; with 0 or fewer decimals
        // it gives "1,234,568".
        DecimalFormat format = new DecimalFormat(pattern, dfs);
        return format.format(value);
    }

    /**
     * Formats a rate with the minimum number of fraction digits used for the given currency pair.
     */
    public static String formatByCurrency(double val, String pair){
    	NumberFormat nf = NumberFormat.getInstance(Locale.US);
    	// JPY is tested first, so a pair holding both JPY and XAU gets three digits. US
    	// NumberFormat defaults to at most three fraction digits, and raising the minimum above
    	// that raises the maximum with it.
    	if(pair.contains("JPY")){
    		nf.setMinimumFractionDigits(3);
    	}else if(pair.contains("XAU")){
    		nf.setMinimumFractionDigits(2);
    	}else if(pair.contains("XAG")){
    		nf.setMinimumFractionDigits(3);
    	}else{
    		// Five minimum digits lifts the maximum to five, so 1.2 prints as "1.20000".
    		nf.setMinimumFractionDigits(5);
    	}
    	
    	// Grouping commas are removed, so 1234.5 with XAU becomes "1234.50" instead of "1,234.50".
    	return nf.format(val).replace(",", "");
    	
    }
    
    public static String getCurrencySymbol(Context context, String code){
    	// Codes are compared with localized string resources; any other code returns an empty
    	// string, and a null code throws.
    	if(code.equals(context.getString(R.string.usd_lbl))){
    		return context.getString(R.string.dollar_mark);
    	}else if(code.equals(context.getString(R.string.gbp_lbl))){
    		return context.getString(R.string.pound_mark);
    	}else{
    		return "";
    	}
    }
    
    private static String buildDecimalPattern(String base, int decimalPlaces) {
        String result = base;

        // The point is added only before the first zero, so 3 places turns base into base +
        // ".000", and 0 or a negative count leaves base unchanged.
        if (decimalPlaces > 0) {
            for (int i = 0; i < decimalPlaces; i++) {
                if (i == 0)
                    result += ".";
                result += "0";
            }
        }

        return result;
    }

    public static String formatSignedChange(String symbol, String change) {
        String result = "";

        if (change == null)
            return result;

        // With no hyphen anywhere, the change counts as positive, so "1.5" with "$" gives "+$1.5",
        // and an empty change gives "+$".
        if (change.lastIndexOf("-") == -1) {
            result = "+" + symbol + change;
        } else {
            // Everything up to and including the last hyphen is dropped, so "-1.5" gives "-$1.5"
            // and "1-2" gives "-$2".
            int index = change.lastIndexOf("-") + 1;
            result = "-" + symbol + change.substring(index);
        }

        return result;
    }
    
    public static String formatTime(Date date) {
        // The 17-character stamp puts the hour at positions 8–9 and the minutes at 10–11, so the
        // result is "HH:mm".
        String formatted = formatDate(date, "yyyyMMddHHmmssSSS");
        String result = "";

        // A null date yields an empty stamp here, so the result stays "".
        if ( formatted != null && formatted.length() > 12)
            result = formatted.substring(8, 10) + ":" + formatted.substring(10, 12);

        return result;
    }

    public static String formatDate(Date date, String format) {
        String result = "";

        try {
            // Uses the default time zone with UK locale symbols.
            result = (date == null) ? "" : new SimpleDateFormat(format, Locale.UK).format(date) ;
        } catch (Exception e) {

        }

        // A bad pattern throws inside the try, and the exception is swallowed, so callers receive
        // "" rather than an error.
        return result;
    }

    public static void showMessageDialog(Context context, FragmentManager manager, String msg) {
        // The OK label fills the last button and the first button is left empty.
        showErrorDialog(manager, msg, context.getString(R.string.ok_title), "", false);
    }

    public static void showConnectionError(Context context, FragmentManager manager, BaseService<?,?> caller) {
        // Goes through showConfirmDialog, so the dialogShowing guard and suppression apply, and
        // exit is true.
        showConfirmDialog(manager, caller,
                context.getString(R.string.mes_coonect_error),
                context.getString(R.string.try_again_title),
                context.getString(R.string.cancel_title), true);
    }

    public static void showAlertDialog(Context context, FragmentManager manager, BaseService<?, ?> caller, String msg) {
        FragmentTransaction ft = null;
        ft = manager.beginTransaction();
        // Single-button framework dialog, shown untagged, off the back stack and outside the
        // dialogShowing guard.
        jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog dialog = jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog.createWithButtons(caller, msg, context.getResources().getString(R.string.ok_title));

        dialog.show(ft, null);
    }

    public static void showErrorDialog(FragmentManager manager, String content, String lastBttn, String firstBttn, boolean reverseCol) {
        FragmentTransaction ft = null;
        ft = manager.beginTransaction();

        // Removing the old fragment in the same transaction keeps at most one dialog under this
        // tag.
        Fragment prev = manager.findFragmentByTag("DIALOG_ERROR_KEY");

        if (prev != null)
            ft.remove(prev);

        ft.addToBackStack(null);
        ActionDialog errorDialog = new ActionDialog();
        errorDialog.setTexts(content, lastBttn, firstBttn, reverseCol);
        errorDialog.show(ft, "DIALOG_ERROR_KEY");
        // The callback ignores every button index, so the dialog only informs.
        errorDialog.setCallback(new NoOpCallback());
    }

    public static void showConfirmDialog(FragmentManager manager, BaseService<?, ?> caller,
                                         String content, String lastBttn,	String firstBttn, boolean exit) {
        FragmentTransaction ft = null;
        ft = manager.beginTransaction();
        ft.addToBackStack(null);

        // A new dialog replaces currentDialog on every call, even when the guard below keeps it
        // hidden and the transaction is never shown.
        currentDialog = new ConfirmDialog(caller, content, lastBttn, firstBttn, exit);
        currentDialog.setListener(new DialogShowingListener());

        // A second confirm dialog is dropped, not queued, while another is showing.
        if (!dialogShowing && !(dialogsSuppressed && caller != null)) {
            dialogShowing = true;

            try {
                // dialogShowing is cleared if show throws; otherwise it stays true until the listener reports false.
                currentDialog.show(ft, null);
            } catch (Exception e ) {
                // Reset so a failed show does not block all later confirm dialogs.
                dialogShowing = false;
            }
        }
    }

    public static void showRetryDialog(String content, Context context, FragmentManager manager, BaseService<?, ?> caller) {
        // Goes through the framework ConfirmDialog, so the dialogShowing guard and suppression do not apply.
        showSimpleDialog(manager, caller, content, context.getString(R.string.try_again_title), context.getString(R.string.cancel_title), true);
    }

    public static void setDialogListener(ConfirmListener listener) {
		// Throws NullPointerException if no confirm dialog has been built yet, and otherwise
		// targets only the most recently built one.
		currentDialog.setListener(listener);
	}

	public static void setDialogsSuppressed(boolean dialogsSuppressed) {
        // Takes effect on the next showConfirmDialog call; dialogs already shown are untouched.
        FinanceUtils.dialogsSuppressed = dialogsSuppressed;
    }

    public static boolean isDialogVisible() {
        // Reads the framework dialog's own state, which is separate from dialogShowing.
        return jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog.isShowing();
    }

    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits, so large and xlarge layouts return true.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean exceedsDayGap(Date date, Date last, long gap) {
        // Because gap is a long, the product is computed in long arithmetic. A gap of 1 gives
        // 86,400,000 − 60,000 = 86,340,000 ms, so more than 23h59m counts; a last date before date
        // gives false.
        return (last.getTime() - date.getTime()) >
                24 * gap * 60 * 60 * 1000 - 60 * 1000;
    }

    public static double normalCdf(double x) {
        double res;
        // Beyond ±8 the value is treated as exactly 1, and then 0 for negative x below.
        if(Math.abs(x) >8){
            res = 1;
        }else{
            res = Math.abs(x);
            // For example, x = 1.23 gives index 12 and x0 = 1.2.
            int index = (int)Math.floor(10*res), N = integrationSteps;
            // Clamps the index so an argument at the table's end stays within the array.
            index = (index < cdfTable.length) ? index : cdfTable.length -1;
            double x0 = index/10.0;

            // Each of the N panels spans four increments, so for x = 1.23 the increment is 0.03 /
            // 16 = 0.001875.
            double increment = (res - x0)/N/4;
            double res2 = 0;
            for(int i = 0; i < N; i++){
                double x1 = x0 + i*4*increment;
                double x2 = x1 + increment, x3 = x2 + increment, x4 = x3 + increment, x5 = x4 + increment;
                // Boole's weights 7, 32, 12, 32, 7 over the five points of one panel; adjacent
                // panels share an endpoint, each counted once per panel.
                res2 += 7*normalPdf(x1) + 32*normalPdf(x2) + 12*normalPdf(x3) + 32*normalPdf(x4) + 7*normalPdf(x5);
            }
            // Calculate using Boole's rule
            res2 *= 2*increment/45;
            // Table value at x0 plus the integral of the density from x0 to |x|.
            res = cdfTable[index] + res2;
        }

        // Handle negative x, based on the fact that phi(-x) = 1 - phi(x)
        if (x < 0) {
            res = 1 - res;
        }

        // Truncate the result to the interval [0,1]
        res = (res<0) ? 0 : res;
        res = (res>1) ? 1 : res;
        return res;
    }

    /**
     * Convert date format from YYYY/MM/DD to DD/MM/YYYY
     */
    @SuppressLint("SimpleDateFormat")
    public static String toDisplayDate(String date) throws ParseException {
        // Parsing is lenient by default, so an out-of-range month or day rolls over instead of
        // failing, and unparseable text throws ParseException to the caller.
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = apiFormat.parse(date);
        return displayFormat.format(d);
    }

    /**
     * Show information dialog that have simple OK button only.
     */
    public static void showInfoDialog(Context context, FragmentManager fm, String msg) {
        // The caller is null, so the dialog has nothing to report back to; the empty first button
        // leaves only OK.
        showSimpleDialog(fm, null, msg, "", context.getResources().getString(R.string.ok_title), false);
    }

    /**
     * generic method for showing a simple dialog
     */
    public static void showSimpleDialog(FragmentManager manager, BaseService<?, ?> caller, String content, String firstBttn, String lastBttn, boolean cancel) {
        // Takes firstBttn before lastBttn, the reverse of showConfirmDialog's order, and is not
        // subject to the dialogShowing guard.
        FragmentTransaction ft = manager.beginTransaction();
        jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog dialog = jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog.createFull(caller, content, firstBttn, lastBttn, cancel);
        dialog.show(ft, null);
    }

    /**
     * Convert date format from DD/MM/YYYY to YYYY/MM/DD
     */
    @SuppressLint("SimpleDateFormat")
    public static String toApiDate(String display) {
        // Unlike toDisplayDate, parse failures are caught here; the stack trace is printed and ""
        // is returned.
        String api = "";
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy/MM/dd");

        try {
            Date d = displayFormat.parse(display);
            api = apiFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return api;
    }
}
