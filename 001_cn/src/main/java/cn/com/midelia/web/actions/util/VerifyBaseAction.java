/*
 * Draws a four-digit captcha into an 80x40 PNG, stores the digits in the session and streams the
 * image straight to the response; @Anonymous lets it run without login.
 */
package cn.com.midelia.web.actions.util;

import cn.com.midelia.web.actions.FocuBaseAction;
import cn.com.midelia.web.auth.annotation.Anonymous;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 验证码: 输出4位数字的PNG图片, 答案存入session(属性名为请求参数key, 默认 verify-code)
 */
public class VerifyBaseAction extends FocuBaseAction {

	private static final long serialVersionUID = 1L;

	private static final Random random = new SecureRandom();

	private String key;

	public void setKey(String key) {
		this.key = key;
	}

	@Anonymous
	@Override
	public String execute() throws Exception {
		StringBuilder answer = new StringBuilder();
		BufferedImage image = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 40);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
		for (int i = 0; i < 4; i++) {
			String digit = String.valueOf(random.nextInt(10));
			answer.append(digit);
			g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Digits sit at x 4, 22, 40 and 58 on baseline 30 shifted by -3 to +2; colour channels
			// below 150 keep them dark on the white background.
			g.drawString(digit, 4 + i * 18, 30 + random.nextInt(6) - 3);
		}
		// Five lines in random colours add noise over the digits.
		for (int i = 0; i < 5; i++) {
			g.setColor(new Color(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
			g.drawLine(random.nextInt(80), random.nextInt(40), random.nextInt(80), random.nextInt(40));
		}
		g.dispose();

		// The answer is stored before the image is written; a blank key falls back to the default
		// name, so different keys keep separate codes.
		ServletActionContext.getRequest().getSession()
				.setAttribute(StringUtils.isBlank(key) ? "verify-code" : key, answer.toString());
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("image/png");
		// no-cache tells the browser to fetch a fresh image each time instead of reusing a cached
		// one.
		response.setHeader("Cache-Control", "no-cache");
		ImageIO.write(image, "png", response.getOutputStream());
		// NONE skips result rendering, because the response body is already written.
		return NONE;
	}
}
