/*
 * Signals failure when placing people in a department; constructors forward a status code and
 * message, or a message and cause, to AddrBookException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class RegulationCorpUserFromBranchException extends AddrBookException {

	private static final long serialVersionUID = 5593219873492083460L;

	public RegulationCorpUserFromBranchException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public RegulationCorpUserFromBranchException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
