/*
 * HTTP action that answers region lookups as JSON: each action method asks the dictionary service
 * for one level and passes the result to sendJson. The levels chain country, province, district,
 * city, each query taking the id set from the request parameter for the level above.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IDictionaryOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 地区字典,服务SDK的dic操作(dic-getCountry.action ...)
 */
@Scope("prototype")
@Controller
public class DictionaryOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = -3021539405262307186L;

    @Resource
    private IDictionaryOperator dictionaryOperatorService;

    /**
     * Filled from request parameters before the action method runs; prototype scope gives each
     * request its own instance, so these ids never carry over between requests.
     */
    private Integer countryId;
    private Integer provinceId;
    private Integer districtId;

    public String getCountry() {
        // Takes no parameter; this is the top of the chain.
        return sendJson(dictionaryOperatorService.getCountry());
    }

    public String getProvince() {
        // A request without countryId passes null to the service.
        return sendJson(dictionaryOperatorService.getProvince(countryId));
    }

    public String getDistrict() {
        return sendJson(dictionaryOperatorService.getDistrict(provinceId));
    }

    public String getCity() {
        return sendJson(dictionaryOperatorService.getCity(districtId));
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }
}
