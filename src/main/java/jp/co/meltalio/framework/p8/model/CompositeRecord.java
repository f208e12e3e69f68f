/*
 * Reads a multi-section response into a header, three typed lists and two groups, on top of the
 * code and message that TwoPartRecord.parse stores. A StringCipher turns the response into an
 * array of sections. parse walks that array with one running index: for each run it reads a count,
 * then that many sections, and passes each section to the matching record class's own parse. The
 * first section that fails ends the walk with false. The constructor creates the lists and groups,
 * and parse adds to them in place, so entries from an earlier call stay.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * レコード・クラス。
 * <ul>
 *     <li>code</li>
 *     <li>message</li>
 *     <li>header</li>
 *     <li>count</li>
 *     <li>event(0...)</li>
 *     <li>count</li>
 *     <li>status(0...)</li>
 *     <li>count</li>
 *     <li>status(0...)</li>
 *     <li>list head</li>
 *     <li>count</li>
 *     <li>entry(0...)</li>
 *     <li>group head</li>
 *     <li>count</li>
 *     <li>item(0...)</li>
 * </ul>
 */
public class CompositeRecord extends TwoPartRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Replaced only when a new header parses. A header that fails to parse leaves the one already
     * here.
     */
    private TimedRecord2 header;
    private List<StatusRecord3> statusList;
    private GroupRecord group;
    private List<StatusEvent> statuses;
    private ListGroup groupList;
    private List<EventRecord> events;

    public TimedRecord2 getHeader() {
        return header;
    }

    public void setEvents(List<EventRecord> events) {
        this.events = events;
    }

    public void setHeader(TimedRecord2 header) {
        this.header = header;
    }

    public void setGroup(GroupRecord group) {
        this.group = group;
    }

    public void setGroupList(ListGroup groupList) {
        this.groupList = groupList;
    }

    public List<EventRecord> getEvents() {
        return events;
    }

    public void setStatuses(List<StatusEvent> statuses) {
        this.statuses = statuses;
    }

    public List<StatusEvent> getStatuses() {
        return statuses;
    }

    public void setStatusList(List<StatusRecord3> statusList) {
        this.statusList = statusList;
    }

    public List<StatusRecord3> getStatusList() {
        return statusList;
    }

    public ListGroup getGroupList() {
        return groupList;
    }

    /**
     * グループを得る
     * @return
     */
    public GroupRecord getGroup() {
        return this.group;
    }

    /**
     * Every container is created here because parse adds to the three lists and to both groups'
     * lists without checking for null. A setter that stores null would make a later parse throw.
     */
    public CompositeRecord() {
        super();

        header = new TimedRecord2();
        statusList = new ArrayList<>();
        group = new GroupRecord();
        statuses = new ArrayList<>();
        groupList = new ListGroup();
        events = new ArrayList<>();
    }

    /**
     * After code and message, tmp[1] holds the header. Then come three runs of a count followed by
     * that many events, StatusEvents and StatusRecord3s. After those, the list head, its count and
     * its TimedEntry entries. Last, the group head, its count and its TimedRecord items.
     */
    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        try {
            StringCipher data = new StringCipher();
            String[] tmp = data.parseResponse(response);
            // The parent parses the same response again to set the code and message. The rest of
            // this method walks the tmp array from the line above.
            ret = super.parse(response);
            // The body is read only when the first part is empty. A non-empty first part returns
            // the parent's true, with only the code and message filled.
            if (ret && TextUtils.isEmpty(getFirstPart())) {
                ret = false;
                // Fewer than three sections return false. Three sections are the code, the header
                // and the first count.
                if (tmp.length >= 3) {
                    int itemNo = 1;
                    TimedRecord2 head = new TimedRecord2();
                    // The first section after the code is the header. A header that fails to parse
                    // returns false at once.
                    if (head.parse(tmp[itemNo++])) {
                        ret = true;
                        header = head;
                    }
                    else {
                        return false;
                    }
                    // The count is read without a bounds check, so a missing section throws and
                    // the catch returns false. A count of zero or below skips the loop.
                    int itemCount = Integer.parseInt(tmp[itemNo++]);
                    for (int i = 0; i < itemCount; ++i) {
                        // Each item is checked to exist before it is read. With a count of 3 and
                        // only 2 sections left, two events are added and then the method returns
                        // false, keeping those two in the list.
                        if (tmp.length > itemNo) {
                            EventRecord item = new EventRecord();
                            if (item.parse(tmp[itemNo++]))
                                events.add(item);
                            else {
                                return false;
                            }
                        }
                        else {
                            return false;
                        }
                    }
                    // ステータス(StatusEvent)
                    itemCount = Integer.parseInt(tmp[itemNo++]);
                    for (int i = 0; i < itemCount; ++i) {
                        if (tmp.length > itemNo) {
                            StatusEvent item = new StatusEvent();
                            if (item.parse(tmp[itemNo++]))
                                statuses.add(item);
                            else {
                                return false;
                            }
                        }
                        else {
                            return false;
                        }
                    }
                    // ステータス(StatusRecord3)
                    itemCount = Integer.parseInt(tmp[itemNo++]);
                    for (int i = 0; i < itemCount; ++i) {
                        if (tmp.length > itemNo) {
                            StatusRecord3 item = new StatusRecord3();
                            if (item.parse(tmp[itemNo++]))
                                statusList.add(item);
                            else {
                                return false;
                            }
                        }
                        else {
                            return false;
                        }
                    }

                    // グループ一覧・ヘッダ
                    String groupValue = tmp[itemNo++];
                    // The limit of -1 keeps trailing empty fields, so "a,b," still gives three
                    // fields. Only the first and third fields are used. A head with fewer than
                    // three fields leaves both names as they were.
                    String tmp2[] = groupValue.split(",", -1);
                    // The entry count comes right after the list head and is read before the names
                    // are set. A count that is not a number returns false with the names
                    // unchanged.
                    itemCount = Integer.parseInt(tmp[itemNo++]);
                    if (tmp2.length > 2) {
                        groupList.setNameA(tmp2[0]);
                        groupList.setNameB(tmp2[2]);
                    }
                    // グループ一覧
                    for (int i = 0; i < itemCount; ++i) {
                        if (tmp.length > itemNo) {
                            TimedEntry item = new TimedEntry();
                            if (item.parse(tmp[itemNo++]))
                                groupList.getEntries().add(item);
                            else {
                                return false;
                            }
                        }
                        else {
                            return false;
                        }
                    }

                    // グループ・ヘッダ
                    groupValue = tmp[itemNo++];
                    tmp2 = groupValue.split(",", -1);
                    // A head needs five or more fields. Field one goes to nameC, two to nameD,
                    // three to nameB and five to nameA. The fourth field is never read.
                    if (tmp2.length > 4) {
                        group.setNameC(tmp2[0]);
                        group.setNameD(tmp2[1]);
                        group.setNameB(tmp2[2]);
                        group.setNameA(tmp2[4]);
                    }
                    itemCount = Integer.parseInt(tmp[itemNo++]);
                    // グループ
                    for (int i = 0; i < itemCount; ++i) {
                        if (tmp.length > itemNo) {
                            TimedRecord item = new TimedRecord();
                            if (item.parse(tmp[itemNo++]))
                                group.getItems().add(item);
                            else {
                                return false;
                            }
                        }
                        else {
                            return false;
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any exception, such as a count that is not a number or an index past the end, ends
            // in false. The early returns above skip this block and return false directly.
            ex.printStackTrace();
            ret = false;
        }
        // True here means either the first part was non-empty, or the header and every counted
        // section parsed.
        return ret;
    }

}
