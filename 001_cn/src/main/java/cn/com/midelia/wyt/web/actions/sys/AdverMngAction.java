/*
 * Exposes the inherited advert management actions as a prototype-scoped Spring controller and adds
 * no members of its own.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.web.actions.base.AbstractAdverMngAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AdverMngAction extends AbstractAdverMngAction {}
