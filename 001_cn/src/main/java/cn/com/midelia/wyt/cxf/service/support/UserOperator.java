package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.wyt.cxf.service.IUserOperator;

import javax.jws.WebService;

import org.springframework.transaction.annotation.Transactional;

/**
 * 用户
 * 
 */
@Transactional
@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IUserOperator")
public class UserOperator extends AbstractUserOperator implements IUserOperator {

}
