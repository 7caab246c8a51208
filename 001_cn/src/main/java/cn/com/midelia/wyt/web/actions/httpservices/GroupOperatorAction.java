/*
 * Exposes group operations as actions that forward request data to the group service and return
 * its result as the JSON response, which the inherited sendJson may wrap in a callback. Most
 * actions pass the raw jsonString body straight through. The rest read typed request properties
 * instead: parent for types and categories, cateId for levels, and groupId, flag and groupNumber
 * together for lookups, member listing and deletion. Those properties must be bound before the
 * action method runs, because each method reads them only once, at call time.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IGroupOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each bean lookup a fresh instance, so the request-bound fields below are
 * not shared between calls.
 */
@Scope("prototype")
@Controller
public class GroupOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = -4812319780708884227L;

    @Resource
    private IGroupOperator groupOperatorService;

    /**
     * Parent id read by both getTypes and getCategories; it stays null if the request omits it.
     */
    private Integer parent;
    private Integer cateId;

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public String getTypes() {

        String json = groupOperatorService.getGroupTypes(parent);
        return sendJson(json);

    }

    public String getCategories() {
        return sendJson(groupOperatorService.getGroupCategories(parent));
    }

    public Integer getCateId() {
        return cateId;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public String getByProvince() {
        return sendJson(groupOperatorService.getGroupByProvince(getJsonString()));
    }

    public String getByUserId() {
        return sendJson(groupOperatorService.getGroupByUser(getJsonString()));
    }

    public String getByGroupId() {
        // Sends all three identifiers together, each defaulting to 0 when the request leaves it
        // unset, so the service receives 0 rather than null for a missing one.
        return sendJson(groupOperatorService.getGroupById(groupId, flag, groupNumber));
    }

    public String getByGroupNumber() {
        // Alias for getByGroupId, so a request that identifies the group by number takes the same
        // service call with the same three fields.
        return this.getByGroupId();
    }

    public String getByCity() {
        return sendJson(groupOperatorService.getGroupByCity(getJsonString()));
    }

    public String getByMarket() {
        return sendJson(groupOperatorService.getGroupByMarket(getJsonString()));
    }

    public String getByKeyWord() {
        return sendJson(groupOperatorService.getGroupByKeyWord(getJsonString()));
    }

    public String getByType() {
        return sendJson(groupOperatorService.getGroupByType(getJsonString()));
    }

    public String getLevelsByCateId() {
        return sendJson(groupOperatorService.getGroupLevelsByCateId(cateId));
    }

    public String create() {
        return sendJson(groupOperatorService.create(this.getJsonString()));
    }

    public String create1() {
        return sendJson(groupOperatorService.create1(this.getJsonString()));
    }

    public String update() {
        return sendJson(groupOperatorService.update(this.getJsonString()));
    }

    public String addUsers() {
        return sendJson(groupOperatorService.addUsers(this.getJsonString()));
    }

    /**
     * Both default to 0 rather than null; getByGroupId, getUsers and del read them together with
     * flag.
     */
    private Integer groupId = 0;
    private Integer groupNumber = 0;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(Integer groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * flag also defaults to 0 and is sent alongside groupId and groupNumber on every id-based
     * call.
     */
    private Integer flag = 0;
    private Integer gflag = 0;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getGflag() {
        return gflag;
    }

    public void setGflag(Integer gflag) {
        this.gflag = gflag;
    }

    public String getUsers() {
        return sendJson(groupOperatorService.getUsers(groupId, flag, groupNumber));
    }

    public String delUsers() {
        return sendJson(groupOperatorService.delUsers(this.getJsonString()));
    }

    public String getByUser() {
        return sendJson(groupOperatorService.getByUser(this.getJsonString()));
    }

    public String del() {
        // Deletes by the same three fields as getByGroupId instead of by a JSON body.
        return sendJson(groupOperatorService.del(groupId, flag, groupNumber));
    }

    public String delete() {
        // Second action name mapped to the same deletion.
        return this.del();
    }

    public String groupSortByType() {
        return sendJson(groupOperatorService.groupSortByType(this.getJsonString()));
    }

    public String groupSortByMarketOrProvinceSort() {
        return sendJson(groupOperatorService.groupSortByMarketOrProvinceSort(this.getJsonString()));
    }

    public String getGroupByParentTypes() {
        return sendJson(groupOperatorService.getGroupByParentTypes(this.getJsonString()));
    }

    public String getSelfGroupByPid() {
        return sendJson(groupOperatorService.getSelfGroupByPid(this.getJsonString()));
    }

}
