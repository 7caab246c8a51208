/*
 * Writes a multi-frame GIF through the ImageIO GIF writer: start opens the file and begins a
 * sequence, each addFrame appends one image with default metadata, and finish ends it; failures
 * are printed and reported as false.
 */
package cn.com.midelia.util.img;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * GIF编码: start 打开文件, addFrame 逐帧写入, finish 结束并关闭文件
 */
public class AnimatedGifEncoder {

	private ImageWriter writer;

	private ImageOutputStream out;

	public boolean start(String file) {
		try {
			File f = new File(file);
			// Removes any old file first, because the stream writes over it without truncating.
			f.delete();
			out = ImageIO.createImageOutputStream(f);
			writer = ImageIO.getImageWritersByFormatName("gif").next();
			writer.setOutput(out);
			writer.prepareWriteSequence(null);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean addFrame(BufferedImage image) {
		if (writer == null)
			return false;
		try {
			writer.writeToSequence(new IIOImage(image, null, null), null);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean finish() {
		if (writer == null)
			return false;
		try {
			writer.endWriteSequence();
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			writer.dispose();
			// Cleared so that a later addFrame or finish returns false until start is called
			// again.
			writer = null;
		}
	}
}
