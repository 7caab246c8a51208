/*
 * Builds JSON strings for a user's profile screens. generateLifeInfo merges business-card fields
 * with the user's personal fields, generatePrivacy sends the visibility flags for age,
 * constellation, birthday and blood type, and generateProving sends the add-friend verification
 * settings. jspGenerateLifeInfo produces no JSON and only wraps a card in a list.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Title: LifeInfoJsonFactory.java</p>
 * <p>Description: 个人信息工具类</p>
 */
public class LifeInfoJsonFactory {

	public static String generateLifeInfo(WytUserCard userCard,WytUser friendInfo){
	
		// Both arguments must be non-null. A true name that is null, empty or whitespace (per
		// StringUtils.isBlank) is sent as "-". Every other field is copied unchanged, nulls
		// included, and each contact or education value sits beside its visibility flag.
		JSONObject json = new JSONObject();
		// 姓名
		json.put("trueName", (StringUtils.isBlank(userCard.getTrueName())) ? "-" : userCard.getTrueName());
		// 部门
		json.put("branchName", userCard.getBranch());
		//英文名称
		json.put("englishName", friendInfo.getEnglishName());
		// 血型
		json.put("bloodType", friendInfo.getBloodType());
		// 性别
		json.put("sex", friendInfo.getSex());
		// 年龄
		json.put("age", friendInfo.getAge());
		// 任职
		json.put("duty", userCard.getDuty());
		// 主要业务 
		json.put("mainManagement", userCard.getMainProduct());
		// 电话
		json.put("tel", userCard.getTel());
		// 电话可见性
		json.put("telView", userCard.getTelView());
		// 手机
		json.put("mobile", userCard.getMobile());
		// 手机可见性
		json.put("mobileView", userCard.getMobileView());
		// 邮箱
		json.put("email", userCard.getEmail());
		// 邮箱可见性
		json.put("emaliView", userCard.getEmailView());
		// 学历
		json.put("education", userCard.getEducation());
		// 学历可见性
		json.put("educationView", userCard.getEducationView());
		// 毕业学校
		json.put("graduate", userCard.getGraduateSchool());
		// 毕业学校可见性
		json.put("graduateView", userCard.getGraduateSchoolView());
		// 个人主页地址
		json.put("personalHomePage", userCard.getPersonalHomePage());
		// 个人主页可见性
		json.put("personalHomePageView", userCard.getPersonalHomePageView());
		// 专业
		json.put("professional", userCard.getProfessional());
		// 专业可见性
		json.put("professionalView", userCard.getProfessionalView());
		// 自我介绍
		json.put("selfdomName", userCard.getSelfIntro());

		return json.toString();
	}
	
	public static String generatePrivacy(WytUser user){
	
		JSONObject json = new JSONObject();
		//年龄
		json.put("ageView", user.getAgeView());
		//星座
		json.put("constellationView", user.getConstellationView());
		//生日
		json.put("birthdayView", user.getBirthDayView());
		//血型
		json.put("bloodView", user.getBloodTypeView());
		json.put("id", user.getId());

		return json.toString();
	}
	public static String generateProving(WytUser user){
		
		JSONObject json = new JSONObject();
		json.put("uid", user.getId());
		//加好友验证方式
		json.put("proving", user.getAddFriendType());
		// A missing question or answer is sent as an empty string rather than null.
		json.put("addFriendQuestion", null==user.getAddFriendQuestion()?"":user.getAddFriendQuestion());
		json.put("addFriendQuestionAnswer", null==user.getAddFriendQuestionAnswer()?"":user.getAddFriendQuestionAnswer());

		return json.toString();
	}

	public static List<WytUserCard> jspGenerateLifeInfo(
			WytUserCard wytUserCard) {
		// Returns a new one-element list holding the given card, which may itself be null.
		List<WytUserCard> list = new ArrayList<WytUserCard>();
		list.add(wytUserCard);
		return list;
	}
}
