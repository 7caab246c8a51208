/*
 * Resizes an image file and saves it: changeDimension reads and scales the image, then writes GIF
 * or PNG directly and hands every other extension to writeJpg, which writes JPEG at an explicit
 * quality.
 */
package cn.com.midelia.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class ImageUtil {

	/**
	 * 缩放图片: w、h 不大于1时为比例, 大于1时为像素; 按desc的扩展名存为gif、png或jpg(quality为0~100的质量)
	 */
	public static void changeDimension(String source, String desc, int quality, double w, double h) {
		try {
			BufferedImage src = ImageIO.read(new File(source));
			// A value above 1 means pixels, otherwise a ratio: for a source 400 pixels wide, w=0.5
			// gives 200, w=300 gives 300 and w=1 keeps 400.
			int width = (int) (w > 1 ? w : src.getWidth() * w);
			int height = (int) (h > 1 ? h : src.getHeight() * h);
			// TYPE_INT_RGB has no alpha channel, so transparent areas are not kept.
			BufferedImage tag = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			tag.getGraphics().drawImage(src.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);

			String name = desc.toLowerCase().trim();
			File dest = new File(desc);
			if (name.endsWith("gif")) {
				ImageIO.write(tag, "gif", dest);
			} else if (name.endsWith("png")) {
				ImageIO.write(tag, "png", dest);
			} else {
				// A quality outside 0..100 falls back to 75, so 120 becomes 75.
				writeJpg(tag, dest, quality < 0 || quality > 100 ? 75 : quality);
			}
		} catch (IOException e) {
			// Read and write errors are printed and not rethrown, so the method returns normally
			// on failure.
			e.printStackTrace();
		}
	}

	private static void writeJpg(BufferedImage image, File dest, int quality) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		// Maps 0..100 onto the 0.0..1.0 range the writer expects, so 80 becomes 0.8.
		param.setCompressionQuality(quality / 100f);
		// The file stream does not truncate, so an existing longer file is removed first to keep
		// its old bytes from remaining after the new data.
		dest.delete();
		ImageOutputStream out = ImageIO.createImageOutputStream(dest);
		try {
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, null), param);
		} finally {
			out.close();
			writer.dispose();
		}
	}
}
