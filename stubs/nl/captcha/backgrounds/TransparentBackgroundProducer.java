/*
 * Stand-in for nl.captcha.backgrounds.TransparentBackgroundProducer of SimpleCaptcha: a fully transparent background.
 */
package nl.captcha.backgrounds;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class TransparentBackgroundProducer {

	public BufferedImage addBackground(BufferedImage image) {
		BufferedImage bg = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bg.createGraphics();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0f));
		g.fillRect(0, 0, bg.getWidth(), bg.getHeight());
		g.setComposite(AlphaComposite.SrcOver);
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bg;
	}
}
