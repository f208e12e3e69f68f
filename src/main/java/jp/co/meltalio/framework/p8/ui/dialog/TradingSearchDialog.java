/*
 * Dialog fragment for choosing search filters: instrument, type, status, start date and end date.
 * A caller passes earlier values and a mode through setChoices before the dialog is shown.
 * onCreateView binds the rows and attaches one click listener per row plus the OK and Cancel
 * buttons. onActivityCreated then hides rows for the mode, and restoreFields copies the values
 * array into the row texts. A row click calls showSelector, which opens a date picker or a choice
 * list, each given a listener built with this dialog and the field key. saveValues packs the
 * visible rows into a new array whose length and order depend on the mode.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.StyleIds;
import com.soldarix.lib.resources.ViewIds;
import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.StringArrayCallback;

public class TradingSearchDialog extends P8DialogFragment {

    private static final String TAG = TradingSearchDialog.class.getSimpleName();
    protected static boolean active = false;

    /**
     * Layout mode from setChoices. 1 shows every row. 2 hides the instrument and status rows and
     * retitles the type row. 3 hides only the status row. Any other value hides nothing, and
     * restore and save skip their work.
     */
    private int mode;
    /**
     * Date last handed to the date picker; it is overwritten on every date-row click before use.
     */
    private String date = "2014/01/05";
    /**
     * Row texts in mode order. Mode 1: instrument, type, status, start, end. Mode 2: type, start,
     * end. Mode 3: instrument, type, start, end.
     */
    String[] values;
    // field ids
    int instrumentKey = 1;
    /**
     * These keys must match the literal ids in setFieldText. Keys 4 and 5 open
     * the date picker; the others open the choice list.
     */
    int typeKey = 2;
    int statusKey = 3;
    int startDateKey = 4;
    int endDateKey = 5;
    private LinearLayout instrumentLayout;
    private LinearLayout typeLayout;
    private LinearLayout statusLayout;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    TextView startDateText;
    TextView endDateText;
    private TextView instrumentText;
    private TextView typeText;
    private TextView statusText;
    StringArrayCallback callback;
    private Button okButton;
    private Button cancelButton;
    private View instrumentLine;
    private View statusLine;
    private TextView typeTitle;

    /**
     * Gives the current text of the instrument, type or status row, used as the choice list's
     * starting value. Any other id, including the date keys, yields an empty string.
     */
    private String getFieldText(int id) {
        String text = "";
        if (id == instrumentKey) {
            text = instrumentText.getText().toString();
        } else if (id == typeKey) {
            text = typeText.getText().toString();
        } else if (id == statusKey) {
            text = statusText.getText().toString();
        }
        return text;
    }

    /**
     * Nothing is written when values is null or empty, so the layout's own texts stay. The array
     * needs at least 5, 3 or 4 entries for modes 1, 2 and 3, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private void restoreFields() {
        if (values != null && values.length > 0) {
            if (mode == 1) {  // in case of All values coming
                instrumentText.setText(values[0]);
                typeText.setText(values[1]);
                statusText.setText(values[2]);
                startDateText.setText(values[3]);
                endDateText.setText(values[4]);

            } else if (mode == 2) {
                typeText.setText(values[0]);
                startDateText.setText(values[1]);
                endDateText.setText(values[2]);

            } else if (mode == 3) {
                instrumentText.setText(values[0]);
                typeText.setText(values[1]);
                startDateText.setText(values[2]);
                endDateText.setText(values[3]);

            }
        }

    }

    /**
     * Here id 1 means start date and 2 means end date, not the field keys 4 and 5. For example,
     * mode 3 with id 1 reads values[2]. Null or empty values, other ids and other modes all give
     * an empty string.
     */
    private String getStoredValue(int id) {
        String text = "";
        if (values != null && values.length > 0) {
                if (id == 1) {  // start date
                    if (mode == 1) {
                        text = values[3];
                    } else if (mode == 2) {
                        text = values[1];
                    } else if (mode == 3) {
                        text = values[2];
                    }
                } else if (id == 2) {  // end date
                    if (mode == 1) {
                        text = values[4];
                    } else if (mode == 2) {
                        text = values[2];
                    } else if (mode == 3) {
                        text = values[3];
                    }
                }
            }
            return text;
    }

    /**
     * Assigns a fresh array sized for the mode rather than writing into the one from setChoices,
     * so the caller's array is not changed. Hidden rows are not saved. For any other mode, values
     * keeps its old contents.
     */
    protected void saveValues() {
        if (mode == 1) {  // in case of All values coming
            values = new String[5];
            values[0] = instrumentText.getText().toString();
            values[1] = typeText.getText().toString();
            values[2] = statusText.getText().toString();
            values[3] = startDateText.getText().toString();
            values[4] = endDateText.getText().toString();

        } else if (mode == 2) {
            values = new String[3];
            values[0] = typeText.getText().toString();
            values[1] = startDateText.getText().toString();
            values[2] = endDateText.getText().toString();

        } else if (mode == 3) {
            values = new String[4];
            values[0] = instrumentText.getText().toString();
            values[1] = typeText.getText().toString();
            values[2] = startDateText.getText().toString();
            values[3] = endDateText.getText().toString();

        }
    }

    /**
     * Runs after onCreateView, so the row and line views used here are already bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mode == 2) {
            instrumentLayout.setVisibility(View.GONE);
            instrumentLine.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            statusLine.setVisibility(View.GONE);
            // Mode 2 reuses the type row, so its title shows the status title string instead.
            typeTitle.setText(getString(StringIds.account_remained_trading_status_title));
        } else if (mode == 3) {
            statusLayout.setVisibility(View.GONE);
            statusLine.setVisibility(View.GONE);
        }

        // Restores texts after visibility is set, so the mode's hidden rows still receive no
        // values for them.
        restoreFields();

    }

    /**
     * Field keys equal to startDateKey or endDateKey open a DatePickerFragment seeded with that
     * row's date. All other keys open a SearchDialogFragment configured with the row text, key and
     * mode. Any fragment already under the same tag is removed in the same transaction, so
     * repeated clicks leave a single picker.
     */
    protected void showSelector(int id) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (id == startDateKey || id == endDateKey) {
            Fragment prev = getFragmentManager().findFragmentByTag("DATE_FICKER_FRAGMENT_KEY");
            if (prev != null) {
                ft.remove(prev);
            }
            // Putting the transaction on the back stack lets Back pop the picker.
            ft.addToBackStack(null);
            DatePickerFragment dialog = new DatePickerFragment();
            if (id == startDateKey) {
                // Row text is preferred; the stored value is read only if getText returns null.
                if (startDateText.getText() != null) {
                    date = startDateText.getText().toString();
                } else {
                    date = getStoredValue(1);
                }
            } else {
                if (endDateText.getText() != null) {
                    date = endDateText.getText().toString();
                } else {
                    date = getStoredValue(2);
                }
            }
            dialog.setDate(date);
            dialog.show(ft, "DATE_FICKER_FRAGMENT_KEY");
            // The callback is attached after show, with this dialog and the field key, so the
            // result can be tied to the row that opened it.
            dialog.setCallback(new DateRangeValidator(this, id));
        } else {
            Fragment prev = getFragmentManager().findFragmentByTag("DIALOG_CHOICE");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            SearchDialogFragment dialog = new SearchDialogFragment();
            // The mode is passed on too, so the choice list can depend on which layout is showing.
            dialog.configure(getFieldText(id), id, mode);
            dialog.show(ft, "DIALOG_CHOICE");
            dialog.setCallback(new ValueSelectListener(this, id));
        }
    }

    /**
     * Ids outside 1 to 5 match no case and are ignored.
     */
    protected void setFieldText(int id, String text) {
        switch (id) {
            case 1:
                instrumentText.setText(text);
                break;
            case 2:
                typeText.setText(text);
                break;
            case 3:
                statusText.setText(text);
                break;
            case 4:
                startDateText.setText(text);
                break;
            case 5:
                endDateText.setText(text);
                break;

        }
    }

    /**
     * Opens at most one error dialog at a time through ActionDialog's static showing flag. The
     * flag is set before the transaction and cleared by ErrorDismissListener when the dialog
     * reports an index. A call while the flag is set does nothing.
     */
    protected void showErrorDialog(String header, String text, String buttonText, boolean pendingAction) {
        if (!ActionDialog.isShowing()) {
            ActionDialog.setShowing(true);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            ActionDialog confDialog = new ActionDialog();
            confDialog.setTexts(header, text, buttonText, pendingAction);
            confDialog.show(ft, "DIALOG_ERROR_KEY");
            confDialog.setCancelableByUser(true);
            confDialog.setCallback(new ErrorDismissListener(this));
        }
    }

    public void setCallback(StringArrayCallback callback) {
        this.callback = callback;
    }

    /**
     * Must run before the view is created, since onActivityCreated reads mode and values.
     */
    public void setChoices(String[] values, int mode) {
        this.values = values;
        this.mode = mode;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, StyleIds.Theme_ProgressDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateView");
        // Inflated with a null parent; the dialog fragment attaches the returned view itself.
        View rootView = inflater.inflate(LayoutIds.trading_search_dialog_fragment, null);
        instrumentLayout = (LinearLayout) rootView.findViewById(ViewIds.intrumentId);
        instrumentLine = rootView.findViewById(ViewIds.IntrumentLine);
        // Each listener keeps a reference to this dialog and calls back into it with its own field
        // key.
        instrumentLayout.setOnClickListener(new InstrumentClickListener(this));
        instrumentText = (TextView) rootView.findViewById(ViewIds.intrumentData);

        typeLayout = (LinearLayout) rootView.findViewById(ViewIds.typeId);
        typeLayout.setOnClickListener(new TypeClickListener(this));
        typeText = (TextView) rootView.findViewById(ViewIds.typeData);

        statusLayout = (LinearLayout) rootView.findViewById(ViewIds.statusId);
        statusLine = rootView.findViewById(ViewIds.statusLine);
        statusLayout.setOnClickListener(new StatusClickListener(this));
        typeTitle = (TextView) rootView.findViewById(ViewIds.typeTitle);
        statusText = (TextView) rootView.findViewById(ViewIds.statusData);

        startDateLayout = (LinearLayout) rootView.findViewById(ViewIds.startDateId);
        startDateLayout.setOnClickListener(new StartDateClickListener(this));
        startDateText = (TextView) rootView.findViewById(ViewIds.startDateData);

        endDateLayout = (LinearLayout) rootView.findViewById(ViewIds.endDateId);
        endDateLayout.setOnClickListener(new EndDateClickListener(this));
        endDateText = (TextView) rootView.findViewById(ViewIds.endDateData);

        // A window feature must be requested before content is set on the dialog window, so it is
        // done here while the view is still being built.
        getDialog().getWindow().requestFeature(1);
        okButton = (Button) rootView.findViewById(ViewIds.okButton);
        okButton.setOnClickListener(new CloseAndSaveClickListener(this));
        cancelButton = (Button) rootView.findViewById(ViewIds.cancelButton);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        // Outside taps do not close the dialog, so the entered filters are not dropped by
        // accident.
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }


}
