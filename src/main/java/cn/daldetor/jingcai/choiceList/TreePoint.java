/*
 * One row of the flattened people tree: a node linked to its parent by a string ID, with "0" as
 * the parent of top-level rows. The adapter changes the expand and select flags as the user works
 * the list.
 */
package cn.daldetor.jingcai.choiceList;

public class TreePoint {
    private String ID;// 结点ID
    /**
     * Holds a user ID for supplier and person rows and an empty string for grouping rows.
     */
    private String PID;// 用户ID
    private String NAME;// 结点名称
    private String PARENTID;// 父结点ID
    /**
     * The activity stores "01", "02" and "1" here; the adapter treats any value containing "0" as
     * expandable.
     */
    private String ISLEAF;// 是否是叶子结点，0:不是叶子结点;1:是叶子结点
    /**
     * Orders siblings with the same parent; it is the row's index within its JSON array.
     */
    private int DISPLAY_ORDER;// 排列顺序
    private boolean isExpand = false;// 是否被展开
    private boolean isSelected = false;//是否被选中

    public TreePoint(String iD, String pId, String nAME, String pARENTID,
                     String iSLEAF, int dISPLAY_ORDER) {
        ID = iD;
        NAME = nAME;
        PARENTID = pARENTID;
        ISLEAF = iSLEAF;
        DISPLAY_ORDER = dISPLAY_ORDER;
        PID = pId;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String pID) {
        PID = pID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        NAME = nAME;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(String pARENTID) {
        PARENTID = pARENTID;
    }

    public String getISLEAF() {
        return ISLEAF;
    }

    public void setISLEAF(String iSLEAF) {
        ISLEAF = iSLEAF;
    }

    public int getDISPLAY_ORDER() {
        return DISPLAY_ORDER;
    }

    public void setDISPLAY_ORDER(int dISPLAY_ORDER) {
        DISPLAY_ORDER = dISPLAY_ORDER;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


}
