package com.soldarix.lib.views.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list adapter works with the ViewHolder patter, its positive effect is to reuse views and minimize view initializations.
 * With this adapter, you do not need to create any new ViewHolder for you, you can, however add some more methods
 * to custom your ViewHolder: onBindItem(data,index)
 *
 * This class is the perfect thing you should not miss
 *
 * Example of Usage:
 *
 *
 * public class MainActivity extends Activity
 * {
 *   ListView list;
 *   protected void onCreate(Bundle savedInstanceState) {
 *      ......
 *      list = (ListView) findViewById(R.id.list);
 *      ViewHolderListAdapter<MyData> adapter = new ViewHolderListAdapter<MyData>(this, myDataSet) {
 *         protected ItemViewHolder<MyData> createViewHolder(int position) {
 *         ......
 *               return new ItemViewHolder<MyData>(getContext()) {
 *                  TextView textView;
 *                  {
 *                    inflate(R.layout.your_view_resource);
 *                  }
 *
 *                  public void onBindItem(MyData data, int position) {
 *                       // where to bind your data to your view here
 *                       textView.setText(data.getText());
 *                       findViewById(.....).setOnClickListener(....)
 *                  }
 *              };
 *         }
 *      };
 *      list.setAdapter(adapter);
 *      .......
 *   }
 * }
 *
 *
 * Example of usage using callback {@link com.soldarix.lib.views.adapter.OnViewHolderClickListener OnViewHolderClickListener} instead of setOnClickListener for performance reason
 *
 *
 * public class MainActivity extends Activity implements OnViewHolderClickListener
 * {
 *   ListView list;
 *   protected void onCreate(Bundle savedInstanceState) {
 *      ......
 *      list = (ListView) findViewById(R.id.list);
 *      ViewHolderListAdapter<MyData> adapter = new ViewHolderListAdapter<MyData>(this, myDataSet) {
 *         protected ItemViewHolder<MyData> createViewHolder(int position) {
 *         ......
 *               return new ItemViewHolder<MyData>(getContext()) {
 *                  TextView textView;
 *                  {
 *                    inflate(R.layout.your_view_resource);
 *                    setClickListener(MainActivity.this);
 *                  }
 *
 *                  public void onBindItem(MyData data, int position) {
 *                       // where to bind your data to your view here
 *                       textView.setText(data.getText());
 *                  }
 *              };
 *         }
 *      };
 *      list.setAdapter(adapter);
 *      .......
 *   }
 *
 *   public void onItemClick(BaseViewHolder holder, View view) {
 *      // holder is the clicked view holder, view is its root view
 *   }
 * }
 */
public abstract class ViewHolderListAdapter<T> extends BaseAdapter {
    private static final String TAG = "BaseViewHolderAdapter";

    /**
     * May be null. Only getCount(), getItem(), clear(), sort(), remove(), indexOf(), add() and
     * insert() handle that case.
     */
    private List<T> items;
    private Context context;
    private boolean notifyEnabled = true;

    /**
     * Arrays.asList() gives a fixed-size list backed by the array. add, insert, remove, clear and
     * the bulk adds on it throw UnsupportedOperationException.
     */
    public ViewHolderListAdapter(Context context, T[] items) {
        init(context, Arrays.asList(items));
    }

    public ViewHolderListAdapter(Context context, List<T> items) {
        init(context, items);
    }

    private void init(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * An abstract method you MUST implement and return correct ItemViewHolder<br/>
     * Example:<br/>
     * <code>
     * <pre>
     * public class MyViewData<br/>
     * {
     *     public String title;
     *     public String artist;
     * }
     * ....<br/>
     * ViewHolderListAdapter&lt;MyViewData&gt; adapter = new ViewHolderListAdapter&lt;MyViewData&gt;(this, myDataSet) {
     *  protected ItemViewHolder<MyViewData> createViewHolder(int position) {</br>
     *      // Only create here and inflate your layout, data will be provided later at onBindItem()
     *      // If you don't do so, you don't know what is an awesome adapter power!!!
     *      return new ItemViewHolder&lt;MyViewData&gt;(getContext()) {
     *        // declare here all view you need to bind data from onBindItem()
     *        // if you create your view instances in the onBindItem() method, your app will break down, so you do
     *        // not do so! that' not a good idea!
     *        // initialize all instances here or where in that anonymous block
     *        TextView tvTitle;
     *        TextView tvArtist;
     *        // no constructor is needed
     *        // make an anonymous block to initialize if you want, but not recommended
     *        // because you are so lazy
     *        // find all child view here
     *        {
     *           inflate(R.layout.your_view_resource);
     *           tvArtist = (TextView) findViewById(R.id.tv_artist);
     *           tvTitle = (TextView) findViewById(R.id.tv_title);
     *           .......
     *        }
     *
     *        public void onBindItem(MyViewData item, int position) {
     *            tvArtist.setText(item.artist);
     *            tvTitle.setText(item.title);
     *        }
     *     };
     *  }
     * </pre>
     * </code>
     *
     * @param position the position of item in data set
     * @return the item view holder you declare
     */
    protected abstract ItemViewHolder<T> createViewHolder(int position);

    protected void onViewHolderReused(int position, BaseViewHolder viewHolderReused) {
    }

    /**
     * Lấy số lượng items trong list adapter
     */
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (items == null)
            return 0;
        return items.size();
    }

    /**
     * Lấy ra item tại vị trí position trong danh sách
     *
     * @param position vị trí của item cần lấy ra
     * @return item tại vị trí position
     */
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, and a null stored item looks
        // the same.
        return (position < 0 || position >= getCount()) ? null : items.get(position);
    }

