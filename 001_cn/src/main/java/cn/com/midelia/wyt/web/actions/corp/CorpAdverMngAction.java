/*
 * Corporate advert management action whose behaviour is all inherited from AbstractAdverMngAction,
 * with a new instance per lookup through prototype scope.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.web.actions.base.AbstractAdverMngAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpAdverMngAction extends AbstractAdverMngAction{
	private static final long serialVersionUID = 1L;
}
