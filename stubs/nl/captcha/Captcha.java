/*
 * Stand-in for nl.captcha.Captcha of SimpleCaptcha (not in any registry): builds a real image of the given size with a
 * background, noise curves and the random answer text drawn on it. Only the members the project calls.
 */
package nl.captcha;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import nl.captcha.backgrounds.TransparentBackgroundProducer;
import nl.captcha.noise.CurvedLineNoiseProducer;
import nl.captcha.text.producer.DefaultTextProducer;
import nl.captcha.text.renderer.ColoredEdgesWordRenderer;

public class Captcha {

	private final String answer;
	private final BufferedImage image;

	private Captcha(String answer, BufferedImage image) {
		this.answer = answer;
		this.image = image;
	}

	public String getAnswer() {
		return answer;
	}

	public BufferedImage getImage() {
		return image;
	}

	public static class Builder {
		private final int width;
		private final int height;
		private TransparentBackgroundProducer background;
		private final List<CurvedLineNoiseProducer> noises = new ArrayList<CurvedLineNoiseProducer>();
		private String answer = "";
		private ColoredEdgesWordRenderer renderer;

		public Builder(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public Builder addBackground(TransparentBackgroundProducer background) {
			this.background = background;
			return this;
		}

		public Builder addNoise(CurvedLineNoiseProducer noise) {
			noises.add(noise);
			return this;
		}

		public Builder addText(DefaultTextProducer producer, ColoredEdgesWordRenderer renderer) {
			this.answer += producer.getText();
			this.renderer = renderer;
			return this;
		}

		public Captcha build() {
			BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			if (background != null)
				img = background.addBackground(img);
			if (renderer != null)
				renderer.render(answer, img);
			for (CurvedLineNoiseProducer noise : noises)
				noise.makeNoise(img);
			return new Captcha(answer, img);
		}
	}
}
