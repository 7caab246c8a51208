/*
 * A right in the system permission tree, adding to the shared Right base the roles that hold it
 * and a list of child rights. Most constructors fill base fields through setters, with the name
 * also used as the tooltip. The name-only and name-with-order forms set parentId to 0, while the
 * command-key forms leave parentId unset. Only the two id-bearing constructors call the base
 * constructor.
 */
package cn.com.midelia.wyt.model.po.sys;

import cn.com.midelia.wyt.model.po.base.Right;

import java.util.ArrayList;
import java.util.List;

public class SysRight extends Right {
    private static final long serialVersionUID = -7550457255534487056L;
    /**
     * Both lists start empty so a new object returns a non-null list, but the six-argument
     * constructor replaces roles with the caller's list, which may be null.
     */
    private List<SysRole> roles=new ArrayList<SysRole>();
    /**
     * Child rights are filled only through setRights or the returned list; no constructor touches
     * them.
     */
    private List<SysRight> rights = new ArrayList<SysRight>();

    public SysRight(Integer id, Integer parentId, String rname, String tooltip, String commandKey, List<SysRole> roles) {
        super(id, parentId, rname, tooltip, commandKey);
        this.roles=roles;
    }

    public SysRight() {
    }

    public SysRight(String name) {
        this.setRname(name);
        this.setTooltip(name);
        this.setParentId(0);
    }

    public SysRight(String name,Integer zorder){
        this.setRname(name);
        this.setTooltip(name);
        this.setParentId(0);
        this.setZorder(zorder);
    }

    public SysRight(String name, String commandKey, String jsPath, String res,Integer zorder){
        this.setRname(name);
        this.setTooltip(name);
        this.setCommandKey(commandKey);
        this.setJsPath(jsPath);
        this.setRes(res);
        this.setZorder(zorder);
    }

    public SysRight(String name, String commandKey, String res) {
        this.setRname(name);
        this.setTooltip(name);
        this.setCommandKey(commandKey);
        this.setRes(res);
    }

    /**
     * This is the only setter-based form that takes an explicit parent, and it has no command key
     * or order.
     */
    public SysRight(String name,Integer parentId,String res) {
        this.setRname(name);
        this.setTooltip(name);
        this.setParentId(parentId);
        this.setRes(res);
    }

    public SysRight(Integer id, Integer parentId, String rname, String tooltip, String commandKey) {
        super(id, parentId, rname, tooltip, commandKey);

    }

    public List<SysRole> getRoles() {
        return roles;
    }

    public void setRoles(List<SysRole> roles) {
        this.roles = roles;
    }

    public List<SysRight> getRights() {
        return rights;
    }

    public void setRights(List<SysRight> rights) {
        this.rights = rights;
    }
}
