/*
 * Holds no members, and its private constructor stops it from being instantiated.
 */
package app.base.config;

public final class BaseUtils {
	 private BaseUtils(){};
}
