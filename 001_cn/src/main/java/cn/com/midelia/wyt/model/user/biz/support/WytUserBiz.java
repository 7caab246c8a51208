/*
 * Registers as a transactional Spring service that takes all its behaviour from WytUserBaseBiz and
 * exposes it as IWytUserBiz.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserBiz extends WytUserBaseBiz implements IWytUserBiz {
	
}
