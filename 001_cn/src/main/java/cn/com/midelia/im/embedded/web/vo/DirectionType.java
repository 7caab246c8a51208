package cn.com.midelia.im.embedded.web.vo;

/**
 * Target type of DirectionTypeConverter. The values "t", "p" and "n" map to TOP, PRE and NEXT, and
 * any other value falls to BOTTON.
 */
public enum DirectionType
{
	/** 顶端 */
	TOP,
	/** 上一页 */
	PRE,
	/** 下一页 */
	NEXT,
	/** 末端 */
	BOTTON
}
