package com.ralvevik.irkitui;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int baseline_add_24 = 2131230873;

        public static final int baseline_camera_alt_24 = 2131230874;

        public static final int baseline_chevron_right_24 = 2131230875;

        public static final int baseline_photo_library_24 = 2131230876;

        public static final int outline_bookmark_add_24 = 2131231245;

        public static final int outline_bookmark_added_24 = 2131231246;

        private drawable() {
        }
    }

    public static final class string {

        public static final int close = 2131951749;

        public static final int create_ircode_choose_photo = 2131951786;

        public static final int create_ircode_choose_photo_subtitle = 2131951787;

        public static final int create_ircode_subtitle = 2131951788;

        public static final int create_ircode_take_photo = 2131951789;

        public static final int create_ircode_take_photo_subtitle = 2131951790;

        public static final int create_ircode_title = 2131951791;

        public static final int draft_badge = 2131951792;

        public static final int ircode_not_found_title = 2131951962;

        private string() {
        }
    }
}
