/*
 * Persistent record linking one user to one circle within one corporation, along with when the
 * link was made. The three-argument constructor builds the composite key from the ids of the three
 * related objects and stamps the join time, so those objects must already carry their ids. The
 * setters change key and associations separately, so replacing a related object does not update
 * id.
 */
package cn.com.midelia.wyt.model.po.std.circle;

import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.io.Serializable;
import java.sql.Timestamp;

public class StructureCircleMember implements Serializable {
    private static final long serialVersionUID = -4662803613111879064L;
    private StructureCircleMemberId id;
    private StructureCircle ownerCircle;
    private WytUser member;
    private WytCorpInfo ownerCorp;
    private Timestamp joinTime;

    public StructureCircleMember() {
    }

    public StructureCircleMember(StructureCircle ownerCircle, WytUser member, WytCorpInfo ownerCorp) {
        this.ownerCircle = ownerCircle;
        this.member = member;
        this.ownerCorp = ownerCorp;
        // Ids are read in member, corporation, circle order to match the key's constructor, and a
        // null argument throws NullPointerException here.
        this.id = new StructureCircleMemberId(member.getId(), ownerCorp.getId(), ownerCircle.getId());
        // The join time is the clock reading at construction, not at persistence.
        this.joinTime = new Timestamp(System.currentTimeMillis());
    }

    public StructureCircleMemberId getId() {
        return id;
    }

    public void setId(StructureCircleMemberId id) {
        this.id = id;
    }

    public StructureCircle getOwnerCircle() {
        return ownerCircle;
    }

    public void setOwnerCircle(StructureCircle ownerCircle) {
        this.ownerCircle = ownerCircle;
    }

    public WytUser getMember() {
        return member;
    }

    public void setMember(WytUser member) {
        this.member = member;
    }

    public WytCorpInfo getOwnerCorp() {
        return ownerCorp;
    }

    public void setOwnerCorp(WytCorpInfo ownerCorp) {
        this.ownerCorp = ownerCorp;
    }

    public Timestamp getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(Timestamp joinTime) {
        this.joinTime = joinTime;
    }
}
