/*
 * Shared int error codes for database, web service connection and document format failures.
 */
package cn.com.midelia.wyt.errors;

public interface Global {
    //异常
    public static final int DATABASE_PROCESS_ERROR = 2000200001;
    
    public static final int WEBSEVICE_CONNECT_ERROR = 2000200002;
    
    public static final int DOCUMENT_FORMAT_INVALID_ERROR = 2000200003;
    
}
