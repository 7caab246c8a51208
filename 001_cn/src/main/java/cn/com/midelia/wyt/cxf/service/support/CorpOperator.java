/*
 * Publishes the inherited AbstractCorpOperator behaviour as the ICorpOperator web-service
 * endpoint, without adding or overriding anything.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.wyt.cxf.service.ICorpOperator;

import javax.jws.WebService;

@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.ICorpOperator")
public class CorpOperator extends AbstractCorpOperator implements ICorpOperator {
}
