package ir.dorrora.servicewebsocket;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
    }

    public static final class dimen {
        private dimen() {}

        public static final int fab_margin = 0x7f060092;
    }

    public static final class drawable {
        private drawable() {}

        public static final int customborder = 0x7f07005f;
        public static final int itemborder = 0x7f07006e;
        public static final int layout_border = 0x7f07006f;
        public static final int smallborder = 0x7f070099;
    }

    public static final class font {
        private font() {}

        public static final int nazanin = 0x7f080000;
    }

    public static final class id {
        private id() {}

        public static final int FirstFragment = 0x7f090005;
        public static final int MsgEditText = 0x7f090007;
        public static final int SecondFragment = 0x7f09000e;
        public static final int SendButton = 0x7f09000f;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f090037;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f090038;
        public static final int button_first = 0x7f090069;
        public static final int button_second = 0x7f09006a;
        public static final int closeBtn = 0x7f090084;
        public static final int cntStatus = 0x7f090086;
        public static final int creditPrice = 0x7f090093;
        public static final int customerName = 0x7f090097;
        public static final int dateTxt = 0x7f090099;
        public static final int description = 0x7f0900a1;
        public static final int discountAmount = 0x7f0900ae;
        public static final int factorTxt = 0x7f0900ca;
        public static final int frameDate = 0x7f0900da;
        public static final int frameFactor = 0x7f0900db;
        public static final int guestQty = 0x7f0900e6;
        public static final int ipTxtView = 0x7f0900f9;
        public static final int itemTable = 0x7f0900ff;
        public static final int logo = 0x7f09010d;
        public static final int mainLayout = 0x7f09010e;
        public static final int mainTable = 0x7f09010f;
        public static final int nav_graph = 0x7f09014a;
        public static final int nav_host_fragment_content_activity_result2 = 0x7f09014c;
        public static final int phoneNumber = 0x7f090170;
        public static final int price = 0x7f090174;
        public static final int restaurantName = 0x7f09017a;
        public static final int roundAmount = 0x7f090180;
        public static final int serviceAmount = 0x7f09019a;
        public static final int site = 0x7f0901a2;
        public static final int startBtn = 0x7f0901b8;
        public static final int sumPrice = 0x7f0901c2;
        public static final int sumQty = 0x7f0901c3;
        public static final int sumTable = 0x7f0901c4;
        public static final int tableName = 0x7f0901c7;
        public static final int tableRow = 0x7f0901c8;
        public static final int tax = 0x7f0901d6;
        public static final int textview_first = 0x7f0901eb;
        public static final int textview_second = 0x7f0901ec;
        public static final int waiterName = 0x7f09020a;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0c001c;
        public static final int activity_result = 0x7f0c001d;
        public static final int activity_result2 = 0x7f0c001e;
        public static final int content_activity_result2 = 0x7f0c001f;
        public static final int fragment_first = 0x7f0c0030;
        public static final int fragment_second = 0x7f0c0031;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_adaptive_back = 0x7f0e0001;
        public static final int ic_launcher_adaptive_fore = 0x7f0e0002;
    }

    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 0x7f0f0000;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f11001c;
        public static final int first_fragment_label = 0x7f110029;
        public static final int hello_first_fragment = 0x7f11002a;
        public static final int hello_second_fragment = 0x7f11002b;
        public static final int next = 0x7f110079;
        public static final int previous = 0x7f11007f;
        public static final int second_fragment_label = 0x7f110081;
        public static final int title_activity_result2 = 0x7f110083;
    }

    public static final class style {
        private style() {}

        public static final int AppBarOverlay = 0x7f120008;
        public static final int NoActionBar = 0x7f120125;
        public static final int PopupOverlay = 0x7f120134;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
    }
}
