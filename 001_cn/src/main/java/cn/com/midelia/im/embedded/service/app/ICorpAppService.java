package cn.com.midelia.im.embedded.service.app;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.app.entity.AppInfo;
import cn.com.midelia.im.embedded.web.treenode.RoleTreeNode;
import cn.com.midelia.im.embedded.web.vo.CorpAppVO;

import java.util.List;

/**
 * Application management for a corporation; the implementation runs every call as the currently
 * logged-in account.
 */
public interface ICorpAppService {

    /**
     * 获取应用列表分页数据
     *
     * @param corpCode
     * @param pageNo
     * @param pageSize
     * @return
     * @throws ServiceException
     */
    public Pagination getAppList(String corpCode, Integer pageNo, Integer pageSize) throws ServiceException;

    /**
     * 修改
     *
     * @param vo
     * @throws ServiceException
     */
    public void modify(CorpAppVO vo) throws ServiceException;

    /**
     * 添加应用
     *
     * @param vo
     */
    public void add(CorpAppVO vo) throws ServiceException;

    /**
     * 删除应用
     *
     * @param id
     * @throws ServiceException
     */
    public void delete(Integer id) throws ServiceException;

    /**
     * 根据id 获取app
     *
     * @param id
     * @return
     * @throws ServiceException
     */
    public AppInfo getAppById(Integer id) throws ServiceException;

    /**
     * 获取所有角色
     *
     * @return
     * @throws ServiceException
     */
    public List<RoleTreeNode> roles() throws ServiceException;
}
