/*
 * Stand-in for nl.captcha.servlet.CaptchaServletUtil of SimpleCaptcha: writes the image to the response as an
 * uncached PNG.
 */
package nl.captcha.servlet;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

public class CaptchaServletUtil {

	public static void writeImage(HttpServletResponse response, BufferedImage image) {
		response.setHeader("Cache-Control", "private,no-cache,no-store");
		response.setContentType("image/png");
		try {
			OutputStream os = response.getOutputStream();
			ImageIO.write(image, "png", os);
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
