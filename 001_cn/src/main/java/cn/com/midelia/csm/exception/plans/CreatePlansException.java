/*
 * Unchecked exception with the four standard RuntimeException constructors, each forwarding
 * message and cause unchanged to the superclass.
 */
package cn.com.midelia.csm.exception.plans;

public class CreatePlansException extends RuntimeException
{

	private static final long	serialVersionUID	= -5755072000501620452L;

	public CreatePlansException()
	{
		super();
	}
	public CreatePlansException(String message, Throwable cause)
	{
		super(message,cause);
	}
	public CreatePlansException(String message)
	{
		super(message);
	}
	public CreatePlansException(Throwable cause)
	{
		super(cause);
	}
}
