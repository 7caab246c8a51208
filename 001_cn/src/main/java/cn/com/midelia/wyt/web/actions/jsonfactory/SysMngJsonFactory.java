/*
 * Declares an empty class with no fields or methods of its own.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

public class SysMngJsonFactory {
}
