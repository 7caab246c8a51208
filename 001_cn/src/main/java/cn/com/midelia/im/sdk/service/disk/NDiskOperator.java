/*
 * Talks to a network disk service. upload posts files and a JSON description as multipart parts,
 * and files posts a URL-encoded JSON query and returns the reply text. download streams a file
 * back and stores it in a temp folder under the classpath root, using the private saveFile to
 * write the body. It names the file from the Content-Disposition header when one is present.
 * Connection failures surface as ServiceException, and other failures become NDiskException.
 */
package cn.com.midelia.im.sdk.service.disk;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.disk.entity.NDiskEntity;
import cn.com.midelia.im.sdk.service.disk.exception.NDiskException;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.util.Base64;
import cn.com.midelia.im.sdk.util.CustomFilePart;
import cn.com.midelia.im.sdk.util.HttpClientCallback;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.lang.StringUtils;

@Operator("ndisk")
public class NDiskOperator extends ServiceOperator {
	
	public static class NDiskOperatorHolder{
		static NDiskOperator go = new NDiskOperator();
	}
	
	public static NDiskOperator getInstence(){
		return NDiskOperatorHolder.go;
	}
	
	/**
	 * Returns true only when the reply parses as JSON with a success field set to true; a missing
	 * field or a false value yields false. With null or empty files, neither file parts nor the
	 * jsonString part are added, so an empty part array is posted.
	 */
	public boolean upload(NDiskEntity param,File[] files) throws NDiskException {
		List<Part> parts = new ArrayList<Part>();
		if( files!=null && files.length>0){
			for(int i=0;i<files.length;i++)
			{
				try {
					parts.add(new CustomFilePart("uploads", files[i]));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			parts.add(new StringPart("jsonString", JSONObject.fromObject(param).toString()));
		}
		try{
			Part[] partsArray = new Part[parts.size()];
			partsArray = parts.toArray(partsArray);
			String res = postFilesToServer(partsArray);
			JSONObject r =JSONObject.fromObject(res);
			if(!r.has("success") || !r.getBoolean("success")){
				return false;
			}
			return true;
		}catch(ConnectException e){
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (IOException e) {
			throw new NDiskException(e.getMessage(),e);
		}
	}
	
	public File download(Long fileId)throws NDiskException {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("fileId", URLEncoder.encode(fileId.toString(), "UTF-8"));
			params.put("base64Encode", "true");
			return (File)postReturnStream(params, new HttpClientCallback(){
				@Override
				public Object call(HttpMethod method) throws IOException {
					InputStream in  = method.getResponseBodyAsStream();
					Header header = method.getResponseHeader("Content-Disposition");
					String disposition = header != null ? header.getValue() : null;
					String fileName = null;
					if (StringUtils.isNotBlank(disposition) && disposition.indexOf("filename=") != -1) 
					{
						// Takes the text after filename=" and drops the final character, which is
						// the closing quote. The next step URL-decodes it, Base64-decodes it and
						// reads the bytes as UTF-8 to recover the original name.
						fileName = disposition.substring(disposition.indexOf("filename=\"") + "filename=\"".length(),disposition.length()-1);
						//得到文件的原始名称
						fileName = new String(Base64.decodeBuffer(URLDecoder.decode(fileName, "UTF-8")), "UTF-8");
						// Only the last path segment is kept, with backslashes treated as
						// separators. For example, ..\..\x.txt becomes ../../x.txt and then x.txt,
						// so the file stays in the temp folder. A blank name, . or .. falls back
						// to a random UUID.
						fileName = new File(fileName.replace('\\', '/')).getName();
						if (StringUtils.isBlank(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
							fileName = UUID.randomUUID().toString();
						}
					}else{
						fileName = UUID.randomUUID().toString();
					}
					String absolutePath = null;
					//优先使用classpath根目录,失败时使用本类所在目录
					try {
						// getResource("/") returns null when the root cannot be found, and the
						// resulting exception switches to the directory of this class instead.
						absolutePath = NDiskOperator.class.getResource("/").getPath();
					} catch (Exception e) {
						absolutePath = NDiskOperator.class.getResource(".").getPath();
					}
					// saveFile creates the temp folder if needed, and because append is false it
					// overwrites any file with the same name.
					absolutePath = absolutePath+File.separatorChar+"temp"+File.separatorChar+fileName;
					//保存文件
					NDiskOperator.saveFile(absolutePath, false, in);
					System.out.println("File saved:"+absolutePath);
					return new File(absolutePath);
				}
			});
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e){
			throw new NDiskException(e.getMessage(),e);
		}
	}
	
	public String files(NDiskEntity get) throws NDiskException {
		try{
			String result ="";
			Map<String, String> params = new HashMap<String,String>();
			// The entity is serialized to JSON and URL-encoded as UTF-8 under the jsonString key.
			params.put("jsonString", URLEncoder.encode(JSONObject.fromObject(get).toString(),"UTF-8"));
			result = postReturnString( params);
			if(log.isDebugEnabled()){
				log.debug(result);
			}
			return result;
			
		}catch (IOException  e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e) {
			throw new NDiskException(e.getMessage(),e);
		}
	}
	
	/**
	 * Creates any missing parent directories and always closes both streams. A read or write error
	 * is printed and then rethrown to the caller.
	 */
	private static long saveFile(String path, boolean append,InputStream in) throws IOException {
		byte buffer[] = new byte[4096];
		
		File ftemp = new File(path);
		if (!ftemp.getParentFile().exists()) {
			ftemp.getParentFile().mkdirs();
		}
		File f = new File(path);
		int len = 0;

		long totalSize = 0;
		DataOutputStream o = new DataOutputStream(new FileOutputStream(f,append));
		try {
			// Copies in 4096-byte chunks, so a 10000-byte body is written as 4096, 4096 and 1808
			// bytes.
			while ((len = in.read(buffer)) != -1) {
				o.write(buffer, 0, len);
				o.flush();
			}
			// size() counts the bytes written through this stream, so it equals the bytes copied,
			// capped at Integer.MAX_VALUE.
			totalSize = o.size();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			o.close();
			in.close();
		}
		return totalSize;
	}
}