    /**
     * Do not override this one. Override onBindItem() instead
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Do not override this one. Override onBindItem() instead
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder must call setRootView() or inflate(), because reuse depends on the view's
        // tag pointing back to its holder.
        ItemViewHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder(position);
        } else {
            try {
                holder = (ItemViewHolder<T>) convertView.getTag();
                // Runs before the root view check, so it may receive a holder that is about to be
                // replaced.
                onViewHolderReused(position, holder);
                // A holder whose root view was never set cannot be reused, so a fresh one is built
                // for this position.
                if (holder.getRootView() == null) {
                    holder = createViewHolder(position);
                }
            } catch (ClassCastException e) {
                Log.e(TAG, "You must not modify tag of convertView.");
                throw new IllegalStateException(
                        "Can not cast BaseViewHolder from convertView. You must not modify tag of convertView.", e);
            }
        }
        T item = getItem(position);
        holder.onBindItem(item, position);

        View returnedView = holder.getRootView();
        // Runs after onBindItem(), so overrides see the row already bound.
        onItemBound(item, position, holder);
        return returnedView;
    }

    /**
     * Do nothing, you can override it for your purpose
     */
    protected void onItemBound(T item, int position, BaseViewHolder holder) {

    }

    public List<T> getItems() {
        return items;
    }
    /**
     * Stores the list as given, without copying it. Later changes to the caller's list show up
     * after the next notify.
     */
    public void setItems(List<T> items) {
        this.items = items;
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyEnabled = notifyOnChange;
    }

    /**
     * Xóa hết data items trong ds
     */
    public void clear() {
        if (items != null) {
            items.clear();
            if (notifyEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Thêm 1 item vào array
     *
     * @param item item cần thêm
     */
    public void add(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Thêm 1 item mới vào tại vị trí "position" trong array
     *
     * @param item          : item đề insert vào
     * @param atPosition : vị trí cần thêm
     */
    public void insert(T item, int atPosition) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(atPosition, item);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Thêm tất cả items trong một collection vào ds
     *
     * @param collection : Collection cần thêm
     */
    public void addAll(Collection<? extends T> collection) {
        // Requires a non-null items list. Unlike add(), nothing is created here when it is null.
        items.addAll(collection);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sort các items trong ds
     */
    public void sort(Comparator<? super T> comparator) {
        if (items != null) {
            Collections.sort(items, comparator);
            if (notifyEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    public void setArray(T[] array) {
        setItems(Arrays.asList(array));
    }

    public Context getContext() {
        return context;
    }

    /**
     * Xóa 1 item tại vị trí position
     */
    public void removeAt(int position) {
        // Removes the element at position itself. Out-of-range positions change nothing.
        if (position >= 0 && position < getCount()) {
            items.remove(position);
            if (notifyEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    public void remove(T item) {
        if (items != null) {
            // Removes only the first element equal to item. Nothing changes if no element is
            // equal.
            items.remove(item);
            if (notifyEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Requires a non-null items list, like addAll().
     */
    public void addItems(T... array) {
        Collections.addAll(items, array);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Tìm kiếm vị trí item trong ds
     *
     * @param data data item cần tìm kiếm
     * @return vị trí của item trong danh sách items, nếu ko tìm thấy trả về -1
     */
    public int indexOf(T data) {
        return items == null ? -1 : items.indexOf(data);
    }

    @Override
    public void notifyDataSetChanged() {
        // Calling this switches automatic notifying back on, so setNotifyOnChange(false) covers
        // only the changes made before the next refresh.
        super.notifyDataSetChanged();
        notifyEnabled = true;
    }
}
