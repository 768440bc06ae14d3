package k.microcells.running;


public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a4=0x7f020001;
        public static final int a8=0x7f020002;
        public static final int a9=0x7f020003;
        public static final int b1=0x7f020004;
        public static final int b4=0x7f020005;
        public static final int b8=0x7f020006;
        public static final int b9=0x7f020007;
        public static final int background=0x7f020008;
        public static final int bg=0x7f020009;
        public static final int bg1=0x7f02000a;
        public static final int biglogo=0x7f02000b;
        public static final int bluebar=0x7f02000c;
        public static final int c1=0x7f02000d;
        public static final int c4=0x7f02000e;
        public static final int c8=0x7f02000f;
        public static final int c9=0x7f020010;
        public static final int com=0x7f020011;
        public static final int d1=0x7f020012;
        public static final int d4=0x7f020013;
        public static final int d8=0x7f020014;
        public static final int d9=0x7f020015;
        public static final int footl1=0x7f020016;
        public static final int footl2=0x7f020017;
        public static final int footr1=0x7f020018;
        public static final int footr2=0x7f020019;
        public static final int home=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int jieshao=0x7f02001c;
        public static final int loadingbar=0x7f02001d;
        public static final int mainlogo=0x7f02001e;
        public static final int mylogo=0x7f02001f;
        public static final int next=0x7f020020;
        public static final int player=0x7f020021;
        public static final int pre=0x7f020022;
        public static final int quit=0x7f020023;
        public static final int quitgame1=0x7f020024;
        public static final int quitgame2=0x7f020025;
        public static final int rank1=0x7f020026;
        public static final int rank2=0x7f020027;
        public static final int readme=0x7f020028;
        public static final int recommend=0x7f020029;
        public static final int restart=0x7f02002a;
        public static final int result=0x7f02002b;
        public static final int runlogo=0x7f02002c;
        public static final int screen=0x7f02002d;
        public static final int shuoming1=0x7f02002e;
        public static final int shuoming2=0x7f02002f;
        public static final int sigback=0x7f020030;
        public static final int smalllogo=0x7f020031;
        public static final int start=0x7f020032;
        public static final int start1=0x7f020033;
        public static final int start2=0x7f020034;
        public static final int title=0x7f020035;
        public static final int title1=0x7f020036;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f070001;
        public static final int OfferProgressBar=0x7f070004;
        public static final int RelativeLayout01=0x7f070002;
        public static final int ScrollView=0x7f07000d;
        public static final int app=0x7f070006;
        public static final int appIcon=0x7f070007;
        public static final int description=0x7f07000b;
        public static final int feedback_age_spinner=0x7f070013;
        public static final int feedback_content=0x7f070012;
        public static final int feedback_gender_spinner=0x7f070014;
        public static final int feedback_submit=0x7f070015;
        public static final int feedback_title=0x7f070011;
        public static final int feedback_umeng_title=0x7f070010;
        public static final int myTextView1=0x7f070000;
        public static final int notification=0x7f070009;
        public static final int offersWebView=0x7f070003;
        public static final int option_exit=0x7f07001b;
        public static final int option_feedback=0x7f07001a;
        public static final int option_next=0x7f070018;
        public static final int option_pre=0x7f070017;
        public static final int option_recom=0x7f070019;
        public static final int option_restart=0x7f070016;
        public static final int proTV=0x7f070005;
        public static final int progress_bar=0x7f07000c;
        public static final int progress_text=0x7f070008;
        public static final int rootId=0x7f07000e;
        public static final int title=0x7f07000a;
        public static final int umengBannerTop=0x7f07000f;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int offers_web_view=0x7f030002;
        public static final int umeng_download_notification=0x7f030003;
        public static final int umeng_feedback=0x7f030004;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class raw {
        public static final int sound1=0x7f040000;
        public static final int sound2=0x7f040001;
        public static final int sound3=0x7f040002;
        public static final int winsound=0x7f040003;
    }
    public static final class string {
        public static final int about=0x7f05000b;
        public static final int aboutInfo=0x7f05000d;
        public static final int aboutOK=0x7f05000e;
        public static final int aboutTitle=0x7f05000c;
        public static final int app_name=0x7f050000;
        public static final int button_cancel=0x7f050006;
        public static final int button_ok=0x7f050005;
        public static final int code_gb2312=0x7f05000a;
        public static final int code_utf8=0x7f050009;
        public static final int error=0x7f050013;
        public static final int exit_titile=0x7f050004;
        public static final int option_about=0x7f050003;
        public static final int option_exit=0x7f050001;
        public static final int option_feedback=0x7f050011;
        public static final int option_recom=0x7f050010;
        public static final int option_setup=0x7f050002;
        public static final int quit_message=0x7f050008;
        public static final int readme=0x7f050012;
        public static final int readmeTitle=0x7f05000f;
        public static final int scan_message=0x7f050007;
    }
}
