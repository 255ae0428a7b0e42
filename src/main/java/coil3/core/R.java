package coil3.core;

public final class R {

    public static final class id {
        public static int coil3_request_manager = 2131362261;
    }
}
