/*
 * Holds one user's business card as 32 fields: the int id, 23 strings, seven int fields each named
 * after the string before it plus View, and the byte secret. initialize sets every string to ""
 * and every number to 0, toJson appends each field to the base protocol's JSON under its
 * lower-cased name, and fromJson reads those same keys back, one try block per key, so a bad or
 * missing entry resets only that field. Adding a field means touching the declaration, initialize,
 * toJson and fromJson with one matching key.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's business card.
 */
public class UserCardProtocol extends BaseProtocol {

	/**
	 * Written under the key id; 0 is the value that both initialize and a failed read leave here.
	 */
	private int id;
	private String trueName;
	private String branch;
	private String duty;
	private String post;
	private String company;
	private String companyAddress;
	private String companyInfo;
	/**
	 * Travels under the key companypersonalfax; like every string on the card it is sent as is,
	 * with no format check.
	 */
	private String companyPersonalFax;
	private String companyMainBusiness;
	private String industry;
	/**
	 * country, province and city are three independent strings, and nothing here checks that they
	 * agree with each other.
	 */
	private String country;
	private String province;
	private String city;
	private String email;
	/**
	 * emailView and the six other View ints are separate JSON keys (emailview, mobileview and so
	 * on). Nothing in this class links a View value to its string or limits it to a range, so any
	 * int is stored and sent.
	 */
	private int emailView;
	private String mobile;
	private int mobileView;
	private String tel;
	private int telView;
	private String professional;
	private int professionalView;
	private String graduateSchool;
	private int graduateSchoolView;
	private String education;
	private int educationView;
	private String personalHomePage;
	private int personalHomePageView;
	/**
	 * Carried as an ordinary string, with no decoding or length limit applied here.
	 */
	private String personalImage;
	private String selfIntro;
	private String englishName;
	/**
	 * A byte, so it holds -128 to 127; it is written through put's int overload after widening and
	 * read back with getInt followed by a narrowing cast.
	 */
	private byte secret;

	/**
	 * Runs initialize so that a new card starts with every string "" and every number 0, rather
	 * than Java's null defaults for the strings.
	 */
	public UserCardProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyInfo() {
		return companyInfo;
	}

	public void setCompanyInfo(String companyInfo) {
		this.companyInfo = companyInfo;
	}

	public String getCompanyPersonalFax() {
		return companyPersonalFax;
	}

	public void setCompanyPersonalFax(String companyPersonalFax) {
		this.companyPersonalFax = companyPersonalFax;
	}

	public String getCompanyMainBusiness() {
		return companyMainBusiness;
	}

