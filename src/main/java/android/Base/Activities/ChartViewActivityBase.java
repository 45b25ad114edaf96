package android.Base.Activities;

import android.widget.ImageButton;

/**
 * Chart view activity base that tracks the currently selected toolbar button.
 */
public class ChartViewActivityBase extends ActivityBase {
    //Reference to the selected toolbar button.
	public ImageButton selectedButton = null;
}
