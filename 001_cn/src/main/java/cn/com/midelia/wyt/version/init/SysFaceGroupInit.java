/*
 * Wraps a single list of face-group records with a getter and setter; the list is null until set.
 */
package cn.com.midelia.wyt.version.init;

import cn.com.midelia.wyt.model.po.std.WytSysFaceGroup;

import java.util.List;

public class SysFaceGroupInit {

	private List<WytSysFaceGroup> faceGroups;

	public List<WytSysFaceGroup> getFaceGroups() {
		return faceGroups;
	}

	public void setFaceGroups(List<WytSysFaceGroup> faceGroups) {
		this.faceGroups = faceGroups;
	}

}
