/*
 * Stand-in for com.sun.jimi.core.Jimi (Sun's old image I/O library, not in any registry): reads and writes images
 * through javax.imageio. Only the members the project calls.
 */
package com.sun.jimi.core;

import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Jimi {

	public static JimiWriter createJimiWriter(String dest) throws JimiException {
		int dot = dest.lastIndexOf('.');
		if (dot < 0)
			throw new JimiException("no image type in " + dest);
		String type = dest.substring(dot + 1).toLowerCase();
		if ("jpeg".equals(type))
			type = "jpg";
		if (!ImageIO.getImageWritersByFormatName(type).hasNext())
			throw new JimiException("unsupported image type " + type);
		return new JimiWriter(type);
	}

	public static ImageProducer getImageProducer(InputStream in) throws JimiException {
		try {
			BufferedImage img = ImageIO.read(in);
			if (img == null)
				throw new JimiException("unreadable image");
			return img.getSource();
		} catch (IOException e) {
			throw new JimiException(e.getMessage());
		}
	}
}
