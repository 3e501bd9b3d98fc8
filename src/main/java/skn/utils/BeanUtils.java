/*
 * Reflection helpers: look up public methods by name and parameter classes, invoke them, and read
 * or write bean properties through get/set plus the capitalized property name. getMethod logs a
 * failed lookup and returns null, so its callers then fail with NullPointerException when they
 * invoke.
 */
package skn.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanUtils {
	
	
	private static final Logger logger=LoggerFactory.getLogger(BeanUtils.class);
	
	public static Object getStaticProperty(Class ownerClass,String fieldName)throws Exception
	{
		Field field=ownerClass.getField(fieldName);
		// For a static field, the object argument of Field.get is ignored.
		Object property=field.get(ownerClass);
		return property;
	}
	
	
	public static void doMethod(Object bean,String methodName,Object ...args)throws Exception
	{
		Class<?> clz=bean.getClass();
		// Parameter types come from the runtime classes of the arguments, so a method declared
		// with a primitive, a supertype or an interface is not found. A null argument throws
		// NullPointerException.
		Class[] carray=new Class[args.length];
		for(int i=0;i<args.length;i++)
		{
			carray[i]=args[i].getClass();
		}
		Method m=getMethod(clz,methodName,carray);
		m.invoke(bean, args);
	}
	
	/**
	 * Takes explicit parameter classes for those cases; args must still match them in number and
	 * order.
	 */
	public static void doMethod(Object bean,String methodName,Class[] carray,Object ...args)throws Exception
	{
		Class<?> clz=bean.getClass();
		
		Method m=getMethod(clz,methodName,carray);
		m.invoke(bean, args);
	}
	
	public static Method getMethod(Class clz,String methodName,Class ...carray)
	{
		Method m=null;
		try
		{
			// Class.getMethod finds only public methods, including inherited ones.
			m=clz.getMethod(methodName, carray);
		} catch (Exception e) {
			 logger.error("get method error",e);
		}
		return m;
		
	}

	public static void copyProperties(Object fromBean,Object  toBean,String ...plist)throws Exception
	{
		for(String propertyName:plist)
		{
			// For example, the name "name" copies fromBean.getName() into toBean.setName(value),
			// pair by pair in list order.
			Object value=getProperty(fromBean, propertyName);
			setProperty(toBean,propertyName, value);
		}
	}
	
	public static void copyProperties(Object fromBean,Object  toBean,List<String> plist)throws Exception
	{
		for(String propertyName:plist)
		{
			Object value=getProperty(fromBean, propertyName);
			setProperty(toBean,propertyName, value);
		}
	}
	
	public static void setProperty(Object bean,String propertyName,Object value)throws Exception
	{
		Class<?> clz = bean.getClass();
		// A null value throws NullPointerException, because the setter is looked up by the value's
		// runtime class.
		Class vclz=value.getClass();
		Method m=getMethod(clz, "set"+getMethodName(propertyName), vclz);
		m.invoke(bean, value);
		return ;
	}
	
	public static Object getProperty(Object bean,String propertyName)throws Exception
	{
		Class<?> clz = bean.getClass();
		// A null parameter-type array is treated as empty, so this finds the no-argument getter.
		Method m=getMethod(clz, "get"+getMethodName(propertyName), null);
		return m.invoke(bean);
	}

	public static void getObjectValue(Object object)throws Exception{
		if(object!=null){
			Class<?> clz=object.getClass();
			// Only fields declared in the object's own class are checked. Each field's type is
			// printed, and for Date fields the declared getter is called and a non-null result is
			// printed.
			Field[] fields=clz.getDeclaredFields();
			for(Field field:fields){
				System.out.println(field.getGenericType());
				if(field.getGenericType().toString().equals("class java.util.Date")){
					Method m=object.getClass().getDeclaredMethod("get"+getMethodName(field.getName()));
					
					Date val=(Date)m.invoke(object);
					if(val!=null){
						System.out.println("Date type:"+val);
					}
				}
			}
		}else{
			return;
		}
	}
	
	/**
	 * Upper-cases the first character, so "name" becomes "Name" and "Name" stays. An empty name
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String getMethodName(String fieldName)throws Exception{
		char[] items = fieldName.toCharArray();
    	items[0] = Character.toUpperCase(items[0]);
    	return new String(items);
		
	}

	public static void main(String[] args)throws Exception {
		A a= new A();
		System.out.println(a.getClass());
		System.out.println(a.getClass());
	}
}
