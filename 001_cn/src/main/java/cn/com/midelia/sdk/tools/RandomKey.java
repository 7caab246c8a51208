/*
 * Holds a 16-byte sequence and a 16-byte key and packs them into 32 bytes, with the sequence first
 * and the key second. The default constructor fills Key with the 36-byte UUID text and Sequence
 * with a 14-character timestamp. ToByteArray therefore keeps the first 16 UUID characters and pads
 * the timestamp with two zero bytes. The byte-array constructor splits such a 32-byte block back
 * into the two fields.
 */
package cn.com.midelia.sdk.tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class RandomKey {
	
	private static final int ISEQUENCE_LENGTH = 16;
	
	private static final int IKEY_LENGTH = 16;
	
	public Date Generated = new Date();
	
	public byte[] Key = new byte[IKEY_LENGTH];
	
	public byte[] Sequence = new byte[ISEQUENCE_LENGTH];
	public RandomKey(){
		try{
			
			DateFormat fmat = new SimpleDateFormat("yyyyMMddHHmmss");
			
			Key = UUID.randomUUID().toString().getBytes("UTF-8");
			Sequence = fmat.format(Generated).getBytes("UTF-8");	
		}catch(Exception e ){
			
		}
	}
	
	
	public RandomKey(byte[] bytes){
		// Input shorter than 32 bytes is zero-padded and longer input is truncated, so the two
		// copies below never run past the array.
		bytes=reSize(bytes,ISEQUENCE_LENGTH + IKEY_LENGTH);		
		System.arraycopy(bytes, 0, Sequence, 0, ISEQUENCE_LENGTH);
		System.arraycopy(bytes, ISEQUENCE_LENGTH,Key, 0, IKEY_LENGTH);
	}
	
	public byte[] ToByteArray()
	{
		byte[] seq = Sequence;
		byte[] key = Key;
		seq=reSize(seq,ISEQUENCE_LENGTH);
		key=reSize(key,IKEY_LENGTH);
		// Growing the 16-byte sequence to 32 keeps it at the front with a zero tail, which the key
		// then overwrites at offsets 16 to 31.
		seq = reSize(seq,ISEQUENCE_LENGTH + IKEY_LENGTH);	
		System.arraycopy(key, 0, seq, ISEQUENCE_LENGTH, IKEY_LENGTH);
		
		
		return  seq;
	}
	
	
	private  byte[] reSize(byte[] src,     int size)
	{
		byte[] ret = new byte[size];

		// Copies min(src.length, size) bytes and leaves the rest zero: a 14-byte timestamp resized
		// to 16 gains two zero bytes.
		int copySize = size;
		if (src.length < size)
			copySize = src.length;

		System.arraycopy(src, 0, ret, 0, copySize);

		return ret;
	}
	
}
