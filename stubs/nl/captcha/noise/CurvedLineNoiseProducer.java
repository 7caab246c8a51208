/*
 * Stand-in for nl.captcha.noise.CurvedLineNoiseProducer of SimpleCaptcha: draws one random cubic curve across the
 * image in the given colour and stroke width.
 */
package nl.captcha.noise;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.CubicCurve2D;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.util.Random;

public class CurvedLineNoiseProducer {

	private static final Random RAND = new SecureRandom();
	private final Color color;
	private final float width;

	public CurvedLineNoiseProducer(Color color, float width) {
		this.color = color;
		this.width = width;
	}

	public void makeNoise(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight();
		CubicCurve2D curve = new CubicCurve2D.Float(0, RAND.nextInt(h), RAND.nextInt(w), RAND.nextInt(h),
				RAND.nextInt(w), RAND.nextInt(h), w, RAND.nextInt(h));
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(color);
		g.setStroke(new BasicStroke(width));
		g.draw(curve);
		g.dispose();
	}
}
