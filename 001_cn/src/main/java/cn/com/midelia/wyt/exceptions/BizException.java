/*
 * Unchecked exception carrying an int error code next to an optional message.
 */
package cn.com.midelia.wyt.exceptions;

/**
 * 业务异常, error 为 errors 包中定义的错误码
 */
public class BizException extends RuntimeException implements IException {

    private static final long serialVersionUID = -3021946154728640127L;
    private int error;

    public BizException(String msg, int error) {
        super(msg);
        this.error = error;
    }

    /**
     * The message is left null here.
     */
    public BizException(int error) {
        this.error = error;
    }

    /**
     * error keeps its default 0, so getError() then returns 0.
     */
    public BizException(String msg) {
        super(msg);
    }

    public int getError() {
        return error;
    }
}
