/*
 * Checked exception carrying an ErrorCode; no message or cause is set.
 */
package unnamed;

public class ApiException extends Exception 
{
	private ErrorCode error;
	
	public ApiException(ErrorCode errorCode) 
	{
		this.error = errorCode;
	}
}
