/*
 * XWork type converter that maps a one-letter request parameter to a DirectionType used for moving
 * to the top, previous, next or last page.
 */
package cn.com.midelia.im.embedded.web.vo.enumconverter;

import cn.com.midelia.im.embedded.web.vo.DirectionType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class DirectionTypeConverter extends DefaultTypeConverter
{
	/**
	 * Only element 0 of the String array is compared: "t" gives TOP, "p" gives PRE and "n" gives
	 * NEXT. Any other string, such as "b", falls through to BOTTON. A toType other than
	 * DirectionType returns TOP.
	 */
	@SuppressWarnings("rawtypes")
	public Object convertValue(Map<String, Object> context, Object value,
			Class toType)
	{
		if(toType == DirectionType.class)
		{
			if(((String[])value)[0].equals("t"))
				return DirectionType.TOP;
			else if(((String[])value)[0].equals("p"))
				return DirectionType.PRE;
			else if(((String[])value)[0].equals("n"))
				return DirectionType.NEXT;
			else
				return DirectionType.BOTTON;
		}
		else
		{
			return DirectionType.TOP;
		}
	}
}
