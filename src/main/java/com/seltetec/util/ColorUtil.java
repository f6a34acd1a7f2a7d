package com.seltetec.util;

public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Turns &-colour codes into the section-sign codes the client shows.
     */
    public static String color(String text) {
        return text == null ? null : text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
