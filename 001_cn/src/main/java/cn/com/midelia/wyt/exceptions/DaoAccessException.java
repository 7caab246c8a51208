/*
 * Wraps data-access failures as a Spring DataAccessException that also carries an int error code
 * through IException.
 */
package cn.com.midelia.wyt.exceptions;

import org.springframework.dao.DataAccessException;

public class DaoAccessException extends
		DataAccessException implements IException {

    private static final long serialVersionUID = 8362524464956459198L;
    private int error;
    
    public DaoAccessException(String msg, Throwable cause, int error) {
        super(msg, cause);
        this.error = error;
    }

    public DaoAccessException(String msg, int error) {
        super(msg);
        this.error = error;
    }
    
    /**
     * The two constructors without an error argument leave error at 0, so callers that need a code
     * must call setError afterwards.
     */
    public DaoAccessException(String msg){
        super(msg);
    }
    public DaoAccessException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public int getError() {
        return error; 
    }

    public void setError(int error) {
        this.error = error;
    }

}
