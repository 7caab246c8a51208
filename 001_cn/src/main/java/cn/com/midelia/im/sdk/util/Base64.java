package cn.com.midelia.im.sdk.util;

public class Base64 {
}
