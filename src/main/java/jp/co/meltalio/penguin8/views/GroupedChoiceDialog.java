/*
 * Builds a dialog over an expandable list with three fixed groups (all instruments, instrument,
 * option period), whose rows come from the given FlaggedItem entries. createAdapter hands this
 * dialog, the group labels, a copy of the entries, the keywords, position and title to a
 * CurrencyPairAdapter2. The child and group click handlers also receive this dialog. groupAdapter
 * is assigned only in createAdapter, so setInstruments and setKeywords depend on it having run
 * first.
 */
package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.hirose.financial.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

public class GroupedChoiceDialog extends ExpandableListDialog {

  CurrencyPairAdapter2 groupAdapter;
  List<FlaggedItem> entries;
  List<String> keywords;
  InstrumentDialogListener listener;
  private List<OrderDetail> instruments;
  String title;
  int position = 0;
  public Boolean enabled;
  private QuoteManager presenter;

  public GroupedChoiceDialog(Context context, int theme, List<FlaggedItem> entries,
      List<String> keywords, int position, String title) {
    super(context);

    this.entries = entries;
    this.keywords = keywords;
    this.position = position;
    this.title = title;
  }

  @Override
  protected BaseExpandableListAdapter createAdapter() {
    // A copy, so the adapter's list is a separate list from the caller's entries.
    List<FlaggedItem> children = new ArrayList<>(this.entries);
    List<String> groups = Arrays.asList(getContext().getResources().getString(R.string.all_instrucment_lbl),
        getContext().getResources().getString(R.string.group_instrument),
        getContext().getResources().getString(R.string.group_option_period));
    groupAdapter = new CurrencyPairAdapter2(this, getContext(), groups, children, this.keywords,
        this.position, title);

    return groupAdapter;
  }

  @Override
  protected ExpandableListView.OnChildClickListener createChildClickListener() {

    return new ChildClickHandler(this);
  }

  @Override
  protected ExpandableListView.OnGroupClickListener createGroupClickListener() {

    return new GroupClickHandler(this);
  }

  public void setInstruments(List<OrderDetail> instruments) {
    this.instruments = instruments;
    // Stores the list and then asks the adapter to redraw.
    this.groupAdapter.notifyDataSetChanged();
  }

  public void setListener(InstrumentDialogListener listener) {
    this.listener = listener;
  }

  public void setKeywords(List<String> keywords){
    this.keywords = keywords;
    groupAdapter.setChoices(this.keywords);
  }

  public void setPosition(int position) {

  }
}
