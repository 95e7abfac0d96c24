package com.lib.core.constants;

/**
 * Server environments. Stored by name (Gson writes an enum as its name), compared by code; the
 * build's own environment is the one whose code is 4 (see BaseApp).
 */
public enum Envirenment {
    PROD(4),
    DEV(1),
    TEST(2),
    PRE_PROD(3);

    private final int code;

    Envirenment(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
