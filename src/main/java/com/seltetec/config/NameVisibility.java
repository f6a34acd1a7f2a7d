/*
 * Parsed from naming.visibility; any other value falls back to ALWAYS.
 */
package com.seltetec.config;

public enum NameVisibility {
    ALWAYS,
    HIDDEN
}
