/*
 * Empty class with no fields or methods, usable only as a type.
 */
package cn.com.midelia.im.cluster.dto.server;

public class ServerType {
}
