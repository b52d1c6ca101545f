/*
 * Declares one boolean query, isOAndUp, which implementations such as
 * AndroidVersionHelperCanOverride answer.
 */
package osversion;

public interface OsVersionCheck
{
	boolean isOAndUp();
}
