/*
 * Published lookup chain for regions: countries, then provinces by country id, districts by
 * province id and cities by district id, each returned as a String.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IDictionaryOperator {

	String getCountry();

	String getProvince(@WebParam(name = "countryId") Integer countryId);

	String getDistrict(@WebParam(name = "provinceId") Integer provinceId);

	String getCity(@WebParam(name = "districtId") Integer districtId);
}
