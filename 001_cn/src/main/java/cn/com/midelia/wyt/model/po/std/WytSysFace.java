/*
 * Serializable face icon entry that holds English and Chinese names, a file extension, a path and
 * its owning face group. The three-argument constructor sets only the two names and the extension,
 * so the path and group stay null until their setters run.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/***
 * 表情
 *
 */
public class WytSysFace implements Serializable {
	private static final long serialVersionUID = 5718803794895641434L;
	private String enName;
	private String cnName;
	private String extension; //后缀
	private String path; // 路径
	private WytSysFaceGroup faceGroup;
	
	public WytSysFaceGroup getFaceGroup() {
		return faceGroup;
	}

	public void setFaceGroup(WytSysFaceGroup faceGroup) {
		this.faceGroup = faceGroup;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public WytSysFace (){
		
	}
	
	/**
	 * The parameter order is English name, Chinese name, then extension; the assignment order
	 * inside does not matter.
	 */
	public WytSysFace (String enName,String cnName,String extension){
		this.cnName = cnName;
		this.enName = enName;
		this.extension = extension;
	}
	
	public String getCnName() {
		return cnName;
	}
	public void setCnName(String cnName) {
		this.cnName = cnName;
	}
	public String getEnName() {
		return enName;
	}
	public void setEnName(String enName) {
		this.enName = enName;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
}
