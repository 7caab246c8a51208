package cn.com.midelia.im.logic;

/**
 * Implementations are found by command string; T is the argument type that process receives.
 */
public interface ILogic<T> {

	/**
	 * 设置逻辑处理使用的指令
	 * 
	 * @param cmd
	 *            逻辑处理指令
	 */
	public void setCmd(String cmd);

	/**
	 * 处理功能
	 * 
	 * @param context
	 *            包含的解析后的客户端提交的数据
	 * @param t
	 *            RPC处理的资源标识
	 * @throws Exception
	 */
	public void process(ProcessContext context, T t) throws Exception;

}
