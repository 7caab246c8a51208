/*
 * Web-layer view of CorpInfo that adds no state of its own; both constructors pass their arguments
 * unchanged to the matching CorpInfo constructors.
 */
package cn.com.midelia.im.embedded.web.vo;

import cn.com.midelia.im.embedded.service.corp.entity.CorpInfo;

/**
 * 企业信息VO
 */
public class CorpInfoVO extends CorpInfo
{
	public CorpInfoVO(Integer id, String code, String name, String sname,
			String account, Integer mcount)
	{
		super(id, code, name, sname, account, mcount);
	}

	public CorpInfoVO()
	{
		super();
	}
}
