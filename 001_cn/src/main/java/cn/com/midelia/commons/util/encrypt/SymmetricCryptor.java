package cn.com.midelia.commons.util.encrypt;

/**
 * Symmetric encryption with a text key; the cipher is that of {@link cn.com.midelia.sdk.tools.SymmetricCryptor}.
 */
public class SymmetricCryptor extends cn.com.midelia.sdk.tools.SymmetricCryptor {

	/**
	 * Key checks and their failures come from the superclass constructor.
	 */
	public SymmetricCryptor(String sKey) throws Exception {
		super(sKey);
	}
}
