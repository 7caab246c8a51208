/*
 * Unchecked exception offering the four standard RuntimeException constructors, each one
 * forwarding its message and cause unchanged to the superclass.
 */
package cn.com.midelia.csm.exception.plans;

public class CreateCustomerServiceException extends RuntimeException
{

	private static final long	serialVersionUID	= 406459090555571966L;

	public CreateCustomerServiceException()
	{
		super();
	}

	public CreateCustomerServiceException(String message, Throwable cause)
	{
		super(message,cause);
	}

	public CreateCustomerServiceException(String message)
	{
		super(message);
	}

	public CreateCustomerServiceException(Throwable cause)
	{
		super(cause);
	}

}
