/*
 * Turns an object into a JSONObject by reflection, the reverse of JsonToJava. For each field
 * declared on the class and its ancestors, it finds a public get<Field> or is<Field> method, calls
 * it and stores the result under the lowercased field name. Strings and numeric primitives are
 * stored as returned, booleans as 1 or 0, and arrays go through the typed helpers. Any other value
 * is kept only if it is a BaseProtocol, which is converted recursively. Fields without a getter
 * are skipped, and a failing field is printed and left out.
 */
package cn.com.midelia.core.protocol;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavaToJson
{

	public static void objectPropertyToJson(Object lpObject,JSONObject json,Class lpClass)
	{
		// Ancestor fields are written before this class's own, so a field lower in the hierarchy
		// with the same lowercased name overwrites the ancestor's value.
		if(lpClass.getSuperclass() != null && !lpClass.getSuperclass().getName().toLowerCase().equals(BaseProtocol.class.getName()))
		{
			objectPropertyToJson(lpObject,json,lpClass.getSuperclass());
		}
		
		
		// getDeclaredFields also returns private and static fields of this class only, while
		// getMethods returns public methods including inherited ones.
		Field[] fields = lpClass.getDeclaredFields();
		Method[] methods = lpClass.getMethods();
	
		for(int i=0;i<fields.length;i++)
		{
			String fieldTypeName = fields[i].getType().getName().toLowerCase();
			String fieldName = fields[i].getName();
			// Example: field "sendID" looks for "getSendID" and is stored under "sendid".
			String methodName = "get" + fieldName.substring(0,1).toUpperCase() + fieldName.substring(1);
			
			Method method = null;
			
			// The match is by name only and the loop does not stop at the first hit, so with
			// overloads the last one in getMethods order wins. A getter that needs arguments fails
			// in invoke and is printed.
			for(int j=0;j<methods.length;j++)
			{
				if(methods[j].getName().equals(methodName))
				{
					method = methods[j];
				}
			}
			if(method == null)
			{
				methodName = "is" + fieldName.substring(0,1).toUpperCase() + fieldName.substring(1);
				for(int j=0;j<methods.length;j++)
				{
					if(methods[j].getName().equals(methodName))
					{
						method = methods[j];
					}
				}
			}
			if(method != null)
			{
				// Type names are lowercased, so java.lang.String compares as "java.lang.string".
				// Boxed types such as Integer match no branch here and reach the last else, where
				// they are dropped because they are not BaseProtocol.
				if(fieldTypeName.equals("java.lang.string"))
				{
					try
					{
						json.put(fieldName.toLowerCase(), method.invoke(lpObject));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
				}
				else if(fieldTypeName.equals("int"))
				{
					try
					{
						json.put(fieldName.toLowerCase(), method.invoke(lpObject));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
				}
				else if(fieldTypeName.equals("long"))
				{
					try
					{
						json.put(fieldName.toLowerCase(), method.invoke(lpObject));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if(fieldTypeName.equals("double"))
				{
					try
					{
						json.put(fieldName.toLowerCase(), method.invoke(lpObject));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if(fieldTypeName.equals("boolean"))
				{
					try
					{
						// The primitive getter's boxed result is compared with true: true gives 1
						// and false gives 0, which is what JsonToJava reads back.
						if(method.invoke(lpObject).equals(true))
						{
							json.put(fieldName.toLowerCase(), 1);
						}
						else
						{
							json.put(fieldName.toLowerCase(), 0);
						}
						
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if(fields[i].getType().isArray())
				{
					// Example: int[] gives "int" and String[] gives "java.lang.string".
					String arrayTypeName = fields[i].getType().getComponentType().getName().toLowerCase();
					if(arrayTypeName.equals("java.lang.string"))
					{
						try
						{
							json.put(fieldName.toLowerCase(),arrayStringToJson(method.invoke(lpObject)));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
					}
					else if(arrayTypeName.equals("int"))
					{
						try
						{
							// A null int[] makes this helper throw, and the catch prints it and
							// leaves the key out. The other array helpers write an empty array for
							// null instead.
							json.put(fieldName.toLowerCase(),arrayintToJson(method.invoke(lpObject)));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						
					}
					else if(arrayTypeName.equals("long"))
					{
						try
						{
							json.put(fieldName.toLowerCase(),arraylongToJson(method.invoke(lpObject)));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
					}
					else if(arrayTypeName.equals("double"))
					{
						try
						{
							json.put(fieldName.toLowerCase(),arraydoubleToJson(method.invoke(lpObject)));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					else if(arrayTypeName.equals("boolean"))
					{
						try
						{
							json.put(fieldName.toLowerCase(),arraybooleanToJson(method.invoke(lpObject)));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
					}
					else
					{
						try
						{
							// invoke returns Object, so this binds to the
							// arrayObjectToJson(Object) overload, which converts BaseProtocol
							// elements.
							json.put(fieldName.toLowerCase(),arrayObjectToJson(method.invoke(lpObject)));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				else
				{
					Object tempO;
					try
					{
						tempO = method.invoke(lpObject);
						// Null and non-BaseProtocol values are left out silently.
						if(tempO instanceof BaseProtocol)
						{
							json.put(fieldName.toLowerCase(),objectToJson(tempO));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static JSONObject objectToJson(Object lpObject)
	{
		JSONObject json = new JSONObject();
		// A null lpObject throws at getClass().
		objectPropertyToJson(lpObject, json,lpObject.getClass());
		return json;
	}
	
	
	protected static JSONArray arrayObjectToJson(Object[] lpObjects)
	{
		return new JSONArray();
	}
	
	protected static JSONArray arrayintToJson(Object lpObject)
	{
		JSONArray jsonArray = new JSONArray();
		for(int i=0;i<Array.getLength(lpObject);i++)
		{
			jsonArray.put(Array.getInt(lpObject, i));
		}
		return jsonArray;
	}
	
	protected static JSONArray arrayStringToJson(Object lpObject)
	{
		JSONArray jsonArray = new JSONArray();
		if(lpObject != null)
		{
            
			for(int i=0;i<Array.getLength(lpObject);i++)
			{
				jsonArray.put(Array.get(lpObject, i));
			}
			return jsonArray;
		}
		return jsonArray;
	}
	
	protected static JSONArray arraybooleanToJson(Object lpObject)
	{
		JSONArray jsonArray = new JSONArray();
		if(lpObject != null)
		{
            
			for(int i=0;i<Array.getLength(lpObject);i++)
			{
				if(Array.getBoolean(lpObject, i))
				{
					jsonArray.put(1);
				}
				else
				{
					jsonArray.put(0);
				}
				
			}
			return jsonArray;
		}
		return jsonArray;
	}
	
	protected static JSONArray arraylongToJson(Object lpObject)
	{
		JSONArray jsonArray = new JSONArray();
		if(lpObject != null)
		{
            
			for(int i=0;i<Array.getLength(lpObject);i++)
			{
				jsonArray.put(Array.getLong(lpObject, i));
			}
			return jsonArray;
		}
		return jsonArray;
	}
	
	protected static JSONArray arraydoubleToJson(Object lpObject)
	{
		JSONArray jsonArray = new JSONArray();
		if(lpObject != null)
		{
            
			for(int i=0;i<Array.getLength(lpObject);i++)
			{
				try
				{
					jsonArray.put(Array.getDouble(lpObject, i));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			return jsonArray;
		}
		return jsonArray;
	}
	
	/**
	 * Only BaseProtocol elements are kept, so nulls and other objects vanish and the result can be
	 * shorter: [a, null, b] gives two entries.
	 */
	protected static JSONArray arrayObjectToJson(Object lpObject)
	{
		JSONArray jsonArray = new JSONArray();
		if(lpObject != null)
		{
            
			for(int i=0;i<Array.getLength(lpObject);i++)
			{
				Object childO = Array.get(lpObject, i);
				if(childO instanceof BaseProtocol)
				{
					jsonArray.put(objectToJson(childO));
				}
			}
			return jsonArray;
		}
		return jsonArray;
	}
	
	
}
