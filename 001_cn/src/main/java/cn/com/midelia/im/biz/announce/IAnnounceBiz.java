/*
 * Declares announcement operations: paged listing filtered by type, status, user and conference,
 * sending one announcement, and loading one by id.
 */
package cn.com.midelia.im.biz.announce;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.client.service.announce.entity.Announce;

public interface IAnnounceBiz {

	public Pagination getPage(int pageNo, int pageSize, Integer type, Integer status, Integer userId, Integer conferenceId) throws Exception;
	
	public void send(Announce announce) throws Exception;
	
	public Announce detail(Integer id) throws Exception;

}
