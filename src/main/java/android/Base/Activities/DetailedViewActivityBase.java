package android.Base.Activities;

import android.Base.Components.BrowseViewControl;
import android.Base.Components.DatePickerControl;

public class DetailedViewActivityBase extends ActivityBase {
    //Has a reference to a browse view control, if a "Pick" button was pressed
    public BrowseViewControl activeBrowseViewControl = null;
    /**
     * Set by a DatePickerControl when its pick button is pressed; null until then.
     */
    public DatePickerControl activeDatePickerControl = null;
}
