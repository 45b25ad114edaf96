package android.Base;

public final class R {
    public static final class drawable {
        public static final int arrow=0x7f02000b;
        public static final int ic_launcher=0x7f020140;
        public static final int item=0x7f020145;
    }
    public static final class id {
        public static final int DatePickerSelector=0x7f0c0138;
        public static final int ValueElementDisplay=0x7f0c0107;
        public static final int btnOK=0x7f0c0139;
        public static final int dateDisplay=0x7f0c013a;
        public static final int pickDate=0x7f0c013b;
        public static final int pickKeyElement=0x7f0c0108;
        public static final int scrollView1=0x7f0c003a;
    }
    public static final class layout {
        public static final int browseviewcontrol=0x7f030023;
        public static final int datepickeractivitylayout=0x7f03002d;
        public static final int datepickercontrol=0x7f03002e;
    }
    public static final class string {
        public static final int SelectDate=0x7f070002;
        public static final int app_name=0x7f070000;
    }
}
