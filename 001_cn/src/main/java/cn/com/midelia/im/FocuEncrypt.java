/*
 * Encodes a string as Base64, XORs each character with a repeating 8-character key, writes each
 * result as two uppercase hex digits and Base64-encodes that text; Focu_Dec undoes the same steps
 * in reverse order.
 */
package cn.com.midelia.im;

import cn.com.midelia.sdk.tools.Base64;

public class FocuEncrypt {
	private static char[] focu_xorKey = new char[8];
	static{
		focu_xorKey[0]='K';
		focu_xorKey[1]='E';
		focu_xorKey[2]='Y';
		focu_xorKey[3]='_';
		focu_xorKey[4]='H';
		focu_xorKey[5]='E';
		focu_xorKey[6]='R';
		focu_xorKey[7]='E';
	}
	public static String Focu_Enc(String value){
		
		value = Base64.encode(value.getBytes());
		String temp = "";
		int j = 0;
		for(int i=0;i<value.length();i++){
			int ff = (value.charAt(i)^focu_xorKey[j])&0xFF;
			String temp1=Integer.toHexString(ff).toUpperCase();
			// Pads single-digit values with a leading zero so every character takes exactly two
			// hex digits, which Focu_Dec relies on when it reads pairs.
			if(temp1.length()<2){
				temp+='0';
			}
			temp+=temp1;
			// The key index cycles 0 to 7, so the ninth character reuses key position 0; decoding
			// restarts at 0 the same way.
			j=(j+1)%8;
		}
		temp = Base64.encode(temp.getBytes());
		return temp;
	}
	public static String Focu_Dec(String value) throws Exception{
		
		value = new String(Base64.decodeBuffer(value),"utf-8");
		String result= "";
		int j = 0;
		for(int i=0;i<value.length()/2;i++){
			String temp = value.substring(2*i,2*(i+1));
			int intHex = Integer.valueOf(temp,16);
			
			int ff = intHex^focu_xorKey[j];
			
			result+=(char)ff;
			j=(j+1)%8;
		}

		result = new String(Base64.decodeBuffer(result),"utf-8");
		return result;
	}
	
}
