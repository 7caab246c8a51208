/*
 * Holds a branch's people record, attached to one WytCorpBranchs through the wytCorpBranchs
 * reference. Its fields fall into six prefixed groups (fm, em, tm, cm, ol, bl) plus a free remark;
 * the fm group carries the widest set, including age, education, identity number, post date, a
 * certificate flag and two image URLs. The class has no logic of its own: values enter through the
 * two constructors or the setters and leave through the getters, with only the defaults on the sex
 * and age fields applied when nothing else is given.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytCorpBranchsBusiness implements Serializable {

	private static final long serialVersionUID = 7610855908485441341L;
	/**
	 * Neither constructor sets this; it is assigned only through setId.
	 */
	private Integer id;
	private WytCorpBranchs wytCorpBranchs;
	private String fmName;
	/**
	 * The sex fields default to 1 and fmAge to 18 under the no-argument constructor; both argument
	 * constructors overwrite the sex fields with whatever is passed, null included.
	 */
	private Integer fmSex = 1;
	private Integer fmAge = 18;
	private String fmZzmm;
	private String fmEducation;
	private String fmOccupation;
	private String fmOfficeTel;
	private String fmHomeTel;
	private String fmMobile;
	/**
	 * A primitive, so it reads false until set and can never be null.
	 */
	private boolean fmCertificateWork;
	private String fmIdentityNumber;
	/**
	 * Kept as raw text; nothing in this class parses or checks its format.
	 */
	private String fmPostIndate;
	private String fmImageUrl;
	
	/**
	 * Neither constructor sets this; it is filled only by setFmDefaultImageUrl and stays null
	 * otherwise, independent of fmImageUrl.
	 */
	private String fmDefaultImageUrl;

	/**
	 * The em, tm and cm groups each hold the same four values: name, sex, occupation and mobile.
	 */
	private String emName;
	private Integer emSex = 1;
	private String emOccupation;
	private String emMobile;

	private String tmName;
	private Integer tmSex = 1;
	private String tmOccupation;
	private String tmMobile;

	private String cmName;
	private Integer cmSex = 1;
	private String cmOccupation;
	private String cmMobile;

	/**
	 * The ol and bl groups share one layout with no sex field, but with zzmm and office, home and
	 * mobile telephone numbers.
	 */
	private String olName;
	private String olOccupation;
	private String olZzmm;
	private String olOfficeTel;
	private String olHomeTel;
	private String olMobile;

	private String blName;
	private String blOccupation;
	private String blZzmm;
	private String blOfficeTel;
	private String blHomeTel;
	private String blMobile;

	private String remark;

	public WytCorpBranchsBusiness() {
	}

	/**
	 * Sets only the branch link, the certificate flag and the four sex fields; fmAge keeps its
	 * default of 18 and every other field stays null.
	 */
	public WytCorpBranchsBusiness(WytCorpBranchs wytCorpBranchs, Integer fmSex, boolean fmCertificateWork, Integer emSex,
			Integer tmSex, Integer cmSex) {
		this.wytCorpBranchs = wytCorpBranchs;
		this.fmSex = fmSex;
		this.fmCertificateWork = fmCertificateWork;
		this.emSex = emSex;
		this.tmSex = tmSex;
		this.cmSex = cmSex;
	}

	public WytCorpBranchsBusiness(WytCorpBranchs wytCorpBranchs, String fmName, Integer fmSex, Integer fmAge,
			String fmZzmm, String fmEducation, String fmOccupation, String fmOfficeTel, String fmHomeTel,
			String fmMobile, boolean fmCertificateWork, String fmIdentityNumber, String fmPostIndate,
			String fmImageUrl, String emName, Integer emSex, String emOccupation, String emMobile, String tmName,
			Integer tmSex, String tmOccupation, String tmMobile, String cmName, Integer cmSex, String cmOccupation,
			String cmMobile, String olName, String olOccupation, String olZzmm, String olOfficeTel, String olHomeTel,
			String olMobile, String blName, String blOccupation, String blZzmm, String blOfficeTel, String blHomeTel,
			String blMobile, String remark) {
		// Assigns every argument to the field of the same name; id and fmDefaultImageUrl are left
		// for their setters. Many neighbouring parameters are Strings, so callers must match
		// positions exactly: swapping, say, fmOfficeTel and fmHomeTel still compiles and stores
		// each number in the other field.
		this.wytCorpBranchs = wytCorpBranchs;
		this.fmName = fmName;
		this.fmSex = fmSex;
		this.fmAge = fmAge;
		this.fmZzmm = fmZzmm;
		this.fmEducation = fmEducation;
		this.fmOccupation = fmOccupation;
		this.fmOfficeTel = fmOfficeTel;
		this.fmHomeTel = fmHomeTel;
		this.fmMobile = fmMobile;
		this.fmCertificateWork = fmCertificateWork;
		this.fmIdentityNumber = fmIdentityNumber;
		this.fmPostIndate = fmPostIndate;
		this.fmImageUrl = fmImageUrl;
		this.emName = emName;
		this.emSex = emSex;
		this.emOccupation = emOccupation;
		this.emMobile = emMobile;
		this.tmName = tmName;
		this.tmSex = tmSex;
		this.tmOccupation = tmOccupation;
		this.tmMobile = tmMobile;
		this.cmName = cmName;
		this.cmSex = cmSex;
		this.cmOccupation = cmOccupation;
		this.cmMobile = cmMobile;
		this.olName = olName;
		this.olOccupation = olOccupation;
		this.olZzmm = olZzmm;
		this.olOfficeTel = olOfficeTel;
		this.olHomeTel = olHomeTel;
		this.olMobile = olMobile;
		this.blName = blName;
		this.blOccupation = blOccupation;
		this.blZzmm = blZzmm;
		this.blOfficeTel = blOfficeTel;
		this.blHomeTel = blHomeTel;
		this.blMobile = blMobile;
		this.remark = remark;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	/**
	 * Replaces only this side of the link; WytCorpBranchs has no field pointing back to this
	 * record.
	 */
	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public String getFmName() {
		return fmName;
	}

	public void setFmName(String fmName) {
		this.fmName = fmName;
	}

	public Integer getFmSex() {
		return fmSex;
	}

	/**
	 * Accepts null, which replaces the default of 1.
	 */
	public void setFmSex(Integer fmSex) {
		this.fmSex = fmSex;
	}

	public Integer getFmAge() {
		return fmAge;
	}

	/**
	 * No range check is made, so any Integer, negative or null, is stored as given.
	 */
	public void setFmAge(Integer fmAge) {
		this.fmAge = fmAge;
	}

	public String getFmZzmm() {
		return fmZzmm;
	}

	public void setFmZzmm(String fmZzmm) {
		this.fmZzmm = fmZzmm;
	}

	public String getFmEducation() {
		return fmEducation;
	}

	public void setFmEducation(String fmEducation) {
		this.fmEducation = fmEducation;
	}

	public String getFmOccupation() {
		return fmOccupation;
	}

	public void setFmOccupation(String fmOccupation) {
		this.fmOccupation = fmOccupation;
	}

	public String getFmOfficeTel() {
		return fmOfficeTel;
	}

	public void setFmOfficeTel(String fmOfficeTel) {
		this.fmOfficeTel = fmOfficeTel;
	}

	public String getFmHomeTel() {
		return fmHomeTel;
	}

	public void setFmHomeTel(String fmHomeTel) {
		this.fmHomeTel = fmHomeTel;
	}

	public String getFmMobile() {
		return fmMobile;
	}

	public void setFmMobile(String fmMobile) {
		this.fmMobile = fmMobile;
	}

	public boolean isFmCertificateWork() {
		return fmCertificateWork;
	}

	public void setFmCertificateWork(boolean fmCertificateWork) {
		this.fmCertificateWork = fmCertificateWork;
	}

	public String getFmIdentityNumber() {
		return fmIdentityNumber;
	}

	public void setFmIdentityNumber(String fmIdentityNumber) {
		this.fmIdentityNumber = fmIdentityNumber;
	}

	public String getFmPostIndate() {
		return fmPostIndate;
	}

	public void setFmPostIndate(String fmPostIndate) {
		this.fmPostIndate = fmPostIndate;
	}

	public String getFmImageUrl() {
		return fmImageUrl;
	}

	/**
	 * Setting this does not change fmDefaultImageUrl; the two URLs are stored separately.
	 */
	public void setFmImageUrl(String fmImageUrl) {
		this.fmImageUrl = fmImageUrl;
	}

	public String getEmName() {
		return emName;
	}

	public void setEmName(String emName) {
		this.emName = emName;
	}

	public Integer getEmSex() {
		return emSex;
	}

	public void setEmSex(Integer emSex) {
		this.emSex = emSex;
	}

	public String getEmOccupation() {
		return emOccupation;
	}

	public void setEmOccupation(String emOccupation) {
		this.emOccupation = emOccupation;
	}

	public String getEmMobile() {
		return emMobile;
	}

	public void setEmMobile(String emMobile) {
		this.emMobile = emMobile;
	}

	public String getTmName() {
		return tmName;
	}

	public void setTmName(String tmName) {
		this.tmName = tmName;
	}

	public Integer getTmSex() {
		return tmSex;
	}

	public void setTmSex(Integer tmSex) {
		this.tmSex = tmSex;
	}

	public String getTmOccupation() {
		return tmOccupation;
	}

	public void setTmOccupation(String tmOccupation) {
		this.tmOccupation = tmOccupation;
	}

	public String getTmMobile() {
		return tmMobile;
	}

	public void setTmMobile(String tmMobile) {
		this.tmMobile = tmMobile;
	}

	public String getCmName() {
		return cmName;
	}

	public void setCmName(String cmName) {
		this.cmName = cmName;
	}

	public Integer getCmSex() {
		return cmSex;
	}

	public void setCmSex(Integer cmSex) {
		this.cmSex = cmSex;
	}

	public String getCmOccupation() {
		return cmOccupation;
	}

	public void setCmOccupation(String cmOccupation) {
		this.cmOccupation = cmOccupation;
	}

	public String getCmMobile() {
		return cmMobile;
	}

	public void setCmMobile(String cmMobile) {
		this.cmMobile = cmMobile;
	}

	public String getOlName() {
		return olName;
	}

	public void setOlName(String olName) {
		this.olName = olName;
	}

	public String getOlOccupation() {
		return olOccupation;
	}

	public void setOlOccupation(String olOccupation) {
		this.olOccupation = olOccupation;
	}

	public String getOlZzmm() {
		return olZzmm;
	}

	public void setOlZzmm(String olZzmm) {
		this.olZzmm = olZzmm;
	}

	public String getOlOfficeTel() {
		return olOfficeTel;
	}

	public void setOlOfficeTel(String olOfficeTel) {
		this.olOfficeTel = olOfficeTel;
	}

	public String getOlHomeTel() {
		return olHomeTel;
	}

	public void setOlHomeTel(String olHomeTel) {
		this.olHomeTel = olHomeTel;
	}

	public String getOlMobile() {
		return olMobile;
	}

	public void setOlMobile(String olMobile) {
		this.olMobile = olMobile;
	}

	public String getBlName() {
		return blName;
	}

	public void setBlName(String blName) {
		this.blName = blName;
	}

	public String getBlOccupation() {
		return blOccupation;
	}

	public void setBlOccupation(String blOccupation) {
		this.blOccupation = blOccupation;
	}

	public String getBlZzmm() {
		return blZzmm;
	}

	public void setBlZzmm(String blZzmm) {
		this.blZzmm = blZzmm;
	}

	public String getBlOfficeTel() {
		return blOfficeTel;
	}

	public void setBlOfficeTel(String blOfficeTel) {
		this.blOfficeTel = blOfficeTel;
	}

	public String getBlHomeTel() {
		return blHomeTel;
	}

	public void setBlHomeTel(String blHomeTel) {
		this.blHomeTel = blHomeTel;
	}

	public String getBlMobile() {
		return blMobile;
	}

	public void setBlMobile(String blMobile) {
		this.blMobile = blMobile;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFmDefaultImageUrl() {
		return fmDefaultImageUrl;
	}

	public void setFmDefaultImageUrl(String fmDefaultImageUrl) {
		this.fmDefaultImageUrl = fmDefaultImageUrl;
	}

}
