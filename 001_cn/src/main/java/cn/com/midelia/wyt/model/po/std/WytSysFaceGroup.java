/*
 * Describes one group of system faces: a name, a folder, a width, a height and the list of
 * WytSysFace entries in the group.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统表情分组
 */
public class WytSysFaceGroup implements Serializable {

	private static final long serialVersionUID = 222448496215484891L;

	private Integer id;
	private String faceGroup;
	private String folder;
	private Integer width;
	private Integer height;
	/**
	 * Starts as an empty ArrayList, so getFaces is non-null until setFaces(null) is called; the
	 * getter hands out this same list, so adding to it changes the group.
	 */
	private List<WytSysFace> faces = new ArrayList<WytSysFace>();

	public WytSysFaceGroup() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFaceGroup() {
		return faceGroup;
	}

	public void setFaceGroup(String faceGroup) {
		this.faceGroup = faceGroup;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public List<WytSysFace> getFaces() {
		return faces;
	}

	public void setFaces(List<WytSysFace> faces) {
		this.faces = faces;
	}
}
