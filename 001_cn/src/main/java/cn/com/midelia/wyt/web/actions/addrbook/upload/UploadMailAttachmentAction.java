/*
 * Handles one mail-attachment upload. Struts fills attachment, attachmentFileName and
 * attachmentContentType from the multipart request by name. execute copies the temporary upload
 * into a folder under the web application, named by an MD5 key. It stores the original name,
 * content type and new path in the session under that key and returns the key as the JSON id.
 * Later requests can use that id to find the file.
 */
package cn.com.midelia.wyt.web.actions.addrbook.upload;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.MD5Encrypt;

import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UploadMailAttachmentAction extends ActionSupport
{

	private static final long serialVersionUID = -3648332296483507903L;

	private File attachment;

	private String attachmentFileName;

	private String attachmentContentType;

	private String json;

	public File getAttachment()
	{
		return attachment;
	}

	public void setAttachment(File attachment)
	{
		this.attachment = attachment;
	}

	public String getAttachmentFileName()
	{
		return attachmentFileName;
	}

	public void setAttachmentFileName(String attachmentFileName)
	{
		this.attachmentFileName = attachmentFileName;
	}

	public String getAttachmentContentType()
	{
		return attachmentContentType;
	}

	public void setAttachmentContentType(String attachmentContentType)
	{
		this.attachmentContentType = attachmentContentType;
	}

	public String getJson()
	{
		return json;
	}

	public void setJson(String json)
	{
		this.json = json;
	}

	@Override
	public String execute() throws Exception
	{
		// The key is MD5Encrypt.getHash applied to the temporary file's absolute path string. Two
		// uploads that give the same key share one target file and one session entry, and the
		// later one overwrites the earlier.
		String md5 = MD5Encrypt.getHash(attachment.getAbsolutePath());
		// Hashtable rejects null values, so a missing file name or content type makes put throw
		// NullPointerException.
		Map<String, String> fileInfo = new Hashtable<String, String>();
		fileInfo.put("fileName", attachmentFileName);
		fileInfo.put("contentType", attachmentContentType);
		String path = ServletActionContext.getServletContext().getRealPath(
				"/Resource/mail/file_temps/");
		File fo = new File(path);
		// The folder is created on the first upload, so the copy below has a parent directory to
		// write into.
		if (!fo.exists())
		{
			fo.mkdirs();
		}
		path += File.separatorChar + md5;
		fileInfo.put("filePath", path);
		FileUtil.copy(attachment, new File(path));
		ServletActionContext.getRequest().getSession().setAttribute(md5,
				fileInfo);
		// The reply is built by hand rather than by a JSON library, and only the key is inserted
		// into it.
		setJson("{success:true,result:{id:\"" + md5 + "\"}}");
		// "toJson" must match a result mapping that writes out the json property.
		return "toJson";
	}

}
