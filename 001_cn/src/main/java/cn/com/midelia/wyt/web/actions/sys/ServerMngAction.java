/*
 * Lets a system administrator register and manage remote servers. doAdd sends this node's database
 * settings, auth-center URL and the server's registration code to the remote server's
 * config_changeMng.action. Only after that server replies with success does it save the server and
 * return a tree node built by generateNode. doGetMachineCode asks a remote server for its machine
 * code in the same way. doGetAll lists the cluster's servers, and the other handlers validate,
 * update, delete or report licence expiry, each reading the server field set before it runs.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.cluster.dto.server.ServerInfo;
import cn.com.midelia.im.cluster.server.ServerManager;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.model.po.std.WytServer;
import cn.com.midelia.wyt.model.server.biz.IWytServerBiz;

import com.hazelcast.core.IMap;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 系统管理员操作服务器的Action
 * 
 */
@Scope(value = "prototype")
@Controller
public class ServerMngAction extends SysBaseAction {
	private static final long serialVersionUID = -5819638110554613638L;
	@Resource
	private IWytServerBiz wytServerBiz;

	private WytServer server;

	public WytServer getServer() {
		return server;
	}

	public void setServer(WytServer server) {
		this.server = server;
	}

	/**
	 * 得到远程机器码
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doGetMachineCode() throws Exception {
		try {
			HttpClient client = new HttpClient();
			PostMethod postMethod = new PostMethod(server.getUrl() + "config_getMachineCode.action");
			// The body is trimmed and wrapped in double quotes so the payload is a JSON string
			// literal; a non-200 status is passed on as the error code, an unknown host maps to
			// code 10001, and other I/O failures propagate to the caller.
			int rs = client.executeMethod(postMethod);
			if (200 == rs) {
				return sendSuccess("\"" + postMethod.getResponseBodyAsString().trim() + "\"");
			} else {
				return sendErrorJson(rs);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return sendErrorJson(10001);
		}
	}

	/**
	 * 生成服务器叶子节点
	 * 
	 * @param server
	 *            服务器
	 * @return 服务器叶子节点
	 */
	private TreeNode<WytServer> generateNode(WytServer server) {
		// Builds a leaf for the client tree: id is the server code, text and tooltip both read
		// name(code), e.g. name A and code S1 give "A(S1)", and the cls slot carries the server
		// URL.
		TreeNode<WytServer> node = new TreeNode<WytServer>();
		node.setId(server.getCode());
		node.setText(server.getName() + "(" + server.getCode() + ")");
		node.setLeaf(true);
		node.setQtip(server.getName() + "(" + server.getCode() + ")");
		node.setCls(server.getUrl());
		return node;
	}

	public String doGetAll() throws Exception {
		// Copies every value of the cluster-wide server map into a list; totalCount is simply the
		// list size, since no paging is applied.
		IMap<Long, ServerInfo> servers = ServerManager.getAll();

		Iterator<Long> keys = servers.keySet().iterator();
		List<ServerInfo> servs = new ArrayList<ServerInfo>();
		while (keys.hasNext()) {
			Long key = keys.next();
			ServerInfo sinfo = servers.get(key);
			servs.add(sinfo);
		}

		JSONObject o = new JSONObject();
		o.put("totalCount", servs.size());
		o.put("data", JSONArray.fromObject(servs));
		return sendJson(o);
	}

	/**
	 * 验证服务器名称
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doValiSName() throws Exception {
		// The id is passed along with the name, and the boolean from isSNameExists is sent as the
		// text true or false; doValiSCode does the same with the code.
		return sendSuccess(String.valueOf(wytServerBiz.isSNameExists(server.getId(), server.getName())));
	}

	/**
	 * 验证服务器编号
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doValiSCode() throws Exception {
		return sendSuccess(String.valueOf(wytServerBiz.isSCodeExists(server.getId(), server.getCode())));
	}

	/**
	 * Order matters: getDbType returns a 1-based position in this array, and doAdd loads the file
	 * at dbType - 1.
	 */
	private String[] dbTypes = new String[] { "jdbc_oracle9i.properties", "jdbc_mssqlserver.properties",
			"jdbc_mysql.properties" };

	/**
	 * Maps the configured db_file to a type number: the SQL Server file gives 2, the MySQL file
	 * gives 3, and anything else, including the Oracle file, gives 1. For example db_file
	 * jdbc_mysql.properties yields 3, so doAdd loads dbTypes[2]. db_file must be non-null because
	 * equals is called on it.
	 */
	private int getDbType() throws IOException {
		String dbFile = ConfigProperties.get("db_file");
		if (dbFile.equals(dbTypes[1])) {
			return 2;
		} else if (dbFile.equals(dbTypes[2])) {
			return 3;
		} else {
			return 1;
		}
	}

	public String doAdd() throws Exception {
		try {
			HttpClient client = new HttpClient();
			PostMethod postMethod = new PostMethod(server.getUrl() + "config_changeMng.action");
			int dbType = this.getDbType();
			postMethod.setParameter("config.type", String.valueOf(dbType));
			// Connection settings come from the same properties file this node uses, so the remote
			// server is pointed at this node's database.
			Properties dbp = ConfigUtil.getPropertiesForClassPathOrJarFile(dbTypes[dbType - 1]);
			postMethod.setParameter("config.url", dbp.getProperty("url"));
			postMethod.setParameter("config.username", dbp.getProperty("username"));
			postMethod.setParameter("config.password", dbp.getProperty("password"));
			postMethod.setParameter("config.authCenterUrl", Server.getServerURL());
			postMethod.setParameter("config.driverClassName", dbp.getProperty("driverClassName"));
			postMethod.setParameter("config.regCode", server.getRegCode());
			int rs = client.executeMethod(postMethod);
			if (200 == rs) {
				// The remote reply must be JSON with a success flag. The server is saved locally
				// only when that flag is true, and the reply itself, extended with the tree node
				// under snode, becomes the response. A false flag gives error code 0.
				JSONObject j = JSONObject.fromObject(postMethod.getResponseBodyAsString().trim());
				if (j.getBoolean("success")) {
					wytServerBiz.save(this.getServer());
					j.put("snode", JSONObject.fromObject(this.generateNode(server)));
					this.setJson(j.toString());
					return "toJson";
				} else {
					return sendErrorJson(0);
				}
			} else {
				return sendErrorJson(rs);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return sendErrorJson(10001);
		}

	}

	/**
	 * 修改服务器信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doModify() throws Exception {
		wytServerBiz.update(this.getServer());
		return sendSuccess();
	}

	/**
	 * 检测版本有效性
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doCheck() throws Exception {
		// The expiry text from the cluster product authority is wrapped in quotes, after its
		// label, to form a JSON string.
		return sendSuccess("\"有效期:" + ProductAuthorityManager.getInstance().get().expiredInfo() + "\"");
	}

	/**
	 * 按编号删除服务器
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception {
		// Deletion is keyed by server code, not by id.
		wytServerBiz.deleteByCode(server.getCode());
		return sendSuccess();
	}

}
