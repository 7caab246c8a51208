/*
 * Defines four shared resource-type values coded 100, 200, 300 and 400, built once in a static
 * block and listed in that order; it is not a Hibernate mapping and does not override equals or
 * hashCode.
 */
package cn.com.midelia.wyt.model.po.enumtype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResouceType implements Serializable {

    private static final long serialVersionUID = 6626352800924290007L;
    public static final int SDF = 100;
    public static final int NDF = 200;
    public static final int SDD = 300;
    public static final int NDD = 400;

    /**
     * Public like the four instance fields below, so callers can reach them directly as well as
     * through the getters.
     */
    public static List<ResouceType> types = null;

    public static ResouceType sdf;

    public static ResouceType ndf;

    public static ResouceType sdd;

    public static ResouceType ndd;

    static {
        types = new ArrayList<ResouceType>();
        sdf = new ResouceType(SDF);
        types.add(sdf);
        ndf = new ResouceType(NDF);
        types.add(ndf);
        sdd = new ResouceType(SDD);
        types.add(sdd);
        ndd = new ResouceType(NDD);
        types.add(ndd);
    }

    public static ResouceType getSdf() {
        return sdf;
    }

    public static ResouceType getNdf() {
        return ndf;
    }

    public static ResouceType getSdd() {
        return sdd;
    }

    public static ResouceType getNdd() {
        return ndd;
    }

    public static List<ResouceType> getTypes() {
        return types;
    }

    private ResouceType(int type) {
        this.type = type;
    }

    private ResouceType() {
        super();
    }

    private int type;

    /**
     * An instance method, so it must be called on an existing value; unknown codes such as 500
     * fall back to sdf.
     */
    public ResouceType parse(int type) {
        switch (type) {
        case SDF:
            return sdf;
        case NDF:
            return ndf;
        case SDD:
            return sdd;
        case NDD:
            return ndd;
        default:
            return sdf;
        }
    }

    @Override
    public String toString() {
        return type + "";
    }
}
