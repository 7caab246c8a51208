/*
 * Declares an action type that adds no members to BaseAction's shared state and helpers.
 */
package cn.com.midelia.wyt.web.actions.base;

public class AbstractEABookAction extends BaseAction {

	private static final long serialVersionUID = 1L;

}
