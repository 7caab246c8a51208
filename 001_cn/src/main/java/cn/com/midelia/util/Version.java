/*
 * Holds a product version read from configuration JSON: a name in inc, an edition string and three
 * numeric parts. parse fills it from the keys edition, inc, mnum, cnum and rnum. toString prints
 * the name and numbers, and the is... methods compare the edition with the four constants.
 */
package cn.com.midelia.util;

import net.sf.json.JSONObject;

public class Version {
    private String inc;
    private String edition;
    private int mnum;
    private int cnum;
    private int rnum;
    public static final String PROFESSIONAL = "Focu WangYeTong2010 Professional Edition";
    public static final String ENTERPRISE =  "Focu WangYeTong2010 Enterprise Edition";
    public static final String ULTIMATE =  "Focu WangYeTong2010 Ultimate Edition";
    public static final String SINGLE_ENTERPRISE =  "Focu WangYeTong2010 Enterprise Single Edition";
    
    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public int getMnum() {
        return mnum;
    }

    public void setMnum(int mnum) {
        this.mnum = mnum;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public int getRnum() {
        return rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }
    
    public boolean isProfessional(){
        // An exact, case-sensitive comparison on edition, which must be set first. The other three
        // checks work the same way.
        return edition.equals(PROFESSIONAL);
    }
    
    public boolean isEnterprise(){
        return edition.equals(ENTERPRISE);
    }
    
    public boolean isUltimate(){
        return edition.equals(ULTIMATE);
    }
    
    public boolean isSingleEnterprise(){
        return edition.equals(SINGLE_ENTERPRISE);
    }
    
    public String toString(){
        // Prints inc followed by the three numbers; for example, inc X with 2, 1 and 0 gives X
        // v2.1.0. The edition is not included.
        return inc +" v" +mnum+"."+cnum+"."+rnum;
    }
    
    public static Version parse(JSONObject o){
        Version ov = new Version();
        ov.setEdition(o.getString("edition"));
        ov.setInc(o.getString("inc"));
        ov.setMnum(o.getInt("mnum"));
        ov.setCnum(o.getInt("cnum"));
        ov.setRnum(o.getInt("rnum"));
        return ov;
    }

    public String getInc() {
        return inc;
    }

    public void setInc(String inc) {
        this.inc = inc;
    }
}
