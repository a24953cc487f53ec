/*
 * One shared instance exposes two fixed label strings through final fields, reached by
 * getInstance.
 */
package unnamed;

/** The labels SecretValue's default secrets carry. */
public class AppStrings {
	private static final AppStrings INSTANCE = new AppStrings();

	public final String plainLabel = "plain";
	public final String sensitiveLabel = "sensitive";

	public static AppStrings getInstance() {
		return INSTANCE;
	}
}
