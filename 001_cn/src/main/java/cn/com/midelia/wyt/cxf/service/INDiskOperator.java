/*
 * Published contract for listing, downloading and uploading stored files and for creating,
 * renaming and deleting directories; every operation takes a jsonString.
 */
package cn.com.midelia.wyt.cxf.service;

import java.io.File;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface INDiskOperator {

	String getFiles(@WebParam(name = "jsonString") String jsonString);

	String getDownloadUrl(@WebParam(name = "jsonString") String jsonString);

	/**
	 * Files, content types and file names arrive as three separate arrays, and nothing in the
	 * signature ties their lengths or order together.
	 */
	String uploadFiles(@WebParam(name = "uploads") File[] uploads, @WebParam(name = "uploadsContentType") String[] uploadsContentType, @WebParam(name = "uploadsFileName") String[] uploadsFileName,
			@WebParam(name = "jsonString") String jsonString);

	int newDirectory(@WebParam(name = "jsonString") String jsonString);

	int renameDirectory(@WebParam(name = "jsonString") String jsonString);

	int deleteDirectory(@WebParam(name = "jsonString") String jsonString);
}
