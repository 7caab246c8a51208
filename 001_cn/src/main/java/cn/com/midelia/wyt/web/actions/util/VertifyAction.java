/*
 * Produces the image captcha used by the password-recovery form. Each request builds an 80 by 40
 * image with a transparent background, five curved noise lines in different colours and a
 * four-character answer drawn in red, black or blue bold Courier New. The answer is kept in the
 * session under the same key that AccountVerifyMngAction reads and removes, and the image is
 * written to the response.
 */
package cn.com.midelia.wyt.web.actions.util;

import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import nl.captcha.Captcha;
import nl.captcha.backgrounds.TransparentBackgroundProducer;
import nl.captcha.noise.CurvedLineNoiseProducer;
import nl.captcha.servlet.CaptchaServletUtil;
import nl.captcha.text.producer.DefaultTextProducer;
import nl.captcha.text.renderer.ColoredEdgesWordRenderer;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("cn.com.midelia.wyt.web.actions.util.VertifyAction")
public class VertifyAction extends BaseAction {

	private static final long serialVersionUID = -4508405126126226565L;

	/**
	 * Text colours and fonts shared by every captcha, filled once in the static block.
	 */
	private static List<Color> colors = null;
	private static List<Font> fonts = null;

	static {
		colors = new ArrayList<Color>();
		colors.add(Color.RED);
		colors.add(Color.BLACK);
		colors.add(Color.BLUE);

		fonts = new ArrayList<Font>();
		fonts.add(new Font("Courier New", Font.BOLD, 28));
	}

	public VertifyAction() {
		super();
	}

	public String execute() throws Exception {

		Captcha c = new Captcha.Builder(80, 40)
				.addBackground(new TransparentBackgroundProducer())
				.addNoise(new CurvedLineNoiseProducer(Color.RED, 0.1f))
				.addNoise(new CurvedLineNoiseProducer(Color.ORANGE, 0.2f))
				.addNoise(new CurvedLineNoiseProducer(Color.BLACK, 0.3f))
				.addNoise(new CurvedLineNoiseProducer(Color.BLUE, 0.4f))
				.addNoise(new CurvedLineNoiseProducer(Color.GRAY, 0.5f))
				.addText(new DefaultTextProducer(4),
						new ColoredEdgesWordRenderer(colors, fonts, 1.2f))
				.build();

		// Must run before the image is written; a later sendVerifyMail compares the user's input
		// against this value.
		ServletActionContext.getRequest().getSession()
				.setAttribute(this.getVertifyKey(), c.getAnswer());
		CaptchaServletUtil.writeImage(ServletActionContext.getResponse(),
				c.getImage());
		return sendJson("");
	}

}
