package android.Base.Activities;

import android.widget.ImageButton;

/**
 * List view activity base that tracks the currently selected toolbar button.
 */
public class ListViewActivityBase extends ActivityBase {
    //Reference to the selected toolbar button.
	public ImageButton selectedButton = null;
}
