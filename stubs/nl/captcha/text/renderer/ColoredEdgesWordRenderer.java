/*
 * Stand-in for nl.captcha.text.renderer.ColoredEdgesWordRenderer of SimpleCaptcha: draws each character's outline in a
 * colour and font picked at random from the given lists, with the given stroke width.
 */
package nl.captcha.text.renderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class ColoredEdgesWordRenderer {

	private static final Random RAND = new SecureRandom();
	private final List<Color> colors;
	private final List<Font> fonts;
	private final float strokeWidth;

	public ColoredEdgesWordRenderer(List<Color> colors, List<Font> fonts, float strokeWidth) {
		this.colors = colors;
		this.fonts = fonts;
		this.strokeWidth = strokeWidth;
	}

	public void render(String word, BufferedImage image) {
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(strokeWidth));
		int step = image.getWidth() / Math.max(word.length() + 1, 1);
		int x = step / 2;
		for (char c : word.toCharArray()) {
			Font font = fonts.get(RAND.nextInt(fonts.size()));
			GlyphVector gv = font.createGlyphVector(g.getFontRenderContext(), String.valueOf(c));
			g.setColor(colors.get(RAND.nextInt(colors.size())));
			int y = image.getHeight() / 2 + font.getSize() / 3;
			g.draw(gv.getOutline(x, y));
			x += step;
		}
		g.dispose();
	}
}
