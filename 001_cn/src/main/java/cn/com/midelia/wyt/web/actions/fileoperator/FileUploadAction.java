/*
 * Receives uploaded files, copies each into the directory that the save path maps to under the web
 * application root, and replies with JSON carrying the first file's URL. Uploads whose uploadType
 * is null, "appIcon" or "branchIcon" keep their uploaded name. Any other type is converted to
 * JPEG, redrawn as a 32×32 PNG under a random UUID name, and then the original and the
 * intermediate JPEG are deleted. changeDimension runs toJPG first and then writes the result with
 * toPNG, a GIF encoder or a Jimi writer, chosen by the target extension.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.util.img.AnimatedGifEncoder;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiWriter;
import com.sun.jimi.core.options.JPGOptions;
import com.sun.jimi.core.options.PNGOptions;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

public class FileUploadAction extends BaseAction {

	private Log log = LogFactory.getLog(FileUploadAction.class);

	/**
	 * Used for both stream buffers and the read array in copy.
	 */
	private static final int BUFFER_SIZE = 16 * 1024;

	private static final long serialVersionUID = -2860962578084727086L;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 上传类型,判断比例用的
	 */
	private String uploadType;
	/**
	 * 是否按照比例缩放
	 */
	private boolean scale;

	/**
	 * 允许的文件类型
	 */
	private String allowTypes;

	/**
	 * 配置文件名
	 */
	private String config;
	
	public String getAllowTypes() {
		return allowTypes;
	}

	public void setAllowTypes(String allowTypes) {
		this.allowTypes = allowTypes;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	/**
	 * 返回保存URL
	 */
	private List<String> url = null;
	
	//微企通用户名
	private String pC_UnifiedLogin;
	
	public List<String> getUrl() {
		return url;
	}

	public void setUrl(List<String> url) {
		this.url = url;
	}
	
	
	public String getPC_UnifiedLogin() {
		return pC_UnifiedLogin;
	}

	public void setPC_UnifiedLogin(String unifiedLogin) {
		pC_UnifiedLogin = unifiedLogin;
	}

	@Override
	public String getCurrentURL() {

		// Appends the save path without its first character plus "/": for example, a save path of
		// "/upload/icons" gives the base URL followed by "upload/icons/".
		if (StringUtils.isNotBlank(this.getSavePath()))
			return super.getCurrentURL() + getSavePath().substring(1) + "/";
		else
			return super.getCurrentURL();
	}

	/**
	 * Copies src into dst in 16 KB chunks, overwriting dst. Exceptions are printed and not
	 * rethrown, so execute carries on even if dst is missing or partial. Each stream is closed in
	 * its own try, so a failing close on one still lets the other close.
	 */
	protected static void copy(File src, File dst) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(src), BUFFER_SIZE);
			out = new BufferedOutputStream(new FileOutputStream(dst),
					BUFFER_SIZE);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len = 0;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

	
	public String execute() throws Exception {
		try {
			String dstPath = ServletActionContext.getServletContext()
			.getRealPath(this.getSavePath());
			File file = new File(dstPath);
			if (!file.exists())
				file.mkdirs();
			// The trailing separator makes the prefix test below exact: with a base of
			// ".../icons/", a path under ".../icons2" does not match.
			String basePath = file.getCanonicalPath();
			if (!basePath.endsWith(File.separator))
				basePath = basePath + File.separator;
			
			// A fresh list is made on each call, so URLs never carry over between requests.
			this.setUrl(new ArrayList<String>());			

			// getUpload and getUploadFileName are read with the same index and are expected to
			// line up.
			for (int i = 0; i < this.getUpload().size(); i++) {
				String fileSavePath = dstPath + File.separatorChar
						+ this.getUploadFileName().get(i);
				File dstFile = new File(fileSavePath);
				// A name such as "../a.png" resolves outside the base, throws here, and ends in
				// the error reply.
				if (!dstFile.getCanonicalPath().startsWith(basePath))
					throw new IOException("Invalid upload file name: " + this.getUploadFileName().get(i));

				//导出到指定文件夹
				copy(this.getUpload().get(i), dstFile);

				// Icon uploads keep their uploaded name, so a second file with the same name
				// overwrites the first.
				if (uploadType == null || uploadType.equals("appIcon") || uploadType.equals("branchIcon")) {
					String url = this.getCurrentURL()
							+ this.getUploadFileName().get(i);
					
					this.getUrl().add(url);
					
				} else {
					// A random name keeps converted images from colliding with each other or with
					// the original.
					UUID uuid = UUID.randomUUID();
		
					String newFile = dstPath + File.separatorChar + uuid + ".png";
		
					log.debug("upload:" + newFile);
					log.debug("save:" + fileSavePath);
		
					// Because w is 32, which is greater than 1, changeDimension treats 32 and 32
					// as absolute pixel sizes rather than scale factors.
					changeDimension(fileSavePath, //
									newFile, //
									75, //图片质量
									32, //宽
									32);//高
		
					File src = new File(fileSavePath);
					if (src.exists())
						src.delete();
		
					// The intermediate JPEG that changeDimension writes is "<uuid>.png.jpg"; it is
					// removed here if it still exists.
					src = new File(newFile + ".jpg");
					if (src.exists())
						src.delete();
		
					String url = this.getCurrentURL() //
					+ uuid + ".png";
					
					this.getUrl().add(url);
				}
			}

			// Only the first URL is returned even when several files are uploaded; with no
			// uploads, get(0) throws inside the try and the error reply is sent.
			return this.sendJson("{success:true,flag:true,url:'"+this.getUrl().get(0)+"'}");
		} catch (Exception ex) {
			// success stays true even on failure; only flag and error tell the caller that the
			// upload failed.
			return this.sendJson("{success:true,flag:false,error:1}");
		}
	}

	/**
	 * 按照比例缩放
	 * 
	 * @param source
	 * @param desc
	 * @param quality
	 * @param w
	 * @param h
	 */
	public void changeDimension(String source, String desc, int quality,
			double w, double h) {
		// temp names the JPEG working copy: it is desc itself when desc already ends in "jpg",
		// otherwise desc plus ".jpg", so "x/abc.png" becomes "x/abc.png.jpg".
		String temp = desc;
		File _file = null;
		if (desc == null || desc.trim().equals(""))
			desc = source;
		if (!desc.toLowerCase().trim().endsWith("jpg"))
			temp = desc.trim() + ".jpg";

		// The source is converted first, so ImageIO always reads a JPEG whatever format was
		// uploaded.
		toJPG(source, temp, quality);

		_file = new File(temp);

		Image src = null;
		try {
			src = ImageIO.read(_file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		double wideth = src.getWidth(null);
		double height = src.getHeight(null);

		// When w and h are at most 1 they act as factors: a 200×100 image with 0.5 and 0.5 becomes
		// 100×50.
		int iWideth = (int) (wideth * w);
		int iHeight = (int) (height * h);

		// Only w is tested, so once w is greater than 1, h is taken as an absolute height too; 32
		// and 32 give 32×32 whatever the source size.
		if (w > 1) {
			iWideth = (int) w;
			iHeight = (int) h;
		}

		// TYPE_INT_RGB has no alpha channel, and drawImage stretches the image to the target size
		// without keeping the aspect ratio.
		BufferedImage tag = new BufferedImage(iWideth, iHeight,
				BufferedImage.TYPE_INT_RGB);
		tag.getGraphics().drawImage(src, 0, 0, iWideth, iHeight, null);

		// The output format follows the extension of desc; anything other than gif or png goes to
		// a Jimi writer created from the file name.
		if (desc.toLowerCase().trim().endsWith("gif")) {
			AnimatedGifEncoder e = new AnimatedGifEncoder();
			e.start(desc);
			e.addFrame(tag);
			e.finish();
		} else if (desc.toLowerCase().trim().endsWith("png")) {
			toPNG(tag, desc);
		} else {
			try {
				JimiWriter writer = Jimi.createJimiWriter(desc);
				writer.setSource(tag);
				writer.putImage(desc);
			} catch (JimiException e) {
				e.printStackTrace();
			}
		}
		// The working JPEG is deleted only when it is a different file from the output.
		if (!temp.trim().equals(desc)) {
			_file.delete();
		}
	}

	/**
	 * Adds ".png" when dest lacks it and writes with PNG compression type 1; Jimi errors are
	 * printed to stderr and not thrown.
	 */
	public void toPNG(Image source, String dest) {
		if (!dest.endsWith("png"))
			dest = dest + ".png";
		try {
			PNGOptions options = new PNGOptions();
			options.setCompressionType(1);
			JimiWriter writer = Jimi.createJimiWriter(dest);
			writer.setSource(source);
			writer.setOptions(options);
			writer.putImage(dest);
		} catch (JimiException je) {
			System.err.println("Error: " + je);
		}
	}

	/**
	 * A blank dest falls back to source, and any dest not ending in "jpg" gets ".jpg" appended.
	 */
	private void toJPG(String source, String dest, int quality) {
		if (dest == null || dest.trim().equals(""))
			dest = source;
		if (!dest.toLowerCase().trim().endsWith("jpg")) {
			dest = dest + ".jpg";
			System.out.println("Overriding to JPG, output file: " + dest);
		}

		// A quality outside 0 to 100 is replaced by 75 before encoding.
		if (quality < 0 || quality > 100 || quality + "" == null
				|| (quality + "").equals("")) {
			System.out.println("quality must between \u20190\u2019 and \u2019100\u2019");
			System.out.println("set to DEFAULT value:\u201975\u2019");
			quality = 75;
		}

		InputStream in = null;
		File f = null;
		try {
			JPGOptions options = new JPGOptions();
			options.setQuality(quality);

			f = new File(source);
			in = new FileInputStream(f);

			ImageProducer image = Jimi.getImageProducer(in);
			JimiWriter writer = Jimi.createJimiWriter(dest);
			writer.setSource(image);
			writer.setOptions(options);
			writer.putImage(dest);

			// The source file is only scheduled for deletion when the JVM exits, not removed now.
			if (f.exists())
				f.deleteOnExit();
		} catch (JimiException je) {
			System.err.println("Error: " + je);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isScale() {
		return scale;
	}

	public void setScale(boolean scale) {
		this.scale = scale;
	}

	/**
	 * 创建文件夹
	 * 
	 * @param mkdirName
	 */
	public boolean mkdir(String mkdirName) {
		// Creates only the last level of the path with mkdir, not mkdirs. Returns true if anything
		// already exists at that path or if creation succeeds, false if creation fails, and true
		// if an exception is thrown.
		try {
			File dirFile = new File(mkdirName);
			boolean bFile = dirFile.exists();
			if (bFile == true) {
				return true;
			} else {
				bFile = dirFile.mkdir();
				if (!bFile) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}
}
