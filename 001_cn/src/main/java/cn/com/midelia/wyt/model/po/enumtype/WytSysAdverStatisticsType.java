/*
 * Holds two shared values describing what an advertisement statistic counts, coded 0 for clicks
 * and 1 for shows, kept in a list in that order. The codes and both parse methods are private, so
 * outside code gets values through the getters and reads the code through getValue. Equality and
 * hashing compare only the code.
 */
package cn.com.midelia.wyt.model.po.enumtype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WytSysAdverStatisticsType implements Serializable {

    private static final long serialVersionUID = 4332263633950740366L;
    private static final int FOR_CLICK = 0;
    private static final int FOR_SHOW = 1;

    public static WytSysAdverStatisticsType getForClick() {
        return forClick;
    }

    public static WytSysAdverStatisticsType getForShow() {
        return forShow;
    }

    public static List<WytSysAdverStatisticsType> getItems() {
        return items;
    }

    /**
     * The public constructor yields code 0, so its result equals getForClick().
     */
    public WytSysAdverStatisticsType() {
        super();
        type = FOR_CLICK;
    }

    /**
     * Must be declared before the static block, since static initializers run in textual order and
     * the block adds to this list.
     */
    private static List<WytSysAdverStatisticsType> items = new ArrayList<WytSysAdverStatisticsType>();
    private static WytSysAdverStatisticsType forClick;
    private static WytSysAdverStatisticsType forShow;
    static {
        forClick = new WytSysAdverStatisticsType(FOR_CLICK);
        items.add(forClick);
        forShow = new WytSysAdverStatisticsType(FOR_SHOW);
        items.add(forShow);
    }

    private int type;

    private WytSysAdverStatisticsType(int type) {
        super();
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }

    @SuppressWarnings("unused")
    private static WytSysAdverStatisticsType parseWytSysAdverStatisticsType(
            int type) {

        // Any code other than 1, such as 9, falls back to forClick.
        switch (type) {
        case FOR_CLICK:
            return forClick;
        case FOR_SHOW:
            return forShow;
        default:
            return forClick;
        }
    }

    // Unparsable text falls back to FOR_SHOW
    @SuppressWarnings("unused")
    private static WytSysAdverStatisticsType parseWytSysAdverStatisticsType(
            String typeStr) {
        Integer type = FOR_SHOW;
        try {
            type = Integer.parseInt(typeStr);
        } catch (Exception e) {

        }
        // A number that parses but lies outside 0 and 1, such as "5", reaches the default branch
        // and gives forClick.
        switch (type) {
        case FOR_CLICK:
            return forClick;
        case FOR_SHOW:
            return forShow;
        default:
            return forClick;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        WytSysAdverStatisticsType other = (WytSysAdverStatisticsType) obj;
        if (type != other.type)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gives 31 + type: forClick hashes to 31 and forShow to 32.
        result = prime * result + type;
        return result;
    }

    @Override
    public String toString() {
        return type + "";
    }

}
