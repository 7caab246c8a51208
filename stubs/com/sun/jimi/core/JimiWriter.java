/*
 * Stand-in for com.sun.jimi.core.JimiWriter: writes the source image to a file through javax.imageio, JPEG with the
 * quality of its JPGOptions.
 */
package com.sun.jimi.core;

import com.sun.jimi.core.options.JPGOptions;
import com.sun.jimi.core.options.PNGOptions;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JimiWriter {

	private final String type;
	private ImageProducer source;
	private Object options;

	JimiWriter(String type) {
		this.type = type;
	}

	public void setSource(Image image) {
		this.source = image.getSource();
	}

	public void setSource(ImageProducer producer) {
		this.source = producer;
	}

	public void setOptions(JPGOptions options) {
		this.options = options;
	}

	public void setOptions(PNGOptions options) {
		this.options = options;
	}

	public void putImage(String dest) throws JimiException {
		if (source == null)
			throw new JimiException("no source image");
		PixelGrabber pg = new PixelGrabber(Toolkit.getDefaultToolkit().createImage(source), 0, 0, -1, -1, true);
		try {
			if (!pg.grabPixels())
				throw new JimiException("image not readable");
		} catch (InterruptedException e) {
			throw new JimiException(e.getMessage());
		}
		boolean jpg = "jpg".equals(type);
		BufferedImage img = new BufferedImage(pg.getWidth(), pg.getHeight(),
				jpg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, pg.getWidth(), pg.getHeight(), (int[]) pg.getPixels(), 0, pg.getWidth());
		ImageWriter writer = ImageIO.getImageWritersByFormatName(type).next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		if (jpg && options instanceof JPGOptions) {
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			param.setCompressionQuality(Math.max(0, Math.min(100, ((JPGOptions) options).getQuality())) / 100f);
		}
		File f = new File(dest);
		f.delete();
		try {
			ImageOutputStream out = ImageIO.createImageOutputStream(f);
			try {
				writer.setOutput(out);
				writer.write(null, new IIOImage(img, null, null), param);
			} finally {
				out.close();
				writer.dispose();
			}
		} catch (IOException e) {
			throw new JimiException(e.getMessage());
		}
	}
}
