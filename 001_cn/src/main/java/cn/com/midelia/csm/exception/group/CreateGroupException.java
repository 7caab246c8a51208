/*
 * Unchecked exception with the four standard RuntimeException constructors, each passing its
 * message and cause directly to the superclass.
 */
package cn.com.midelia.csm.exception.group;

/**
 *  创建组时异常  
 */
public class CreateGroupException extends RuntimeException
{

	private static final long	serialVersionUID	= -1389825515539847528L;

	public CreateGroupException()
	{
		super();
	}

	public CreateGroupException(String message)
	{
		super(message);
	}

	public CreateGroupException(Throwable cause)
	{
		super(cause);
	}

	public CreateGroupException(String message, Throwable cause)
	{
		super(message,cause);
	}

}
