/*
 * A modal panel that lets the player pick one staff member, or several, from a grid of cards
 * sorted by star, level, quality or energy. The outer class draws the frame, the four sort tabs,
 * the close button and (in multi-select) an OK button and a counter, and hands the card grid to
 * the inner StaffPickList. The list builds its rows from mm.user's staff lists, filtered by the
 * chosen types, a minimum energy and an exclusion list, so callers set those and then call
 * orderStaffList before showing. Touch follows press-then-release: a press arms a control and a
 * release on the same control acts, then every armed flag is cleared. The result goes out through
 * callback: a single StaffBean in single mode, or an ArrayList of ticked beans in multi mode,
 * after which the dialog hides.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.AbstractPanel;
import com.brivavan.restaurant.ui.list.List;
import com.brivavan.restaurant.ui.list.ListItem;
import com.brivavan.restaurant.user.UserBean;
import com.brivavan.restaurant.userdata.StaffBean;

import java.util.ArrayList;

public class StaffPickDialog extends AbstractPanel{

    /**
     * Shared by every instance and loaded only by the first constructor. Indices used here: 0 and
     * 14 are the single and multi backgrounds, 1 the title, 5 the list bounds, 6 and 7 the close
     * button, 8 to 11 the sort tabs, 12 OK and 13 the selection counter.
     */
    public static CollisionArea[] area;
    public Playerr ani;
    public StaffPickList list;
    private MGC2MapManager mm;


    /**
     * Set on press and read on release, so OK and close fire only when both land on the button;
     * they also give the pressed look while held.
     */
    private boolean okPressed;
    private boolean closePressed;

    /**
     * Index of the sort tab pressed last; pointerReleased re-sorts only when the release falls on
     * the tab with this index. It is not reset on release.
     */
    public int selectedType;

    private String title="";

    /**
     * Cap on ticked cards in multi-select; with the default 0 no card can be newly ticked until a
     * caller sets it.
     */
    private int maxAvailable = 0;

    private boolean multiSelect;

    /**
     * The item-level hit boxes come from frame 2 of action 3 and are checked relative to each
     * row's centre, while area[5] gives the list its on-screen bounds.
     */
    public StaffPickDialog(MGC2MapManager mm) {
        this.mm = mm;
        ani = new Playerr(Sys.spriteRoot + "UI_StaffDialog", true, true);
        if (area == null) {
            area = ani.getAction(3).getFrame(0).getReformedCollisionAreas();
        }
        CollisionArea[] itemArea = ani.getAction(3).getFrame(2).getCollisionAreas();
        list = new StaffPickList(mm, this, itemArea, area[5]);

        appear = bigPanel;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * The one-argument form clears any title, so no banner is drawn.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.title = "";
    }

    public void setVisible(boolean visible,String title) {
        super.setVisible(visible);
        this.title = title;
    }

    /**
     * The highlighted tab comes from the list's current order and not from the field: each
     * ASC/DESC pair maps to one tab, e.g. LEVEL_DESC (3) gives tab 1. The tab is kept in the local
     * selected, not in the field selectedType.
     */
    @Override
    public void paint(Graphics g, float offx, float offy) {
        super.paint(g, offx, offy);
        int selected = 0;
        if (this.list.orderType == StaffPickList.STAFF_ORDER_STAR_ASC || this.list.orderType == StaffPickList.STAFF_ORDER_STAR_DESC) {
            selected = 0;
        } else if (this.list.orderType == StaffPickList.STAFF_ORDER_LEVEL_ASC || this.list.orderType == StaffPickList.STAFF_ORDER_LEVEL_DESC) {
            selected = 1;
        } else if (this.list.orderType == StaffPickList.STAFF_ORDER_QUALITY_ASC || this.list.orderType == StaffPickList.STAFF_ORDER_QUALITY_DESC) {
            selected = 2;
        } else if (this.list.orderType == StaffPickList.STAFF_ORDER_ENERGY_ASC || this.list.orderType == StaffPickList.STAFF_ORDER_ENERGY_DESC) {
            selected = 3;
        }

        if(multiSelect){
            ani.getAction(1).getFrame(0).paintNinePatch(g, area[14].centerX(), area[14].centerY(), area[14].width, area[14].height);
        }else{
            ani.getAction(1).getFrame(0).paintNinePatch(g, area[0].centerX(), area[0].centerY(), area[0].width, area[0].height);
        }

        // The title banner is skipped while the panel is hiding, so the text doesn't linger during
        // the close animation.
        if(title!=null && !title.equals("") && !this.isHiding()){
            mm.font.setSize(32);
            mm.font.drawBorderedStringWidthGradual(g,title,area[1].x+offx, area[1].centerY()+offy + 3, Graphics.LEFT | Graphics.VCENTER, 0x5A0808, 0xFFFD00, 0xFF7900, 3, true);
        }
        // Tab labels use size 24 when Lan.TYPE is 2 and 30 otherwise.
        if(Lan.TYPE == Lan.TYPE_EN) {
            mm.font.setSize(24);
        }else{
            mm.font.setSize(30);
        }
        for (int i = 0; i < 4; i++) {
            // The active tab i uses frame i and the others frame 4+i; for example, an inactive tab
            // 2 draws frame 6.
            ani.getAction(2).getFrame((selected == i ? 0 : 4) + i).paintFrame(g, area[i + 8]);
            mm.font.drawString(g, Lan.combine[3][i], area[i + 8].centerX() + 15, area[i + 8].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0);
        }
        ani.getAction(1).getFrame(1).paintNinePatch(g, area[6].centerX() + offx, area[6].centerY() + offy, area[6].width, area[6].height);
        // The close button shrinks to 0.9 while closePressed is set.
        ani.getAction(1).getFrame(2).paintFrame(g, area[7].centerX() + offx, area[7].centerY() + offy, closePressed ? .9f : 1);

        if(multiSelect){
            // The OK button uses frame 1 while pressed, and its label drops 8 pixels to follow the
            // pressed art.
            mm.button.getAction(24).frames[okPressed?1:0].paintFrame(g,area[12]);
            mm.font.setSize(28);
            mm.font.drawBorderedStringWidth(g, Lan.common[22][1], area[12].centerX()+30, area[12].centerY()+(okPressed?0:-8), Graphics.HCENTER | Graphics.VCENTER, 0x138200, 0xffffff, 2);
        }

        // The list is painted after the chrome, so cards cover the background, and the counter is
        // drawn afterwards so it stays on top.
        list.paint(g, offx, offy);
        if(multiSelect){
            // {0} is replaced by "selected/max", e.g. "3/5" with three ticked and a cap of five.
            mm.font.drawString(g, Lan.common[22][0].replace("{0}",getSelectedSum()+"/"+getMaxAvailable()), area[13].x, area[13].centerY(), Graphics.LEFT | Graphics.VCENTER, 0);
        }

        // Colour and transform are reset so that later painters start from the default state.
        g.setColor(0xffffff);
        g.setTransformMatrix(Graphics.defaultTransformMatrix);
    }

    private int getMaxAvailable() {
        return maxAvailable;
    }

    public void setMaxAvailable(int maxAvailable) {
        this.maxAvailable = maxAvailable;
    }

    /**
     * Counts ticked cells across every row, not only the visible ones, by walking each row's
     * selected flags; cost is rows times six.
     */
    private int getSelectedSum() {
        ArrayList<StaffBean> staffs = new ArrayList<StaffBean>();
        for(int i=0;i<list.getListItems().size();i++){
            StaffPickList.StaffPickListItem item = (StaffPickList.StaffPickListItem)list.items.get(i);
            for(int j=0;j<item.selected.length;j++){
                if(item.selected[j]){
                    staffs.add(item.bean[j]);
                }
            }
        }
        return staffs.size();
    }

    /**
     * After this, ani and list are null, so the dialog can no longer be painted or receive
     * touches.
     */
    public void clear() {
        if (ani != null) {
            ani.clear();
            ani = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }

    }

    /**
     * Every press goes to the list first, so a card press is tracked even when it also overlaps a
     * control. Then only the first matching control arms: a tab, OK (only in multi-select) or
     * close. Always returns true, so the event is consumed.
     */
    public boolean pointerPressed(float x, float y) {
        list.pointerPressed(x, y);
        if (area[8].contains(x, y)) {
            selectedType = 0;
            SoundPlayer.play("btn_bubble2");
        } else if (area[9].contains(x, y)) {
            selectedType = 1;
            SoundPlayer.play("btn_bubble2");
        } else if (area[10].contains(x, y)) {
            selectedType = 2;
            SoundPlayer.play("btn_bubble2");
        } else if (area[11].contains(x, y)) {
            selectedType = 3;
            SoundPlayer.play("btn_bubble2");
        } else if (multiSelect && area[12].contains(x, y)) {
            okPressed = true;
            SoundPlayer.play("btn_bubble2");

        } else if (area[7].contains(x, y)) {
            closePressed = true;
            SoundPlayer.play("btn_close");

        }

        return true;
    }

    /**
     * The list sees the release first. A tab re-sorts only if it was the tab pressed: any order
     * other than its DESC becomes DESC, and DESC flips to ASC, so repeated taps alternate. toBegin
     * puts the view back at the first row after each re-sort.
     */
    public boolean pointerReleased(float x, float y) {
        list.pointerReleased(x, y);
        if (area[8].contains(x, y) && selectedType == 0) {
            if (list.orderType != StaffPickList.STAFF_ORDER_STAR_DESC) {
                list.orderStaffList(StaffPickList.STAFF_ORDER_STAR_DESC);
            } else {
                list.orderStaffList(StaffPickList.STAFF_ORDER_STAR_ASC);
            }
            list.toBegin();
        } else if (area[9].contains(x, y) && selectedType == 1) {

            if (list.orderType != StaffPickList.STAFF_ORDER_LEVEL_DESC) {
                list.orderStaffList(StaffPickList.STAFF_ORDER_LEVEL_DESC);
            } else {
                list.orderStaffList(StaffPickList.STAFF_ORDER_LEVEL_ASC);
            }
            list.toBegin();
        } else if (area[10].contains(x, y) && selectedType == 2) {
            if (list.orderType != StaffPickList.STAFF_ORDER_QUALITY_DESC) {
                list.orderStaffList(StaffPickList.STAFF_ORDER_QUALITY_DESC);
            } else {
                list.orderStaffList(StaffPickList.STAFF_ORDER_QUALITY_ASC);
            }
            list.toBegin();
        } else if (area[11].contains(x, y) && selectedType == 3) {

            if (list.orderType != StaffPickList.STAFF_ORDER_ENERGY_DESC) {
                list.orderStaffList(StaffPickList.STAFF_ORDER_ENERGY_DESC);
            } else {
                list.orderStaffList(StaffPickList.STAFF_ORDER_ENERGY_ASC);
            }
            list.toBegin();

        } else if (multiSelect && area[12].contains(x, y) && okPressed) {
            // Ticked beans are gathered row by row and left to right, so the callback gets them in
            // on-screen order.
            ArrayList<StaffBean> staffs = new ArrayList<StaffBean>();
            for(int i=0;i<list.getListItems().size();i++){
                StaffPickList.StaffPickListItem item = (StaffPickList.StaffPickListItem)list.items.get(i);
                for(int j=0;j<item.selected.length;j++){
                    if(item.selected[j]){
                        staffs.add(item.bean[j]);
                    }
                }
            }
            // The callback runs before hide, so it sees the dialog still in place;
            // setActionTriggered then tells the map manager that an action happened.
            callback.callback(staffs);
            hide(false);
            mm.setActionTriggered();

        } else if (area[7].contains(x, y) && closePressed) {
            mm.setActionTriggered();
            hide(false);
        }

        // Cleared on every release, so a press dragged off a button never fires on a later
        // release.
        closePressed = false;
        okPressed = false;

        return true;
    }

    public boolean pointerDragged(float x, float y) {
        list.pointerDragged(x, y);
        return true;
    }

    /**
     * Re-runs the current order, which rebuilds the rows after the types, exclusions or minimum
     * energy have changed.
     */
    public void orderStaffList() {
        list.orderStaffList(list.orderType);
    }

    public void orderStaffList(int orderType) {
        list.orderStaffList(orderType);
    }

    /**
     * Replaces the exclusion list, while addExcept appends one bean to it.
     */
    public void setExcept(ArrayList<StaffBean> exceptStaffs) {
        list.setExcept(exceptStaffs);
    }

    public void addExcept(StaffBean bean) {
        list.addExcept(bean);
    }

    public void setMinEnergy(int energy){
        list.setMinEnergy(energy);
    }

    /**
     * Replaces the set of staff types shown; repeated values collapse into one entry, and the
     * change takes effect only at the next orderStaffList.
     */
    public void setTypeOnShow(int... type) {
        list.clearType();
        for (int i = 0; i < type.length; i++) {
            list.addType(type[i]);
        }
    }

    /**
     * A scrolling grid whose rows each hold lineSum cards. The rows are rebuilt whenever the
     * order or the filters change, keeping the ticks of the beans still listed.
     */
    public class StaffPickList extends List {

        public static final int STAFF_ORDER_STAR_ASC = 0;
        public static final int STAFF_ORDER_STAR_DESC = 1;
        public static final int STAFF_ORDER_LEVEL_ASC = 2;
        public static final int STAFF_ORDER_LEVEL_DESC = 3;
        public static final int STAFF_ORDER_QUALITY_ASC = 4;
        public static final int STAFF_ORDER_QUALITY_DESC = 5;
        public static final int STAFF_ORDER_ENERGY_ASC = 6;
        public static final int STAFF_ORDER_ENERGY_DESC = 7;

        /**
         * iconWidth is the horizontal step between cards and the hit-rectangle width, and
         * iconHeight is the row height handed to setListItems.
         */
        public int iconWidth = 160;
        public int iconHeight = 198;

        /**
         * The list starts on the star tab, in descending order.
         */
        public int orderType = STAFF_ORDER_STAR_DESC;

        /**
         * Filtered and sorted beans, rebuilt by orderStaffList; initData cuts it into rows.
         */
        public StaffBean[] staffList;
        private ArrayList<StaffBean> exceptStaffs = new ArrayList<StaffBean>();
        private int minEnergy = 0;
        private ArrayList<Integer> staffTypes = new ArrayList<Integer>();

        /**
         * Cards per row. bean and selected arrays have this length, so uiArea must not hold more
         * entries than this, or the item hit-tests index past them.
         */
        private int lineSum = 6;

        public MGC2MapManager mm;
        public StaffPickDialog dialog;
        public Playerr ani;

        /**
         * Loads its own Playerr from the same sprite for checkbox overlays; uiArea holds the
         * per-cell hit boxes.
         */
        public StaffPickList(MGC2MapManager mm, StaffPickDialog staffDialog, CollisionArea[] itemArea, CollisionArea area) {
            super(area);
            this.mm = mm;
            this.dialog = staffDialog;
            ani = new Playerr(Sys.spriteRoot + "UI_StaffDialog", true, true);
            uiArea = itemArea;
        }

        /**
         * Copies the entries into its own list, so later changes to the caller's list don't leak
         * in; null just empties it.
         */
        public void setExcept(ArrayList<StaffBean> exceptStaffs) {
            this.exceptStaffs.clear();
            if (exceptStaffs != null) {
                for (int i = 0; i < exceptStaffs.size(); i++) {
                    this.exceptStaffs.add(exceptStaffs.get(i));
                }
            }
        }

        public void addExcept(StaffBean bean) {
            if (bean != null) {
                exceptStaffs.add(bean);
            }
        }

        public void setMinEnergy(int energy) {
            this.minEnergy = energy;
        }

        /**
         * A linear scan skips duplicates, so the same type is never gathered twice.
         */
        public void addType(int type) {
            for (int i = 0; i < staffTypes.size(); i++) {
                if (staffTypes.get(i) == type) {
                    return;
                }
            }
            staffTypes.add(type);
        }

        public void clearType() {
            staffTypes.clear();

        }

        /**
         * Gathers beans for each type (type 9 from the borrowed list), then sizes the array as
         * total minus the excluded among them, e.g. 10 gathered with 2 excluded gives 8 slots.
         * Excluded beans are skipped with Tool.contains, and the index guard stops any write past
         * the end. When the count isn't positive, the rows are cleared and paint shows the empty
         * placeholder.
         */
        public void orderStaffList(int type) {
            orderType = type;

            int exceptSize = 0;
            ArrayList<StaffBean> temp = new ArrayList<StaffBean>();
            for (int i = 0; i < staffTypes.size(); i++) {
                int staffType = staffTypes.get(i).intValue();
                ArrayList<StaffBean> t;
                // type 9: borrowed staff
                if(staffType == StaffBean.WORK_TYPE_BORROWED){
                    t = mm.user.getBorrowedStaffList(staffType, minEnergy);
                }else{
                    t = mm.user.getStaffList(staffType, minEnergy);
                }

                temp.addAll(t);
            }
            // Only exclusions among the gathered beans take a place off the list.
            for (StaffBean bean : temp) {
                if (exceptStaffs != null && Tool.contains(exceptStaffs, bean)) {
                    exceptSize++;
                }
            }
            if (temp.size() - exceptSize > 0) {
                staffList = new StaffBean[temp.size() - exceptSize];
                int index = 0;
                for (int i = 0; i < temp.size(); i++) {
                    StaffBean bean = temp.get(i);
                    if (exceptStaffs != null && !Tool.contains(exceptStaffs, bean)) {
                        if (index < staffList.length) {
                            staffList[index] = bean;
                            index++;
                        }
                    }
                }
                // Each sort is an exchange sort in place: for each i, any later j that ranks ahead
                // is swapped in, so position i ends with the best remaining bean. That is O(n²),
                // fine for a roster.
                if (type == STAFF_ORDER_STAR_ASC) {
                    starOrderAsc(staffList);
                } else if (type == STAFF_ORDER_STAR_DESC) {
                    starOrderDesc(staffList);
                } else if (type == STAFF_ORDER_LEVEL_ASC) {
                    levelOrderAsc(staffList);
                } else if (type == STAFF_ORDER_LEVEL_DESC) {
                    levelOrderDesc(staffList);
                } else if (type == STAFF_ORDER_QUALITY_ASC) {
                    qualityOrderAsc(staffList);
                } else if (type == STAFF_ORDER_QUALITY_DESC) {
                    qualityOrderDesc(staffList);
                } else if (type == STAFF_ORDER_ENERGY_ASC) {
                    energyOrderAsc(staffList);
                } else if (type == STAFF_ORDER_ENERGY_DESC) {
                    energyOrderDesc(staffList);

                }
                initData();
            } else {
                super.clear();
            }
        }

        /**
         * Energy is the only key, and orderByIds isn't called, so beans with equal energy keep
         * whatever order the swaps leave.
         */
        private void energyOrderAsc(StaffBean[] staffList) {
            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getEnergy() > b1.getEnergy()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    }
                }
            }
        }

        private void energyOrderDesc(StaffBean[] staffList) {
            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getEnergy() < b1.getEnergy()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    }
                }
            }
        }

        /**
         * Keys are star, then quality, then level, all ascending; e.g. (star 3, q2), (star 5, q1),
         * (star 3, q4) ends as (3,q2), (3,q4), (5,q1).
         */
        private void starOrderAsc(StaffBean[] staffList) {

            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getStar() > b1.getStar()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    } else if (b0.getStar() == b1.getStar()) {
                        if (b0.getQuality() > b1.getQuality()) {
                            staffList[i] = b1;
                            staffList[j] = b0;
                        } else if (b0.getQuality() == b1.getQuality()) {
                            if (b0.getLevel() > b1.getLevel()) {
                                staffList[i] = b1;
                                staffList[j] = b0;
                            }
                        }
                    }
                }
            }

            orderByIds(staffList);
        }

        /**
         * Same keys as starOrderAsc, with each comparison reversed, so the highest star comes
         * first and quality then level break ties.
         */
        private void starOrderDesc(StaffBean[] staffList) {
            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getStar() < b1.getStar()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    } else if (b0.getStar() == b1.getStar()) {
                        if (b0.getQuality() < b1.getQuality()) {
                            staffList[i] = b1;
                            staffList[j] = b0;
                        } else if (b0.getQuality() == b1.getQuality()) {
                            if (b0.getLevel() < b1.getLevel()) {
                                staffList[i] = b1;
                                staffList[j] = b0;
                            }
                        }
                    }
                }
            }

            orderByIds(staffList);
        }

        /**
         * Quality is the primary key, then star, then level, all ascending.
         */
        private void qualityOrderAsc(StaffBean[] staffList) {
            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getQuality() > b1.getQuality()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    } else if (b0.getQuality() == b1.getQuality()) {
                        if (b0.getStar() > b1.getStar()) {
                            staffList[i] = b1;
                            staffList[j] = b0;
                        } else if (b0.getStar() == b1.getStar()) {
                            if (b0.getLevel() > b1.getLevel()) {
                                staffList[i] = b1;
                                staffList[j] = b0;
                            }
                        }
                    }
                }
            }

            orderByIds(staffList);

        }

        /**
         * Quality, then star, then level, all descending.
         */
        private void qualityOrderDesc(StaffBean[] staffList) {
            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getQuality() < b1.getQuality()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    } else if (b0.getQuality() == b1.getQuality()) {
                        if (b0.getStar() < b1.getStar()) {
                            staffList[i] = b1;
                            staffList[j] = b0;
                        } else if (b0.getStar() == b1.getStar()) {
                            if (b0.getLevel() < b1.getLevel()) {
                                staffList[i] = b1;
                                staffList[j] = b0;
                            }
                        }
                    }
                }
            }

            orderByIds(staffList);
        }

        /**
         * Level is the primary key, then star, then quality, all ascending.
         */
        private void levelOrderAsc(StaffBean[] staffList) {
            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getLevel() > b1.getLevel()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    } else if (b0.getLevel() == b1.getLevel()) {
                        if (b0.getStar() > b1.getStar()) {
                            staffList[i] = b1;
                            staffList[j] = b0;
                        } else if (b0.getStar() == b1.getStar()) {
                            if (b0.getQuality() > b1.getQuality()) {
                                staffList[i] = b1;
                                staffList[j] = b0;
                            }
                        }
                    }
                }
            }

            orderByIds(staffList);
        }

        /**
         * Level, then star, then quality, all descending.
         */
        private void levelOrderDesc(StaffBean[] staffList) {

            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getLevel() < b1.getLevel()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    } else if (b0.getLevel() == b1.getLevel()) {
                        if (b0.getStar() < b1.getStar()) {
                            staffList[i] = b1;
                            staffList[j] = b0;
                        } else if (b0.getStar() == b1.getStar()) {
                            if (b0.getQuality() < b1.getQuality()) {
                                staffList[i] = b1;
                                staffList[j] = b0;
                            }
                        }
                    }
                }
            }

            orderByIds(staffList);

        }

        /**
         * Runs after a main sort, when beans with the same star, quality and level sit next to
         * each other, and puts each such group in ascending id order. For example, ids 12 and 7
         * become 7, 12 in both ascending and descending modes.
         */
        private void orderByIds(StaffBean[] staffList) {
            for (int i = 0; i < staffList.length; i++) {
                for (int j = i + 1; j < staffList.length; j++) {
                    StaffBean b0 = staffList[i];
                    StaffBean b1 = staffList[j];
                    if (b0.getStar() == b1.getStar() && b0.getQuality() == b1.getQuality() && b0.getLevel() == b1.getLevel() && b0.getId() > b1.getId()) {
                        staffList[i] = b1;
                        staffList[j] = b0;
                    }
                }
            }
        }

        /**
         * Row count is the ceiling of n/lineSum: 13 staff give 2 + 1 = 3 rows, the last holding
         * one bean and five null slots that draw and hit-test as empty.
         */
        public void initData() {
            // Ticks follow their beans into the new rows, so a re-sort keeps them.
            ArrayList<StaffBean> ticked = new ArrayList<StaffBean>();
            for (ListItem old : items) {
                for (int j = 0; j < lineSum; j++) {
                    if (((StaffPickListItem) old).selected[j]) {
                        ticked.add(((StaffPickListItem) old).bean[j]);
                    }
                }
            }
            super.clear();
            int sum = staffList.length / lineSum + (staffList.length % lineSum != 0 ? 1 : 0);
            ArrayList<StaffPickListItem> items = new ArrayList<StaffPickListItem>();
            for (int i = 0; i < sum; i++) {
                StaffPickListItem item = new StaffPickListItem();
                item.bean = new StaffBean[lineSum];
                item.selected = new boolean[lineSum];
                for (int j = i * lineSum; j < (i + 1) * lineSum; j++) {
                    if (j < staffList.length) {
                        item.bean[j % lineSum] = staffList[j];
                        item.selected[j % lineSum] = ticked.contains(staffList[j]);
                    }
                }
                items.add(item);
            }
            setListItems(items, iconHeight, 1, true);
        }

        @Override
        public void paint(Graphics g, float offx, float offy) {
            super.paint(g, offx, offy);
            if (items.size() == 0) {
                mm.lanRes.getAction(28).getFrame(3).paintFrame(g, this.bounds.centerX(), this.bounds.centerY());
            }
        }

        /**
         * Clears the base list as well as this list's own sprite.
         */
        public void clear() {
            super.clear();
            if (ani != null) {
                ani.clear();
                ani = null;
            }
        }

        /**
         * Rectangle of a cell, by row and slot: x = bounds.x + iconWidth*slot + 5 and y = listStart +
         * row*itemSize; e.g. cell 2 starts at bounds.x + 325.
         */
        public CollisionArea getStaffSelectArea(int row, int slot) {
            float start = listStart + row * itemSize;
            CollisionArea area = new CollisionArea();
            area.x = bounds.x + iconWidth * slot + 5;
            area.y = start;
            area.width = iconWidth;
            area.height = iconHeight;
            return area;
        }

        /**
         * One row of up to lineSum beans. selected holds the tick state of each cell, and
         * selectedIndex is the cell under the current press, or -1.
         */
        class StaffPickListItem extends ListItem {
            public StaffBean[] bean;
            private float pressX, pressY;
            private boolean[] selected;
            private int selectedIndex = -1;

            @Override
            public void drawItem(Graphics g, float x, float y) {
                super.drawItem(g, x, y);
                for (int id = 0; id < bean.length; id++) {
                    if (bean[id] != null) {
                        float scale = 1f;
                        if (selectedIndex == id) {
                            scale = 0.9f;
                        }

                        // The energy sorts switch to the card variant that shows energy and work
                        // type.
                        if (orderType == STAFF_ORDER_ENERGY_ASC || orderType == STAFF_ORDER_ENERGY_DESC) {
                            mm.drawStaffCardEnergyAndWorkType(g, bean[id], false, x + iconWidth / 2 + (id - lineSum / 2) * iconWidth, y, scale, bean[id].getWorkTypeOnShow());
                        } else {
                            mm.drawStaffCardNormal(g, bean[id].getUserStaff(), false, x + iconWidth / 2 + (id - lineSum / 2) * iconWidth, y, scale, bean[id].getWorkTypeOnShow());
                        }

                        // 如果是借来的需要显示剩余时间
                        if (bean[id].getWorkType() == StaffBean.WORK_TYPE_BORROWED) {
                            // Borrowed staff show time left, counted as 86,400,000 ms (24 hours)
                            // after borrowTime.
                            long timeRemain = bean[id].getUserStaff().getBorrowTime()+24*3600*1000L- UserBean.getCurrTimeMM();
                            mm.font.setSize(24);
                            mm.font.setScale(scale);
                            mm.font.drawBorderedStringWidth(g,Tool.mmToTimeHHMMSS(timeRemain, false), x + iconWidth / 2 + (id - lineSum / 2) * iconWidth, y + 30*scale, Graphics.HCENTER | Graphics.VCENTER, 0,0x00ff00,2);
                        }

                        // In multi-select, the badge sits higher to make room for the checkbox:
                        // frame 5 when ticked, 4 when not. The badge offsets shift when the card
                        // is pressed so it tracks the 0.9-scaled card.
                        if (multiSelect) {
                            int workType = bean[id].getWorkTypeOnShow();
                            if (workType == 0 && bean[id].getUserStaff().getGiftSkill() >= 0) {
                                Frame frame = mm.lanRes.getAction(15).getFrame(bean[id].getUserStaff().getGiftSkill());
                                if (scale == 0.9f) {
                                    frame.paintFrame(g, x + iconWidth - 35 + (id - lineSum / 2) * iconWidth, y + 22, true, 0.5f*scale);
                                }else{
                                    frame.paintFrame(g, x + iconWidth - 31 + (id - lineSum / 2) * iconWidth, y + 25, true, 0.5f*scale);
                                }
                            } else if (workType == 7) {
                                if (scale == 0.9f) {
                                    mm.staffIconRect.getAction(2).getFrame(7).paintFrame(g, x + iconWidth - 38 + (id - lineSum / 2) * iconWidth, y + 24, true, scale);
                                }else{
                                    mm.staffIconRect.getAction(2).getFrame(7).paintFrame(g, x + iconWidth - 33 + (id - lineSum / 2) * iconWidth, y + 26, true, scale);
                                }
                            }
                            ani.getAction(1).getFrame(selected[id] ? 5 : 4).paintFrame(g, x + iconWidth / 2 + (id - 3) * iconWidth, y, true, scale);

                        } else {
                            // In single-select, only work type 0 with a gift skill gets the
                            // gift-skill badge, drawn lower on the card.
                            if (bean[id].getWorkTypeOnShow() == 0 && bean[id].getUserStaff().getGiftSkill() >= 0) {
                                Frame frame = mm.lanRes.getAction(15).getFrame(bean[id].getUserStaff().getGiftSkill());
                                if (scale == 0.9f) {
                                    frame.paintFrame(g, x + iconWidth - 35 + (id - lineSum / 2) * iconWidth, y + 63, true, 0.5f*scale);
                                } else {
                                    frame.paintFrame(g, x + iconWidth - 31 + (id - lineSum / 2) * iconWidth, y + 69, true, 0.5f*scale);
                                }
                            }
                        }

                    }
                }
            }


            /**
             * Hit-tests run in row-centre coordinates. At the cap, an unticked cell still records
             * selectedIndex and looks pressed, but plays the refusal sound; the cap is checked
             * again on release.
             */
            public void pointerPressed(float x, float y) {
                pressX = x;
                pressY = y;

                for (int i = 0; i < uiArea.length; i++) {
                    if (bean[i] != null) {
                        if (uiArea[i].contains(x - centerX, y - centerY)) {
                            if (multiSelect) {
                                selectedIndex = i;
                                if (selected[i] || getSelectedSum() < getMaxAvailable()) {
                                    SoundPlayer.play("btn_bubble2");
                                } else {
                                    SoundPlayer.play("dont_allow");
                                }
                            } else {
                                selectedIndex = i;
                                SoundPlayer.play("btn_bubble2");
                            }

                        }
                    }
                }
            }

            /**
             * Acts only when the base list passes actionPerformed and the release lands on the
             * same cell as the press.
             */
            public void pointerReleased(float x, float y, boolean actionPerformed) {
                if (actionPerformed) {
                    for (int i = 0; i < uiArea.length; i++) {
                        if (bean[i] != null) {
                            if (uiArea[i].contains(x - centerX, y - centerY)) {
                                // Single-select returns the bean at once and stops the scan. In
                                // multi-select, unticking is always allowed and ticking only below
                                // the cap: with a cap of 3 and 3 ticked, an unticked card stays
                                // unticked, while a ticked one drops the count to 2.
                                if (selectedIndex == i) {
                                    if (!multiSelect) {
                                        dialog.callback.callback(bean[i]);
                                        dialog.hide(false);
                                        mm.setActionTriggered();
                                        break;
                                    } else {
                                        if (selected[i] || getSelectedSum() < getMaxAvailable()) {
                                            selected[i] = !selected[i];
                                        }
                                    }

                                }
                            }
                        }
                    }

                }
                // Reset on every release, so no card stays drawn as pressed.
                selectedIndex = -1;
            }

        }

    }

}
