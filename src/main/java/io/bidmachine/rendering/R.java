package io.bidmachine.rendering;

public final class R {
    private R() {}

    public static final class anim {
        public static final int bm_bottom_sheet_slide_in = 0x7f01000e;
        public static final int bm_bottom_sheet_slide_out = 0x7f01000f;
        private anim() {}
    }

    public static final class color {
        public static final int bm_privacy_button_bg_color = 0x7f060036;
        public static final int bm_privacy_button_icon_color;
        public static final int bm_privacy_button_ripple_color = 0x7f060038;
        public static final int bm_privacy_button_text_color;
        public static final int bm_privacy_icon_ripple_color = 0x7f06003a;
        public static final int bm_privacy_sheet_bg_color = 0x7f06003b;
        public static final int bm_privacy_subtitle_color = 0x7f06003c;
        public static final int bm_privacy_title_color = 0x7f06003d;

        static {
            bm_privacy_button_icon_color = 0x7f060037;
            bm_privacy_button_text_color = 0x7f060039;
        }

        private color() {}
    }

    public static final class dimen {
        public static final int bm_bottom_sheet_round_radius = 0x7f07005e;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bm_bg_privacy_button;
        public static final int bm_bg_privacy_divider = 0x7f0800f0;
        public static final int bm_bg_privacy_sheet;
        public static final int bm_bg_ripple_circle = 0x7f0800f2;
        public static final int bm_ic_close = 0x7f0800f3;
        private drawable() {}

        static {
            bm_bg_privacy_button = 0x7f0800ef;
            bm_bg_privacy_sheet = 0x7f0800f1;
        }
    }

    public static final class id {
        public static final int bmPrivacySheetActionButtonsContainer;
        public static final int bmPrivacySheetClose;
        public static final int bmPrivacySheetSubtitle;
        public static final int bmPrivacySheetTitle;

        static {
            bmPrivacySheetActionButtonsContainer = 0x7f0a0137;
            bmPrivacySheetClose = 0x7f0a0138;
            bmPrivacySheetSubtitle = 0x7f0a0139;
            bmPrivacySheetTitle = 0x7f0a013a;
        }

        private id() {}
    }

    public static final class integer {
        public static final int bm_bottom_sheet_slide_duration = 0x7f0b0003;
        private integer() {}
    }

    public static final class layout {
        public static final int bm_privacy_sheet;

        static {
            bm_privacy_sheet = 0x7f0d0059;
        }

        private layout() {}
    }

    public static final class style {
        public static final int Bm_Animation_BottomSheetDialog = 0x7f140124;
        public static final int Bm_BottomSheetDialog;

        static {
            Bm_BottomSheetDialog = 0x7f140125;
        }

        private style() {}
    }

}
