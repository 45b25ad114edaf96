/*
 * Empty base for browse screens; it adds nothing to ActivityBase.
 */
package android.Base.Activities;

public class BrowseViewActivityBase extends ActivityBase {
}
