/*
 * Checks that the customer service group business bean refuses three name/plan pairs with
 * CreateGroupException: an empty name with plan 1, and name "g" with plan 0 or plan
 * Integer.MAX_VALUE.
 */
package cn.com.midelia.csm.model;

import static cn.com.midelia.wyt.model.ModelFixture.bean;
import static org.junit.Assert.fail;

import cn.com.midelia.csm.dto.CustomerServiceGroupDto;
import cn.com.midelia.csm.exception.group.CreateGroupException;
import cn.com.midelia.csm.model.biz.ICustomerServiceGroupBiz;

import org.junit.Test;

/** Customer service: a group needs a name and a plan that exists. */
public class CustomerServiceRulesTest {

	@Test
	public void aGroupWithoutANameOrAnExistingPlanIsRefused() {
		ICustomerServiceGroupBiz biz = bean(ICustomerServiceGroupBiz.class);
		// Each row holds a name, then a plan ID as text that Integer.valueOf parses below.
		String[][] cases = { { "", "1" }, { "g", "0" }, { "g", String.valueOf(Integer.MAX_VALUE) } };
		for (String[] c : cases) {
			CustomerServiceGroupDto dto = new CustomerServiceGroupDto();
			dto.setName(c[0]);
			dto.setPlanId(Integer.valueOf(c[1]));
			try {
				biz.createGroup(dto);
				// This runs only if createGroup returned normally, and its message shows the pair,
				// for example "created g/0".
				fail("created " + c[0] + "/" + c[1]);
			} catch (CreateGroupException expected) {
			}
		}
	}
}
