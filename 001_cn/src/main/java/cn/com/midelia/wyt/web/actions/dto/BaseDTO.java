/*
 * Empty base class with no fields or methods of its own.
 */
package cn.com.midelia.wyt.web.actions.dto;

public class BaseDTO
{
}
