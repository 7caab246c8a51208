/*
 * Manages circles and their members for the logged-in user's corporation by forwarding each
 * request to StructureCircleOperator, always passing the user's account from
 * WebUtils.getLogined(). Client-side circle entities are built from the request and, for listing,
 * mapped back into local StructureCircle objects of id and name. add and update first call
 * isCircleExists and, when it reports a clash, throw StructureCircleException carrying the name,
 * so the check always precedes the write. Member searches return the operator's page with each
 * head URL rewritten through WebUtils.resolveUrl.
 */
package cn.com.midelia.im.embedded.service.structure.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.structure.StructureCircleOperator;
import cn.com.midelia.im.client.service.structure.entity.StructureCircleMember;
import cn.com.midelia.im.client.service.structure.entity.StructureCircleSearch;
import cn.com.midelia.im.embedded.exception.structure.StructureCircleException;
import cn.com.midelia.im.embedded.service.structure.IStructureCircleService;
import cn.com.midelia.im.embedded.service.structure.entity.StructureCircle;
import cn.com.midelia.im.embedded.web.auth.User;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.StructureCircleVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureCircleService implements IStructureCircleService{

	@Resource
	private WebUtils webUtils;
	
	@Override
	public List<StructureCircle> getAllCircles() throws ServiceException {
		User user = webUtils.getLogined();
		List<cn.com.midelia.im.client.service.structure.entity.StructureCircle> circlesResult = new ArrayList<cn.com.midelia.im.client.service.structure.entity.StructureCircle>();
		// The empty list created above is replaced by the operator's result; the loop below
		// expects that result to be non-null.
		circlesResult = StructureCircleOperator.getInstance()
				.all(user.getAccount(), user.getInCorpCode());
		List<StructureCircle> circles = new ArrayList<StructureCircle>();
		for( cn.com.midelia.im.client.service.structure.entity.StructureCircle structureCircle : circlesResult ) {
			circles.add( new StructureCircle( structureCircle.getId(), structureCircle.getName() ) );
		}
		return circles;
	}

	@Override
	public void add(String circleName) throws ServiceException {
		// A new circle has no id yet, so 0 is passed as its id; update passes the real id instead.
		if( isCircleExists(0, circleName) )
			throw new StructureCircleException( StructureCircleException.STRUCTURE_CIRCLE_ALREADY_EXISTS_ERROR, circleName );
		User user = webUtils.getLogined();
		StructureCircleOperator.getInstance().add(user.getAccount(), 
				new cn.com.midelia.im.client.service.structure.entity.StructureCircle( user.getInCorpCode(), circleName ));
	}

	@Override
	public boolean isCircleExists(Integer id, String circleName) throws ServiceException {
		User user = webUtils.getLogined();
		// The check is scoped by the logged-in user's corporation code, which is set on the probe
		// object.
		cn.com.midelia.im.client.service.structure.entity.StructureCircle circle = 
				new cn.com.midelia.im.client.service.structure.entity.StructureCircle(id, circleName);
		circle.setCorpCode(user.getInCorpCode());
		return StructureCircleOperator.getInstance().exists(user.getAccount(), circle);
	}

	@Override
	public void delete(Integer circleId) throws ServiceException {
		User user = webUtils.getLogined();
		cn.com.midelia.im.client.service.structure.entity.StructureCircle circle = new cn.com.midelia.im.client.service.structure.entity.StructureCircle();
		// The operator takes an array of ids to delete, so the single id is wrapped in a
		// one-element array.
		circle.setDeletes( new Integer[]{ circleId } );
		circle.setCorpCode(user.getAccount());
		StructureCircleOperator.getInstance().delete(user.getAccount(), circle);
	}

	@Override
	public void update(Integer circleId, String circleName) throws ServiceException {
		// Raises the same already-exists error as add when the check reports the new name as
		// taken.
		if( isCircleExists(circleId, circleName) )
			throw new StructureCircleException( StructureCircleException.STRUCTURE_CIRCLE_ALREADY_EXISTS_ERROR, circleName );
		User user = webUtils.getLogined();
		cn.com.midelia.im.client.service.structure.entity.StructureCircle circle = new cn.com.midelia.im.client.service.structure.entity.StructureCircle();
		circle.setName(circleName);
		circle.setId(circleId);
		circle.setCorpCode(user.getAccount());
		StructureCircleOperator.getInstance().rename(user.getAccount(), circle);
	}

	@Override
	public void distribute(StructureCircleVO vo) throws ServiceException {
		User user = webUtils.getLogined();
		// The member list from the view object is sent together with the corporation code and
		// circle id in one StructureCircleMember.
		StructureCircleOperator.getInstance().distributeMembers(
				user.getAccount(), 
				new StructureCircleMember(user.getInCorpCode(), vo.getId(), vo.getMembers()));
	}

	@Override
	public Pagination searchMembers(Integer circleId, String keywords,
			Integer pageNo, Integer pageSize) throws ServiceException {
		User user = webUtils.getLogined();
		Pagination page = StructureCircleOperator.getInstance().searchMembers(user.getAccount(), 
				new StructureCircleSearch( circleId, keywords, pageNo, pageSize ));
		// The page list is cast to client members; each is updated in place and the same list is
		// put back.
		List<StructureCircleMember> members = (List<StructureCircleMember>)page.getList();
		for( StructureCircleMember structureCircleMember : members ) {
			// Head URLs are rewritten through WebUtils.resolveUrl before they reach the caller.
			structureCircleMember.setHeadurl( WebUtils.resolveUrl( structureCircleMember.getHeadurl() ) );
		}
		page.setList(members);
		return page;
	}

	@Override
	public void undistribute(StructureCircleVO vo) throws ServiceException {
		User user = webUtils.getLogined();
		// Mirrors distribute, sending the same member payload to the removal call.
		StructureCircleOperator.getInstance().undistributeMembers(
				user.getAccount(), 
				new StructureCircleMember(user.getInCorpCode(), vo.getId(), vo.getMembers()));
	}
}
