/*
 * Declares the announcement operations: paged listing, sending, fetching one announcement by id,
 * and deleting by an id string. Each operation can report failure as a ServiceException.
 */
package cn.com.midelia.im.service.announce;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.client.service.announce.entity.Announce;
import cn.com.midelia.im.client.service.announce.entity.AnnouncePage;

public interface IAnnounceService {
	public Pagination getPage(AnnouncePage page)throws ServiceException;

	public void sendMessage(Announce announce) throws ServiceException;
	
	public Announce detail(Integer id)throws ServiceException;
	
	public void delete(String ids) throws ServiceException;
}
