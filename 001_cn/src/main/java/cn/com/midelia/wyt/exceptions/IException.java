/*
 * Lets any exception report a numeric error code through getError.
 */
package cn.com.midelia.wyt.exceptions;

public interface IException {
     
    public int getError();
}
