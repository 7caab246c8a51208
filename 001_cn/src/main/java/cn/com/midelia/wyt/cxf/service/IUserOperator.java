/*
 * Exposes the operations inherited from IAbstractUserOperator as a web service, adding none.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebService;

@WebService
public interface IUserOperator extends IAbstractUserOperator {
}
