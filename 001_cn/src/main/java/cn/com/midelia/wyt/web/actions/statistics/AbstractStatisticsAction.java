/*
 * Empty abstract base class for statistics actions, with no members.
 */
package cn.com.midelia.wyt.web.actions.statistics;

public abstract class AbstractStatisticsAction {

}