	public void setCompanyMainBusiness(String companyMainBusiness) {
		this.companyMainBusiness = companyMainBusiness;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getEmailView() {
		return emailView;
	}

	public void setEmailView(int emailView) {
		this.emailView = emailView;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getMobileView() {
		return mobileView;
	}

	public void setMobileView(int mobileView) {
		this.mobileView = mobileView;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getTelView() {
		return telView;
	}

	public void setTelView(int telView) {
		this.telView = telView;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public int getProfessionalView() {
		return professionalView;
	}

	public void setProfessionalView(int professionalView) {
		this.professionalView = professionalView;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public int getGraduateSchoolView() {
		return graduateSchoolView;
	}

	public void setGraduateSchoolView(int graduateSchoolView) {
		this.graduateSchoolView = graduateSchoolView;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public int getEducationView() {
		return educationView;
	}

	public void setEducationView(int educationView) {
		this.educationView = educationView;
	}

	public String getPersonalHomePage() {
		return personalHomePage;
	}

	public void setPersonalHomePage(String personalHomePage) {
		this.personalHomePage = personalHomePage;
	}

	public int getPersonalHomePageView() {
		return personalHomePageView;
	}

	public void setPersonalHomePageView(int personalHomePageView) {
		this.personalHomePageView = personalHomePageView;
	}

	public String getPersonalImage() {
		return personalImage;
	}

	public void setPersonalImage(String personalImage) {
		this.personalImage = personalImage;
	}

	public String getSelfIntro() {
		return selfIntro;
	}

	public void setSelfIntro(String selfIntro) {
		this.selfIntro = selfIntro;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	/**
	 * Returns the narrowed byte, so a card parsed with secret 200 reports -56 here.
	 */
	public byte getSecret() {
		return secret;
	}

	public void setSecret(byte secret) {
		this.secret = secret;
	}

	/**
	 * Calls the base initialize first, so resetting a card through fromJson(null) clears the
	 * inherited fields too. Every field of this class is listed here; a field left out would keep
	 * its previous value on reset.
	 */
	public void initialize() {
		super.initialize();
		id = 0;
		trueName = "";
		branch = "";
		duty = "";
		post = "";
		company = "";
		companyAddress = "";
		companyInfo = "";
		companyPersonalFax = "";
		companyMainBusiness = "";
		industry = "";
		country = "";
		province = "";
		city = "";
		email = "";
		emailView = 0;
		mobile = "";
		mobileView = 0;
		tel = "";
		telView = 0;
		professional = "";
		professionalView = 0;
		graduateSchool = "";
		graduateSchoolView = 0;
		education = "";
		educationView = 0;
		personalHomePage = "";
		personalHomePageView = 0;
		personalImage = "";
		selfIntro = "";
		englishName = "";
		secret = 0;
	}

	/**
	 * Starts from the base protocol's JSONObject and adds the 32 card keys to it, so the result
	 * mixes inherited and card keys in one flat object. Each put has its own try block: an
	 * exception on one key is printed and the remaining keys are still added.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// Keys are the field names lower-cased (trueName becomes truename,
			// personalHomePageView becomes personalhomepageview); fromJson must use exactly the
			// same strings for a round trip to restore the card.
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("truename", trueName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("branch", branch);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("duty", duty);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("post", post);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("company", company);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("companyaddress", companyAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("companyinfo", companyInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("companypersonalfax", companyPersonalFax);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("companymainbusiness", companyMainBusiness);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("industry", industry);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("country", country);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("province", province);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("city", city);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("email", email);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Each View value follows its string only in the order of these calls; JSON object key
		// order carries no meaning, so readers must look the pair up by key.
		try {
			json.put("emailview", emailView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("mobileview", mobileView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("tel", tel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("telview", telView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("professional", professional);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("professionalview", professionalView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("graduateschool", graduateSchool);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("graduateschoolview", graduateSchoolView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("education", education);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("educationview", educationView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("personalhomepage", personalHomePage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("personalhomepageview", personalHomePageView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("personalimage", personalImage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("selfintro", selfIntro);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("englishname", englishName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The byte widens to int here, so a stored value of -56 is written as the number -56,
			// not as 200.
			json.put("secret", secret);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A null object resets the card, inherited fields included, through initialize and skips the
	 * base parser; otherwise the base class reads its keys first and then each card key is parsed
	 * on its own.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		// A missing key, or a value getInt cannot turn into a number, sets id to 0 and prints a
		// stack trace; parsing goes on with the next key, so a card can come back partly filled.
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			// Strings fall back to "" on failure, so after fromJson each string field holds either
			// the parsed text or the empty string, never its previous value.
			trueName = json.getString("truename");
		} catch (JSONException e) {
			trueName = "";
			e.printStackTrace();
		}
		try {
			branch = json.getString("branch");
		} catch (JSONException e) {
			branch = "";
			e.printStackTrace();
		}
		try {
			duty = json.getString("duty");
		} catch (JSONException e) {
			duty = "";
			e.printStackTrace();
		}
		try {
			post = json.getString("post");
		} catch (JSONException e) {
			post = "";
			e.printStackTrace();
		}
		try {
			company = json.getString("company");
		} catch (JSONException e) {
			company = "";
			e.printStackTrace();
		}
		try {
			companyAddress = json.getString("companyaddress");
		} catch (JSONException e) {
			companyAddress = "";
			e.printStackTrace();
		}
		try {
			companyInfo = json.getString("companyinfo");
		} catch (JSONException e) {
			companyInfo = "";
			e.printStackTrace();
		}
		try {
			companyPersonalFax = json.getString("companypersonalfax");
		} catch (JSONException e) {
			companyPersonalFax = "";
			e.printStackTrace();
		}
		try {
			companyMainBusiness = json.getString("companymainbusiness");
		} catch (JSONException e) {
			companyMainBusiness = "";
			e.printStackTrace();
		}
		try {
			industry = json.getString("industry");
		} catch (JSONException e) {
			industry = "";
			e.printStackTrace();
		}
		try {
			country = json.getString("country");
		} catch (JSONException e) {
			country = "";
			e.printStackTrace();
		}
		try {
			province = json.getString("province");
		} catch (JSONException e) {
			province = "";
			e.printStackTrace();
		}
		try {
			city = json.getString("city");
		} catch (JSONException e) {
			city = "";
			e.printStackTrace();
		}
		try {
			email = json.getString("email");
		} catch (JSONException e) {
			email = "";
			e.printStackTrace();
		}
		try {
			// View values are read with getInt and default to 0, so an absent emailview and an
			// explicit 0 look the same afterwards.
			emailView = json.getInt("emailview");
		} catch (JSONException e) {
			emailView = 0;
			e.printStackTrace();
		}
		try {
			mobile = json.getString("mobile");
		} catch (JSONException e) {
			mobile = "";
			e.printStackTrace();
		}
		try {
			mobileView = json.getInt("mobileview");
		} catch (JSONException e) {
			mobileView = 0;
			e.printStackTrace();
		}
		try {
			tel = json.getString("tel");
		} catch (JSONException e) {
			tel = "";
			e.printStackTrace();
		}
		try {
			telView = json.getInt("telview");
		} catch (JSONException e) {
			telView = 0;
			e.printStackTrace();
		}
		try {
			professional = json.getString("professional");
		} catch (JSONException e) {
			professional = "";
			e.printStackTrace();
		}
		try {
			professionalView = json.getInt("professionalview");
		} catch (JSONException e) {
			professionalView = 0;
			e.printStackTrace();
		}
		try {
			graduateSchool = json.getString("graduateschool");
		} catch (JSONException e) {
			graduateSchool = "";
			e.printStackTrace();
		}
		try {
			graduateSchoolView = json.getInt("graduateschoolview");
		} catch (JSONException e) {
			graduateSchoolView = 0;
			e.printStackTrace();
		}
		try {
			education = json.getString("education");
		} catch (JSONException e) {
			education = "";
			e.printStackTrace();
		}
		try {
			educationView = json.getInt("educationview");
		} catch (JSONException e) {
			educationView = 0;
			e.printStackTrace();
		}
		// personalhomepage and personalhomepageview are two separate lookups; losing one does not
		// affect the other.
		try {
			personalHomePage = json.getString("personalhomepage");
		} catch (JSONException e) {
			personalHomePage = "";
			e.printStackTrace();
		}
		try {
			personalHomePageView = json.getInt("personalhomepageview");
		} catch (JSONException e) {
			personalHomePageView = 0;
			e.printStackTrace();
		}
		try {
			personalImage = json.getString("personalimage");
		} catch (JSONException e) {
			personalImage = "";
			e.printStackTrace();
		}
		try {
			selfIntro = json.getString("selfintro");
		} catch (JSONException e) {
			selfIntro = "";
			e.printStackTrace();
		}
		// englishname is the last string key read; secret follows it and is the only field here
		// that needs a cast.
		try {
			englishName = json.getString("englishname");
		} catch (JSONException e) {
			englishName = "";
			e.printStackTrace();
		}
		try {
			// getInt reads the full int and the cast keeps only its low 8 bits: 5 stays 5, 200
			// becomes -56 (200 - 256) and 300 becomes 44 (300 - 256), with no error for values
			// outside -128 to 127.
			secret = (byte) json.getInt("secret");
		} catch (JSONException e) {
			// Only a JSONException reaches this fallback; an out-of-range number is not an error
			// and is narrowed by the cast above instead.
			secret = 0;
			e.printStackTrace();
		}
	}
}
