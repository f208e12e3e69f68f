package com.soldarix.lib.views.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter for an expandable list. groups.get(i) is shown as the header over children.get(i), so
 * both lists must stay the same size.
 */
public abstract class ExpandableViewHolderAdapter<G, I> extends BaseExpandableListAdapter {
    private static final String TAG = "BaseViewHolderAdapter";

    private Context context;
    protected List<G> groups;
    protected List<List<I>> children;
    private boolean notifyEnabled = true;

    /** Should be used with replaceAll() or addGroupAndChildren() */
    public ExpandableViewHolderAdapter(Context context) {
        init(context, new ArrayList<G>(), new ArrayList<List<I>>());
    }

    public ExpandableViewHolderAdapter(Context context, List<G> groups, List<List<I>> items) {
        init(context, groups, items);
    }

    /**
     * The lists are kept as given, not copied. Throws if the sizes differ, since every group needs
     * its own child list, even an empty one.
     */
    private void init(Context context, List<G> groups, List<List<I>> items) {
        if (groups.size() != items.size()) {
            throw new RuntimeException("The size of Groups have to equal with Items. Each group item will be presented within a group of child items.");
        }
        this.context = context;
        this.children = items;
        this.groups = groups;
    }

    protected abstract BaseViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    protected abstract ChildViewHolder createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    /** Do nothing, you can override it for your purpose */
    protected void onGroupBound(G groupItem, int groupPosition, BaseViewHolder holder) {

    }

    /** Do nothing, you can override it for your purpose */
    protected void onChildBound(I childItem, int childPosition, BaseViewHolder holder) {

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is out of range. A null entry in children throws here too.
        return children.get(groupPosition).size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new holder must call setRootView() so its view is tagged. A recycled convertView is
        // mapped back to its holder only through that tag.
        ChildViewHolder holder;
        if (convertView == null) {
            holder = createChildViewHolder(groupPosition, childPosition, isLastChild, convertView, parent);
        } else {
            try {
                // The tag must be the ChildViewHolder that produced this view. Any other tag makes
                // the cast fail and turns into an IllegalStateException.
                holder = (ChildViewHolder) convertView.getTag();
            } catch (ClassCastException e) {
                Log.e(TAG, "You must not modify tag of convertView.");
                throw new IllegalStateException(
                        "Can not cast BaseViewHolder from convertView. You must not modify tag of convertView.", e);
            }
        }
        I item = (I) getChild(groupPosition, childPosition);
        holder.onBindChild(item, groupPosition, childPosition);
        onChildBound(item, childPosition, holder);
        return holder.getRootView();
    }

    /**
     * Lấy ra group item tại vị trí groupPosition trong danh sách items
     *
     * @param groupPosition vị trí của group item trong danh sách
     * @return group item tại vị trí groupPosition
     */
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Lấy số lượng group items trong danh sách
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Do not override this one. Override onGroupBound() instead
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Unlike children, a group holder has no bind method of its own. All group binding happens
        // in onGroupBound().
        BaseViewHolder holder;
        if (convertView == null) {
            holder = createGroupViewHolder(groupPosition, isExpanded, convertView, parent);
        } else {
            try {
                holder = (BaseViewHolder) convertView.getTag();
            } catch (ClassCastException e) {
                Log.e(TAG, "You must not modify tag of convertView.");
                throw new IllegalStateException(
                        "Can not cast BaseViewHolder from convertView. You must not modify tag of convertView.", e);
            }
        }
        onGroupBound((G) getGroup(groupPosition), groupPosition, holder);
        return holder.getRootView();
    }

    /**
     * Lấy ra item tại vị trí childPosition theo group bố mẹ của nó
     *
     * @param groupPosition vị trí của group item
     * @param childPosition vị trí của child item trong danh sách items của group đó
     * @return child item tại vị trí childPosition của group bố mẹ groupPosition đó
     */
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Xóa hết data items trong ds
     */
    public void clear() {
        if (children != null) {
            for (List<I> items : children) {
                items.clear();
            }
            children.clear();
        }
        if (groups != null) {
            groups.clear();
        }
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Thêm 1 item mới vào tại vị trí "position" trong array
     *
     * @param position : vị trí cần thêm
     * @param groupItem : group Item tại vị trí cần thay đổi
     * @param childItems : Cac Childs Item cua gr tai vi tri can thay doi
     */
    public void addGroup(int position, G groupItem, List<I> childItems) {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(position, childItems);
        groups.add(position, groupItem);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sort các child của 1 group tại vị trí position
     *
     * @param groupPosition
     * @param comparator
     */
    public void sortChildren(int groupPosition, Comparator<? super I> comparator) {
        if (children != null) {
            Collections.sort(children.get(groupPosition), comparator);
            if (notifyEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The null check runs before either add. A rejected call therefore never leaves groups and
     * children with different sizes.
     */
    public void addGroupAndChildren(G groupItem, List<I> childItems) {

        if (groups == null) {
            groups = new ArrayList<>();
        }
        if (children == null) {
            children = new ArrayList<>();
        }

        if (groupItem == null || childItems == null) {
            throw new RuntimeException("parameter of this method can not be null");
        }

        groups.add(groupItem);
        children.add(childItems);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }

    }

    /**
     * Tìm kiếm vị trí group item trong ds
     *
     * @param group group item cần tìm kiếm
     * @return vị trí của item trong danh sách items, nếu ko tìm thấy trả về -1
     */
    public int indexOfGroup(G group) {
        return groups == null ? -1 : groups.indexOf(group);
    }

    /**
     * Tìm kiếm vị trí child item trong ds
     *
     * @param groupPosition vị trí của group item bố mẹ
     * @param childData     child item cần tìm kiếm
     * @return vị trí của item trong ds của group, nếu ko tìm thấy trả về -1
     */
    public int indexOfChild(int groupPosition, I childData) {
        return children == null ? -1 : children.get(groupPosition).indexOf(childData);
    }

    /**
     * No size check and no notification. The caller must keep groups and children paired and call
     * notifyDataSetChanged().
     */
    public void setGroups(List<G> groups) {
        this.groups = groups;
    }

    public void setChildren(List<List<I>> items) {
        this.children = items;
    }

    /**
     * Gets the child items of one group
     *
     * @return Child items of the group at groupPosition
     */
    public List<I> getChildren(int groupPosition) {
        return children.get(groupPosition);
    }

    /**
     * Gets items
     *
     * @return Items of the adapter
     */
    public List<List<I>> getAllChildren() {
        return children;
    }

    /**
     * Gets groups
     *
     * @return Groups of the adapter
     */
    public List<G> getGroups() {
        return groups;
    }

    /**
     * clear() runs first and notifies on its own. The size check only happens after the old data
     * is already gone.
     */
    public void replaceAll(List<G> groups, List<List<I>> items) {
        clear();
        if (groups.size() != items.size()) {
            throw new RuntimeException("The size of Groups have to equal with Items. Each group item will be presented within a group of child items.");
        }
        this.groups = groups;
        this.children = items;
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Turns automatic notifying on or off. Any call to notifyDataSetChanged() switches it back on,
     * so turning it off lasts for one batch only.
     */
    public void setNotifyOnChange(boolean notify) {
        this.notifyEnabled = notify;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyEnabled = true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

}
