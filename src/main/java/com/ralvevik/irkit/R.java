package com.ralvevik.irkit;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int error_authentication_failed = 2131951822;

        public static final int error_failed_to_load_notifications = 2131951823;

        public static final int error_image_too_large = 2131951828;

        public static final int error_invalid_image_format = 2131951829;

        public static final int error_invalid_request = 2131951830;

        public static final int error_maintenance_mode = 2131951831;

        public static final int error_network_error = 2131951835;

        public static final int error_not_valid_owner = 2131951836;

        public static final int error_parse_error = 2131951837;

        public static final int error_permission_denied = 2131951838;

        public static final int error_quota_exceeded = 2131951839;

        public static final int error_rate_limit_exceeded = 2131951840;

        public static final int error_resource_not_found = 2131951841;

        public static final int error_server_error = 2131951842;

        public static final int error_timeout = 2131951843;

        public static final int error_upload_failed = 2131951844;

        public static final int error_version_deprecated = 2131951845;

        public static final int irkit_error_camera_permission = 2131951963;

        public static final int irkit_error_network = 2131951964;

        public static final int irkit_error_parsing = 2131951965;

        public static final int irkit_error_storage_permission = 2131951966;

        public static final int irkit_error_unknown = 2131951967;

        public static final int irkit_library_name = 2131951968;

        public static final int irkit_library_version = 2131951969;

        private string() {
        }
    }
}
