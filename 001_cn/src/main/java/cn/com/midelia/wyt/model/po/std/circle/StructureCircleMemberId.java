/*
 * Composite key value for a circle membership, holding the member, corporation and circle ids as
 * nullable Integers in a mutable holder.
 */
package cn.com.midelia.wyt.model.po.std.circle;

import java.io.Serializable;

public class StructureCircleMemberId implements Serializable {
    private static final long serialVersionUID = -6264514006307879473L;
    private Integer memberId;
    private Integer ownerCorpId;
    private Integer ownerCircleId;

    public StructureCircleMemberId() {
    }

    /**
     * The argument order is member, corporation, circle, and StructureCircleMember's constructor
     * passes them in that order.
     */
    public StructureCircleMemberId(Integer memberId,Integer ownerCorpId,Integer ownerCircleId){
        this.memberId=memberId;
        this.ownerCorpId=ownerCorpId;
        this.ownerCircleId=ownerCircleId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getOwnerCorpId() {
        return ownerCorpId;
    }

    public void setOwnerCorpId(Integer ownerCorpId) {
        this.ownerCorpId = ownerCorpId;
    }

    public Integer getOwnerCircleId() {
        return ownerCircleId;
    }

    public void setOwnerCircleId(Integer ownerCircleId) {
        this.ownerCircleId = ownerCircleId;
    }
}
