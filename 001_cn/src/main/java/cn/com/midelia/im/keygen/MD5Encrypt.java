package cn.com.midelia.im.keygen;

/**
 * The MD5 helper under the name the loader and account pages import; the work is cn.com.midelia.util.MD5Encrypt's.
 */
public class MD5Encrypt extends cn.com.midelia.util.MD5Encrypt {
}
