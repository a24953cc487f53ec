/*
 * Fixed integer ids for binding variables; all aliases _all, so both name id 0, the id for every
 * variable.
 */
package unnamed;

/** The data-binding variable ids (the BR class) of the hand-written *BindingImpl classes. */
public class DataBindingVariableIds {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int view = 1;
    public static final int viewModel = 2;
    public static final int englishViewModel = 3;
}
