/*
 * Resolves a client IP address to a weather city code and fetches weather data for that code.
 * getCityCode takes the location text that getCityName scrapes from a configurable IP lookup page,
 * and uses IPToAddress when that text is blank. It then cuts the text at the 省 and 市 markers,
 * either cleaning it with filterProvince or mapping a bare province to its capital with
 * getCityNameByProvince. WeatherCityManager turns the resulting name into a code, which the two
 * static fetch methods append to their configurable base URLs. replace is the substring helper
 * that filterProvince relies on.
 */
package cn.com.midelia.im.plugins.weather;

import cn.com.midelia.commons.plugin.std.exception.WeatherPluginException;
import cn.com.midelia.im.cluster.cache.weather.WeatherCityManager;
import cn.com.midelia.util.HttpClientUtils;
import cn.com.midelia.util.IPToAddress;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

public class WeatherUtil {
	/**
	 * Shared instance handed out by getInstance; it is created on the first call.
	 */
	private static WeatherUtil weatyerUtil = null;
	public static WeatherUtil getInstance() {
		if(weatyerUtil==null) weatyerUtil = new WeatherUtil();
		return weatyerUtil;
	}
	/**
	 * Returns the first space-separated word of the text between the two fixed tags on the GB2312
	 * page, or "" if the fetch or the cutting throws. For example, if the second tag is absent,
	 * its indexOf gives -1, the substring call throws, and the catch returns "".
	 */
	public String getCityName(String ip){
		String str ="";
		// The weather.ipUrl system property replaces the default base, and the raw IP is appended
		// as the query value.
		String strUrl = System.getProperty("weather.ipUrl", "http://www.ip138.com/ips138.asp?ip=")+ip;
		String res;
		try {
			res = HttpClientUtils.getReturnString("GB2312", strUrl);
			String tag = "<td align=\"center\"><ul class=\"ul1\"><li>本站主数据：";
			res = res.substring(res.indexOf(tag)+tag.length());
			tag="</li><li>参考数据一：";
			res = res.substring(0, res.indexOf(tag));
			return res.split(" ")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * Returns a city code or throws WeatherPluginException with code 1 when no city name can be
	 * derived from the location.
	 */
	public String getCityCode(String ip){
		 String location = getCityName(ip);
		 if(StringUtils.isBlank(location)){
			 location = IPToAddress.getLocation(ip).getCountry();
		 }
		 
		 String cityName = "";
		 
		 // With both markers, the text between them is the city: "江苏省南京市" gives "南京". This assumes
		 // 省 comes before 市.
		 if(location.indexOf("市")!=-1 && location.indexOf("省")!=-1){
			 cityName =  location.substring(location.indexOf("省")+1,location.indexOf("市"));
		 }else if(location.indexOf("市")!=-1){
			 // With only 市, the prefix is cleaned of province words: "北京市" gives "北京".
			 cityName = filterProvince(location.substring(0, location.indexOf("市")));
		 }else if(location.indexOf("省")!=-1){
			 // A location that names only a province is mapped to its capital: "广东省" gives "广东",
			 // which gives "广州".
			 cityName = getCityNameByProvince(location.substring(0, location.indexOf("省")));
		 }else{
			 // With neither marker, the whole text is cleaned. For example, "宁夏回族自治区银川" loses 自治区
			 // and then 宁夏回族, leaving "银川".
			 cityName = filterProvince(location);
		 }
		 
		 if(StringUtils.isBlank(cityName)){
			 throw new WeatherPluginException(1, "找不到对应的城市!");
		 }
		 return WeatherCityManager.getInstance().getCityCode(cityName);
	}
	
	
	/**
	 * Builds the URL from the weather.dataUrl property (or its default), the city code and
	 * ".html", logs it to stderr, and returns the response body. IOException propagates to the
	 * caller.
	 */
	public static String getWeathersJson(String cityCode) throws IOException{
		String url = System.getProperty("weather.dataUrl", "http://m.weather.com.cn/data/")+cityCode+".html";
		System.err.println("url:"+url);
		
		return HttpClientUtils.getReturnString(url);
	}
	
	/**
	 * Same pattern as getWeathersJson, but the base comes from the weather.cityInfoUrl property.
	 */
	public static String getTodayJson(String cityCode) throws IOException{
		String url = System.getProperty("weather.cityInfoUrl", "http://www.weather.com.cn/data/cityinfo/")+cityCode+".html";
		System.err.println("url:"+url);
		
		return HttpClientUtils.getReturnString(url);
	}
	
	/**
	 * Prefix match with the first hit winning. Unknown provinces give "", which makes getCityCode
	 * throw. The 新疆 entry returns a name that keeps the 市 suffix, unlike the others.
	 */
	public String getCityNameByProvince(String province){
		if(province.startsWith("上海"))		return "上海";
		if(province.startsWith("云南"))		return "昆明";
		if(province.startsWith("内蒙古"))	return "呼和浩特";
		if(province.startsWith("北京"))		return "北京";
		if(province.startsWith("吉林"))		return "长春";
		if(province.startsWith("四川"))		return "成都";
		if(province.startsWith("天津"))		return "天津";
		if(province.startsWith("宁夏"))		return "银川";
		if(province.startsWith("安徽"))		return "合肥";
		if(province.startsWith("安徽"))		return "合肥";
		if(province.startsWith("山东"))		return "济南";
		if(province.startsWith("山西"))		return "太原";
		if(province.startsWith("广东"))		return "广州";
		if(province.startsWith("广西"))		return "南宁";
		if(province.startsWith("新疆"))		return "乌鲁木齐市";
		if(province.startsWith("江苏"))		return "南京";
		if(province.startsWith("江西"))		return "南昌";
		if(province.startsWith("河北"))		return "石家庄";
		if(province.startsWith("河南"))		return "郑州";
		if(province.startsWith("浙江"))		return "杭州";
		if(province.startsWith("海南"))		return "海口"; 
		if(province.startsWith("湖北"))		return "武汉";
		if(province.startsWith("湖南"))		return "长沙";
		if(province.startsWith("甘肃"))		return "兰州";
		if(province.startsWith("福建"))		return "福州";
		if(province.startsWith("西藏"))		return "拉萨";
		if(province.startsWith("贵州"))		return "贵阳";  
		if(province.startsWith("辽宁"))		return "沈阳"; 
		if(province.startsWith("重庆"))		return "重庆";   
		if(province.startsWith("陕西"))		return  "西安";
		if(province.startsWith("青海"))		return  "西宁";
		if(province.startsWith("黑龙江"))	return  "哈尔滨";
		return "";
	}
	/**
	 * 快速替换字符串
	 * @param strSource String 需要替换的字符串
	 * @param strFrom String 搜索模式
	 * @param strTo String 替换模式
	 * @return String 替换后的字符串
	 */
	public static String replace(String strSource, String strFrom, String strTo) {
		// A null source yields null, and a source with no match is returned unchanged.
		if (strSource == null) {
			return null;
		}
		int i = 0;
		if ((i = strSource.indexOf(strFrom, i)) >= 0) {
			char[] cSrc = strSource.toCharArray();
			char[] cTo = strTo.toCharArray();
			int len = strFrom.length();
			StringBuffer buf = new StringBuffer(cSrc.length);
			// Copies the text before the first match, then the replacement. j marks where the next
			// uncopied span starts.
			buf.append(cSrc, 0, i).append(cTo);
			i += len;
			int j = i;
			// Each further match adds the gap since j followed by strTo.
			while ((i = strSource.indexOf(strFrom, i)) > 0) {
				buf.append(cSrc, j, i - j).append(cTo);
				i += len;
				j = i;
			}
			// Appends the tail after the last match.
			buf.append(cSrc, j, cSrc.length - j);
			return buf.toString();
		}
		return strSource;
	}
	
	/**
	 * Removes the 省 and 自治区 markers and the province names, and collapses doubled municipality
	 * names such as "上海上海" to one. The steps run in a fixed order on the running result.
	 */
	public String filterProvince(String cityName){
		
		String tempCityName = null;
		if (cityName.indexOf("省") == -1) {
			tempCityName = cityName;
		} else {
			tempCityName = replace(cityName, "省", "");
		}
	
		// 自治区 is removed before the longer province forms are checked, so "广西壮族自治区" first becomes
		// "广西壮族".
		if (tempCityName.indexOf("自治区") != -1) {
			tempCityName = replace(tempCityName, "自治区", "");
		}
	
		if (tempCityName.indexOf("云南") != -1) {
			tempCityName = replace(tempCityName, "云南", "");
		}
		if (tempCityName.indexOf("上海上海") != -1) {
			tempCityName = replace(tempCityName, "上海上海", "上海");
		}
		if (tempCityName.indexOf("内蒙古") != -1) {
			tempCityName = replace(tempCityName, "内蒙古", "");
		}
		if (tempCityName.indexOf("北京北京") != -1) {
			tempCityName = replace(tempCityName, "北京北京", "北京");
		}
		if (tempCityName.indexOf("吉林") != -1) {
			tempCityName = replace(tempCityName, "吉林", "");
		}
		if (tempCityName.indexOf("四川") != -1) {
			tempCityName = replace(tempCityName, "四川", "");
		}
		if (tempCityName.indexOf("天津天津") != -1) {
			tempCityName = replace(tempCityName, "天津天津", "天津");
		}
		// The longer form must be tested before "宁夏", or "宁夏回族银川" would lose only "宁夏" and keep
		// "回族". The same ordering holds for 广西壮族 and 新疆维吾尔.
		if (tempCityName.indexOf("宁夏回族") != -1) {
			tempCityName = replace(tempCityName, "宁夏回族", "");
		}
		if (tempCityName.indexOf("宁夏") != -1) {
			tempCityName = replace(tempCityName, "宁夏", "");
		}
		if (tempCityName.indexOf("安徽") != -1) {
			tempCityName = replace(tempCityName, "安徽", "");
		}
		if (tempCityName.indexOf("山东") != -1) {
			tempCityName = replace(tempCityName, "山东", "");
		}
		if (tempCityName.indexOf("山西") != -1) {
			tempCityName = replace(tempCityName, "山西", "");
		}
		if (tempCityName.indexOf("广东") != -1) {
			tempCityName = replace(tempCityName, "广东", "");
		}
		if (tempCityName.indexOf("广西壮族") != -1) {
			tempCityName = replace(tempCityName, "广西壮族", "");
		}
		if (tempCityName.indexOf("广西") != -1) {
			tempCityName = replace(tempCityName, "广西", "");
		}
		if (tempCityName.indexOf("新疆维吾尔") != -1) {
			tempCityName = replace(tempCityName, "新疆维吾尔", "");
		}
		if (tempCityName.indexOf("新疆") != -1) {
			tempCityName = replace(tempCityName, "新疆", "");
		}
		if (tempCityName.indexOf("江苏") != -1) {
			tempCityName = replace(tempCityName, "江苏", "");
		}
		if (tempCityName.indexOf("江西") != -1) {
			tempCityName = replace(tempCityName, "江西", "");
		}
		if (tempCityName.indexOf("河北") != -1) {
			tempCityName = replace(tempCityName, "河北", "");
		}
		if (tempCityName.indexOf("河南") != -1) {
			tempCityName = replace(tempCityName, "河南", "");
		}
		if (tempCityName.indexOf("浙江") != -1) {
			tempCityName = replace(tempCityName, "浙江", "");
		}
		if (tempCityName.indexOf("海南") != -1) {
			tempCityName = replace(tempCityName, "海南", "");
		}
		if (tempCityName.indexOf("湖北") != -1) {
			tempCityName = replace(tempCityName, "湖北", "");
		}
		if (tempCityName.indexOf("湖南") != -1) {
			tempCityName = replace(tempCityName, "湖南", "");
		}
		if (tempCityName.indexOf("甘肃") != -1) {
			tempCityName = replace(tempCityName, "甘肃", "");
		}
		if (tempCityName.indexOf("福建") != -1) {
			tempCityName = replace(tempCityName, "福建", "");
		}
		if (tempCityName.indexOf("西藏") != -1) {
			tempCityName = replace(tempCityName, "西藏", "");
		}
		if (tempCityName.indexOf("贵州") != -1) {
			tempCityName =  replace(tempCityName, "贵州", "");
		}
		if (tempCityName.indexOf("辽宁") != -1) {
			tempCityName = replace(tempCityName,"辽宁","");
		}
		if (tempCityName.indexOf("重庆重庆") != -1) {
			tempCityName = replace(tempCityName,"重庆重庆", "重庆");
		}
		if (tempCityName.indexOf("陕西") != -1) {
			tempCityName = replace(tempCityName,"陕西","");
		}
		if (tempCityName.indexOf("青海") != -1) {
			tempCityName = replace(tempCityName,"青海","");
		}
		if (tempCityName.indexOf("黑龙江") != -1) {
			tempCityName = replace(tempCityName,"黑龙江","");
		}
		return tempCityName ;
	}

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) throws Exception {
	}
}
