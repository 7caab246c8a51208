/*
 * Fills a Java object from a JSONObject by reflection, the reverse of JavaToJson. jsonToObject
 * creates the instance with its no-argument constructor and hands it to jsonToObjectProperty. That
 * method walks ancestors first and, for each declared field with a public set<Field> method, reads
 * the key equal to the lowercased field name when present. Values are converted by field type:
 * strings and numbers directly, booleans from 1 or 0, arrays through the typed helpers, and any
 * other type as a nested object built recursively. Absent keys leave the field unchanged.
 */
package cn.com.midelia.core.protocol;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonToJava
{

	public static void jsonToObjectProperty(JSONObject json, Object lpObject, Class lpClass)
	{
		
		if(lpClass.getSuperclass() != null && !lpClass.getSuperclass().getName().toLowerCase().equals(BaseProtocol.class.getName()))
		{
			jsonToObjectProperty(json,lpObject,lpClass.getSuperclass());
		}
		try
		{

			Field[] fields = lpClass.getDeclaredFields();
			Method[] methods = lpClass.getMethods();

			for (int i = 0; i < fields.length; i++)
			{

				String fieldTypeName = fields[i].getType().getName().toLowerCase();

				String fieldName = fields[i].getName();

				// The setter is matched by name only, the last match wins, and there is no "is"
				// fallback.
				String methodName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);

				Method method = null;

				for (int j = 0; j < methods.length; j++)
				{
					if (methods[j].getName().equals(methodName))
					{
						method = methods[j];
					}
				}

				if (method != null)
				{

					// Keys must be lowercase: field "sendID" is read only from "sendid", and a key
					// spelled "sendID" is not found.
					if (json.has(fieldName.toLowerCase()))
					{

						if (fieldTypeName.equals("java.lang.string"))
						{
							try
							{
								method.invoke(lpObject, json.getString(fieldName.toLowerCase()));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						} else if (fieldTypeName.equals("int"))
						{
							try
							{
								method.invoke(lpObject, json.getInt(fieldName.toLowerCase()));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						} else if (fieldTypeName.equals("long"))
						{
							try
							{
								method.invoke(lpObject, json.getLong(fieldName.toLowerCase()));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						} else if (fieldTypeName.equals("double"))
						{
							try
							{
								method.invoke(lpObject, json.getDouble(fieldName.toLowerCase()));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						} else if (fieldTypeName.equals("boolean"))
						{
							try
							{
								// Only the number 1 means true; 0, 2 or -1 all set false.
								if (json.getInt(fieldName.toLowerCase()) == 1)
								{
									method.invoke(lpObject, true);
								} else
								{
									method.invoke(lpObject, false);
								}

							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						} else if (fields[i].getType().isEnum())
						{
							try
							{
								// The value is passed as an int, so this only succeeds when the
								// setter's parameter accepts an int. Otherwise invoke throws and
								// the field stays unchanged.
								method.invoke(lpObject, json.getInt(fieldName.toLowerCase()));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						} else if (fields[i].getType().isArray())
						{
							String arrayTypeName = fields[i].getType().getComponentType().getName().toLowerCase();

							if (arrayTypeName.equals("int"))
							{

								// A primitive array is not an Object[], so invoke's varargs wraps
								// it as the single argument without help.
								method.invoke(lpObject, jsonToIntArray(json.getJSONArray(fieldName.toLowerCase())));

							} else if (arrayTypeName.equals("long"))
							{

								method.invoke(lpObject,
										jsonToLongArray(json.getJSONArray(fieldName.toLowerCase())));

							} else if (arrayTypeName.equals("double"))
							{

								method.invoke(lpObject,
										jsonToDoubleArray(json.getJSONArray(fieldName.toLowerCase())));

							} else if (arrayTypeName.equals("boolean"))
							{

								method.invoke(lpObject,
										jsonToBooleanArray(json.getJSONArray(fieldName.toLowerCase())));

							} else if (arrayTypeName.equals("java.lang.string"))
							{

								// A String[] is an Object[], so without this wrapper invoke would
								// spread its elements as separate arguments instead of passing the
								// array as one.
								method.invoke(lpObject,
										new Object[] { jsonToStringArray(json.getJSONArray(fieldName.toLowerCase())) });

							} else
							{

								method.invoke(
										lpObject,
										new Object[] { jsonToObjectArray(fields[i].getType().getComponentType(),
												json.getJSONArray(fieldName.toLowerCase())) });

							}
						} else
						{
							// If the value is not a JSON object, as with a number for an Integer
							// field, getJSONObject throws here with no inner catch.
							method.invoke(
									lpObject,
									jsonToObject(fields[i].getType(),
											json.getJSONObject(fieldName.toLowerCase())));
						}

					}

				}

			}

		}
		catch (Exception e)
		{
			// Failures in the array and nested-object branches land here and skip the remaining
			// fields of this class. Ancestor fields already set stay set.
			e.printStackTrace();
		}
	}

	/**
	 * If construction fails, this prints the error and returns null. A property error instead
	 * returns the object partly filled.
	 */
	public static Object jsonToObject(Class lpClass, JSONObject json)
	{
		Object o = null;
		try
		{

			o = lpClass.newInstance();
			jsonToObjectProperty(json, o, lpClass);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return o;
	}

	protected static int[] jsonToIntArray(JSONArray jsonArray)
	{
		// The array is sized to the JSON array, and an element that cannot be read as an int stays
		// 0.
		int[] array = (int[]) Array.newInstance(int.class, jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++)
		{
			try
			{
				Array.setInt(array, i, jsonArray.getInt(i));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return array;
	}

	protected static String[] jsonToStringArray(JSONArray jsonArray)
	{
		String[] array = (String[]) Array.newInstance(String.class, jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++)
		{
			try
			{
				// Array.set throws for elements that are not Strings, such as numbers, and that
				// slot stays null.
				Array.set(array, i, jsonArray.get(i));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return array;
	}

	protected static long[] jsonToLongArray(JSONArray jsonArray)
	{
		long[] array = (long[]) Array.newInstance(long.class, jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++)
		{
			try
			{
				Array.setLong(array, i, jsonArray.getLong(i));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return array;
	}

	protected static double[] jsonToDoubleArray(JSONArray jsonArray)
	{
		double[] array = (double[]) Array.newInstance(double.class, jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++)
		{
			try
			{
				Array.setDouble(array, i, jsonArray.getDouble(i));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return array;
	}

	protected static boolean[] jsonToBooleanArray(JSONArray jsonArray)
	{
		boolean[] array = (boolean[]) Array.newInstance(boolean.class, jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++)
		{
			try
			{
				if (jsonArray.getInt(i) == 1)
				{
					Array.setBoolean(array, i, true);
				} else
				{
					Array.setBoolean(array, i, false);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return array;
	}

	protected static Object[] jsonToObjectArray(Class lpClass, JSONArray jsonArray)
	{
		// Array.newInstance builds an array of the real element type rather than Object[], so it
		// matches the setter's parameter. An element that fails to convert stays null.
		Object[] array = (Object[]) Array.newInstance(lpClass, jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++)
		{
			try
			{
				Array.set(array, i, jsonToObject(lpClass, jsonArray.getJSONObject(i)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return array;
	}
}
