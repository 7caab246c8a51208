/*
 * Lets an administrator view and edit the address mapping stored under the "AddressResolution" key
 * of the dictionary configs. That JSON object holds a "mng" object with inner and outer IP and
 * port, a "servers" array whose entries carry an id plus the same four fields, and a "newid"
 * counter for the next server id. Each handler reloads the whole object, edits it in memory and
 * writes the full text back with changeConfig, so nothing is kept between requests except the
 * bound request fields.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.dic.IDictionaryService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.web.auth.annotation.WebPage;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class InnerOuterManageAction extends ModuleBaseAction {


    private static final long serialVersionUID = 3704765674441122723L;


    private String innerIP;
    private Integer innerPort;
    private String outerIP;
    private Integer outerPort;
    private Integer id;
    /**
     * This field is filled only through setIds(String). It lists the servers to delete in
     * deleteServer, while id selects the one server that modifyServer changes.
     */
    private Integer[] ids;

    @Resource
    private IDictionaryService dictionaryService;

    @Override
    public String getCurrentCode() {
        return SecurityAuthority.ManagerAuthority.INNER_OUTER_CONNECT.getValue();
    }

    /**
     * Splits a comma-separated list and parses each piece, so "3,5" gives [3, 5]. An empty piece,
     * as in the middle of "3,,5", or any non-numeric text makes Integer.parseInt throw
     * NumberFormatException. split drops trailing commas, so "3,5," still gives two ids, and a
     * null argument throws NullPointerException.
     */
    public void setIds(String ids) {
        String[] idsStr = ids.split(",");
        this.ids = new Integer[idsStr.length];
        for (int i = 0; i < idsStr.length; i++) {
            this.ids[i] = Integer.parseInt(idsStr[i]);
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInnerIP() {
        return innerIP;
    }

    public void setInnerIP(String innerIP) {
        this.innerIP = innerIP;
    }

    public Integer getInnerPort() {
        return innerPort;
    }

    public void setInnerPort(Integer innerPort) {
        this.innerPort = innerPort;
    }

    public String getOuterIP() {
        return outerIP;
    }

    public void setOuterIP(String outerIP) {
        this.outerIP = outerIP;
    }

    public Integer getOuterPort() {
        return outerPort;
    }

    public void setOuterPort(Integer outerPort) {
        this.outerPort = outerPort;
    }

    @Override
    @WebPage
    @Security(SecurityAuthority.ManagerAuthority.INNER_OUTER_CONNECT)
    public String execute() throws Exception {
        // If a key is missing from "mng", or there is no "mng" object at all, the matching
        // property is left null.
        JSONObject o = this.dictionaryService.getConfigs()
                .jsonObjectValue("AddressResolution");
        if (o.has("mng")) {
            JSONObject mng = o.getJSONObject("mng");
            if (mng.has("inner_ip")) {
                this.innerIP = mng.getString("inner_ip");
            }
            if (mng.has("inner_port")) {
                this.innerPort = mng.getInt("inner_port");
            }
            if (mng.has("outer_ip")) {
                this.outerIP = mng.getString("outer_ip");
            }
            if (mng.has("outer_port")) {
                this.outerPort = mng.getInt("outer_port");
            }
        }
        return SUCCESS;
    }

    @Security(SecurityAuthority.ManagerAuthority.INNER_OUTER_CONNECT)
    public String servers() throws Exception {
        JSONObject o = this.dictionaryService.getConfigs()
                .jsonObjectValue("AddressResolution");
        JSONArray servers = new JSONArray();
        if (o.has("servers")) {
            servers = o.getJSONArray("servers");
        }
        // All stored servers go back in one response. The full array is passed along with its
        // size, so nothing is sliced here.
        Pagination page = new Pagination(1, servers.size(), servers.size(), servers);
        return sendJson(JSONObject.fromObject(page));
    }

    @Security(SecurityAuthority.ManagerAuthority.INNER_OUTER_CONNECT)
    public String modifyMng() throws Exception {
        JSONObject o = this.dictionaryService.getConfigs()
                .jsonObjectValue("AddressResolution");
        // Without an existing "mng" object nothing is changed, yet the config is still written
        // back and success is returned.
        if (o.has("mng")) {
            JSONObject mng = o.getJSONObject("mng");
            mng.put("inner_ip", innerIP);
            mng.put("inner_port", innerPort);
            mng.put("outer_ip", outerIP);
            mng.put("outer_port", outerPort);
        }
        this.dictionaryService.changeConfig("AddressResolution", o.toString());
        return sendSuccess();
    }

    @Security(SecurityAuthority.ManagerAuthority.INNER_OUTER_CONNECT)
    public String addServer() throws Exception {
        JSONObject o = this.dictionaryService.getConfigs()
                .jsonObjectValue("AddressResolution");
        JSONArray servers = new JSONArray();
        if (o.has("servers")) {
            servers = o.getJSONArray("servers");
        }
        // This default applies only when no "newid" counter is stored yet: an empty config gives
        // id 1, and three servers give id 4. Once the counter exists it takes precedence and is
        // saved as newid + 1, so later ids keep rising even after deletions.
        int newid = servers.size() + 1;
        if (o.has("newid")) {
            newid = o.getInt("newid");
        }
        JSONObject server = new JSONObject();
        server.put("id", newid);
        server.put("inner_ip", innerIP);
        server.put("inner_port", innerPort);
        server.put("outer_ip", outerIP);
        server.put("outer_port", outerPort);
        // The array is put back into o after the new entry is added, so o.toString() below
        // includes it, whether or not the "servers" key existed before.
        servers.add(server);
        o.put("servers", servers);
        o.put("newid", newid + 1);
        this.dictionaryService.changeConfig("AddressResolution", o.toString());
        return sendSuccess();
    }

    @Security(SecurityAuthority.ManagerAuthority.INNER_OUTER_CONNECT)
    public String modifyServer() throws Exception {
        JSONObject o = this.dictionaryService.getConfigs()
                .jsonObjectValue("AddressResolution");
        JSONArray servers = new JSONArray();
        if (o.has("servers")) {
            servers = o.getJSONArray("servers");
        }
        for (int i = 0; i < servers.size(); i++) {
            JSONObject server = servers.getJSONObject(i);
            if (server.has("id")) {
                int id = server.getInt("id");
                // A null id matches nothing, and entries without an "id" key are skipped. Because
                // of the break, only the first entry with a matching id is updated.
                if (this.id != null && id == this.id.intValue()) {
                    server.put("inner_ip", innerIP);
                    server.put("inner_port", innerPort);
                    server.put("outer_ip", outerIP);
                    server.put("outer_port", outerPort);
                    break;
                }
            }
        }
        // The config is written back whether or not an entry matched.
        this.dictionaryService.changeConfig("AddressResolution", o.toString());
        return sendSuccess();
    }

    @Security(SecurityAuthority.ManagerAuthority.INNER_OUTER_CONNECT)
    public String deleteServer() throws Exception {
        // With no ids bound, the config is neither read nor written, and the call still reports
        // success.
        if (this.ids != null && this.ids.length > 0) {
            JSONObject o = this.dictionaryService.getConfigs()
                    .jsonObjectValue("AddressResolution");
            JSONArray servers = new JSONArray();
            if (o.has("servers")) {
                servers = o.getJSONArray("servers");
            }
            for (int i = 0; i < servers.size(); i++) {
                JSONObject server = servers.getJSONObject(i);
                if (server.has("id")) {
                    int id = server.getInt("id");
                    for (Integer delId : this.ids) {
                        // Null entries are skipped here because id == delId unboxes delId, which
                        // would throw NullPointerException on null.
                        if (delId == null) continue;
                        if (id == delId) {
                            // Removing an entry shifts later entries one place left, so continuing
                            // from i would skip the one after it; resetting i makes the loop's i++
                            // start again at 0. Example: servers with ids 1,2,3 and ids to delete
                            // 2,3: entry 2 is removed, the scan restarts over [1,3], entry 3 is
                            // removed, and [1] remains.
                            servers.remove(i);
                            // restart the scan after removal
                            i = -1;
                            break;
                        }
                    }
                }
            }
            this.dictionaryService.changeConfig("AddressResolution", o.toString());
        }
        return sendSuccess();
    }

}
